/*
 * Handles pull-to-refresh and load-more for the invite record list in InviteFragment. Refresh
 * delegates to refreshData. Load-more increments the fragment's page, sets pageNo, pageSize 10 and
 * type 1 on the fragment's shared request, and sends it with a new instance of this class as
 * callback. onSuccess appends the response to the fragment's items and shows either the list or
 * the empty text. onFailure shows the list and the server message, and handles code 1001 as an
 * expired login.
 */
package app.mine2;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.belvitec.zhizun.model.InviteRecordEntity;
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

public final class InviteRefreshListener implements OnRefreshListener,
        OnLoadMoreListener, RequestCallback {

    public final InviteFragment fragment;

    public InviteRefreshListener(InviteFragment fragment) {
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
            // Incremented before sending, so the first load-more after a refresh requests page 2.
            fragment.page++;
            StringUtils.putAppended(new StringBuilder(), fragment.page, "", fragment.request, "pageNo");
            fragment.request.addParam("pageSize", "10");
            fragment.request.addParam("type", "1");
            fragment.request.send(new InviteRefreshListener(fragment));
        } else {
            fragment.startActivity(new Intent(fragment.getActivity(), LoginActivity.class));
        }
    }

    @Override
    public void onSuccess() {
        fragment.refreshLayout.finishLoadMore();
        // Appends to the rows from earlier pages rather than replacing them.
        fragment.items.addAll(
                (ArrayList<InviteRecordEntity>) fragment.request.result
        );
        // Because items already holds earlier pages, the empty text only appears when no page
        // loaded since the last refresh returned rows.
        if (fragment.items.size() > 0) {
            fragment.emptyView.setVisibility(View.GONE);
            fragment.refreshLayout.setVisibility(View.VISIBLE);
            fragment.adapter.records = fragment.items;
            fragment.adapter.notifyDataSetChanged();
        } else {
            fragment.emptyView.setVisibility(View.VISIBLE);
            fragment.refreshLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFailure(ApiError error) {
        fragment.refreshLayout.finishLoadMore();
        StringUtils.showMessage(
                StringUtils.newBuilder(""), error.message,
                fragment.getActivity(), Toast.LENGTH_SHORT
        );
        // A failed page keeps the list visible with the rows already loaded.
        fragment.emptyView.setVisibility(View.GONE);
        fragment.refreshLayout.setVisibility(View.VISIBLE);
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
