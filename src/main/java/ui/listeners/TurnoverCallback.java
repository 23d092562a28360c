/*
 * Handles a turnover-list load-more request sent without a current user. Success appends the
 * request's games to the activity's games list and redraws the adapter. Failure finishes the
 * load-more indicator, decrements pageNo and toasts the error message.
 */
package ui.listeners;

import android.widget.Toast;

import app.util2.ToastUtil;
import app.net.ApiError;
import app.net.RequestCallback;
import app.util.StringUtils;

import com.belvitec.zhizun.view.activity.home.TurnoverActivity;

public final class TurnoverCallback implements RequestCallback {
    public final TurnoverActivity activity;

    public TurnoverCallback(TurnoverActivity activity) {
        this.activity=activity;
    }
    @Override
    public final void onSuccess() {
        activity.refreshLayout.finishLoadMore();
        activity.games.addAll(activity.request.games);
        activity.adapter.gameList = activity.games;
        activity.adapter.notifyDataSetChanged();
    }
    @Override
    public final void onFailure(ApiError error) {
        activity.refreshLayout.finishLoadMore();
        // This reverses TurnoverListener's increment, so pageNo again names the last loaded page.
        activity.pageNo--;
        ToastUtil.showToast(activity, StringUtils.newBuilder("").append(error.message).toString(), Toast.LENGTH_SHORT);
    }
}
