/*
 * Acts as refresh listener, load-more listener and request callback for the balance log fragment.
 * Refresh is handed to the fragment's reload. Load-more advances the fragment's page counter and
 * sends the shared request with a new instance of this class as the callback. That callback's
 * onSuccess appends the result, and its onFailure undoes the page step.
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

/**
 * Pull-to-refresh and load-more for the consumption log (type 2), the twin of BalanceRefreshListener.
 */
public final class BalanceLogListener implements OnRefreshListener,
        OnLoadMoreListener, RequestCallback {

    public final BalanceLogFragment fragment;

    public BalanceLogListener(BalanceLogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.reload();
    }

    @Override
    public void onLoadMore() {
        // 加载下一页
        if (AppUtils.getCurrentUser() != null) {
            // The counter moves before the send and onFailure moves it back, so a failed page 3 is
            // requested again on the next load-more.
            fragment.pageNo++;
            fragment.request.addParam("pageNo", fragment.pageNo + "");
            fragment.request.addParam("pageSize", "10");
            fragment.request.addParam("type", "2");
            fragment.request.send(new BalanceLogListener(fragment));
        } else {
            fragment.startActivity(new Intent(fragment.getActivity(), LoginActivity.class));
        }
    }

    @Override
    public void onSuccess() {
        fragment.refreshLayout.finishLoadMore();
        // Appends rather than replaces, because this callback is only sent for the next page.
        fragment.items.addAll((ArrayList<BalanceLogEntity>) fragment.request.result);
        fragment.adapter.logs = fragment.items;
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(ApiError error) {
        fragment.refreshLayout.finishLoadMore();
        fragment.pageNo--;
        StringUtils.showMessage(StringUtils.newBuilder(""), error.message, fragment.getActivity(), Toast.LENGTH_SHORT);
        // Code 1001 deletes the stored user rows and opens login. An exception while doing so is
        // only printed.
        if (error.code == 1001) {
            try {
                DbHelper.getDb().delete(UserEntity.class);
                ToastUtil.showToast(fragment.getActivity(), "登陆过期请重新登录！", Toast.LENGTH_SHORT);
                fragment.startActivity(new Intent(fragment.getActivity(), LoginActivity.class));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
