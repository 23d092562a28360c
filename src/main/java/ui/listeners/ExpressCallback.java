/*
 * Handles the result of an express-list load-more request sent while the activity's currentUser is
 * null. Success appends the request's games to the shown list, and failure ends the load-more
 * indicator and toasts the error message.
 */
package ui.listeners;

import android.widget.Toast;

import app.util2.ToastUtil;
import app.net.ApiError;
import app.net.RequestCallback;
import app.util.StringUtils;

import com.belvitec.zhizun.view.activity.home.ExpressActivity;

public final class ExpressCallback implements RequestCallback {
    public final ExpressActivity activity;
    public ExpressCallback(ExpressActivity activity) {
        this.activity=activity;
    }
    @Override
    public final void onSuccess() {
        activity.refreshLayout.finishLoadMore();
        // The games are appended rather than replaced, so the earlier pages stay above the new
        // one.
        activity.games.addAll(activity.request.games);
        activity.adapter.gameList = activity.games;
        activity.adapter.notifyDataSetChanged();
    }
    @Override
    public final void onFailure(ApiError error) {
        activity.refreshLayout.finishLoadMore();
        ToastUtil.showToast(activity, StringUtils.newBuilder("").append(error.message).toString(), Toast.LENGTH_SHORT);
    }
}
