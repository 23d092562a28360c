/*
 * Handles a recommend-list load-more request sent when the activity's user field is null. Success
 * appends the request's games to gameList and redraws the adapter. Failure finishes the load-more
 * indicator, decrements pageNo and toasts the message.
 */
package ui.listeners;

import android.widget.Toast;

import app.util2.ToastUtil;
import app.net.ApiError;
import app.net.RequestCallback;
import app.util.StringUtils;

import com.belvitec.zhizun.view.activity.home.RecommendActivity;

public final class RecommendCallback implements RequestCallback {

    public final RecommendActivity activity;

    public RecommendCallback(RecommendActivity recommendActivity) {
        activity=recommendActivity;
    }

    @Override
    public final void onSuccess() {
        activity.refreshLayout.finishLoadMore();
        activity.gameList.addAll(activity.dataRequest.games);
        activity.adapter.gameList = activity.gameList;
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public final void onFailure(ApiError error) {
        activity.refreshLayout.finishLoadMore();
        // This cancels the page advance made in RecommendListener.onLoadMore, so the failed page
        // is asked for again next time.
        activity.pageNo--;
        ToastUtil.showToast(activity, StringUtils.newBuilder("").append(error.message).toString(), Toast.LENGTH_SHORT);
    }
}
