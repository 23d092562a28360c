/*
 * Drives the balance list's pull-to-refresh and load-more gestures and handles the load-more
 * response. Refresh calls back into BalanceFragment.refreshData. Load-more advances the fragment's
 * page and sets pageNo, pageSize 10 and type 1 on the fragment's shared request. It then sends the
 * request with a fresh instance of this class as callback, whose onSuccess appends request.result
 * to the fragment's items.
 */
package app.mine2;

import android.content.Intent;
import android.widget.Toast;

import com.belvitec.zhizun.model.BalanceLogEntity;
import com.belvitec.zhizun.model.UserEntity;
import com.belvitec.zhizun.view.activity.mine.LoginActivity;

import java.util.ArrayList;

import app.callback.OnLoadMoreListener;
import app.callback.OnRefreshListener;
import app.util.StringUtils;
import app.net.ApiError;
import app.net.RequestCallback;
import app.util2.AppUtils;
import app.util2.DbHelper;
import app.util2.ToastUtil;

public final class BalanceRefreshListener implements OnRefreshListener,
        OnLoadMoreListener, RequestCallback {

    public final BalanceFragment fragment;

    public BalanceRefreshListener(BalanceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.refreshData();
    }

    @Override
    public void onLoadMore() {
        // 加载下一页
        if (AppUtils.getCurrentUser() != null) {
            // Incremented before sending: from page 1 the first load-more asks for page 2, the
            // next for page 3.
            fragment.page++;
            StringUtils.putAppended(new StringBuilder(), fragment.page, "", fragment.request, "pageNo");
            fragment.request.addParam("pageSize", "10");
            fragment.request.addParam("type", "1");
            fragment.request.send(new BalanceRefreshListener(fragment));
        } else {
            fragment.startActivity(new Intent(fragment.getActivity(), LoginActivity.class));
        }
    }

    @Override
    public void onSuccess() {
        fragment.refreshLayout.finishLoadMore();
        // Appends instead of replacing, so earlier pages stay above the new rows.
        fragment.items.addAll(
                (ArrayList<BalanceLogEntity>) fragment.request.result
        );
        fragment.adapter.logs = fragment.items;
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(ApiError error) {
        // Stops the footer spinner, then shows the server message; code 1001 gets the same
        // expired-login handling as BalanceFragment.refreshData.
        fragment.refreshLayout.finishLoadMore();
        StringUtils.showMessage(
                StringUtils.newBuilder(""), error.message,
                fragment.getActivity(), Toast.LENGTH_SHORT
        );
        if (error.code == 1001) {
            try {
                DbHelper.getDb().delete(UserEntity.class);
                ToastUtil.showToast(fragment.getActivity(), "登陆过期请重新登录！",
                        Toast.LENGTH_SHORT);
                fragment.startActivity(
                        new Intent(fragment.getActivity(), LoginActivity.class));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
