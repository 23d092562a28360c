/*
 * Handles a more-downloads load-more request sent when no current user is found. Success appends
 * the request's games to the activity's gameList and redraws the adapter. Failure finishes the
 * load-more indicator, rolls back the page counter and toasts the error.
 */
package ui.listeners;

import android.widget.Toast;

import app.util2.ToastUtil;
import app.net.ApiError;
import app.net.RequestCallback;
import app.util.StringUtils;

import com.belvitec.zhizun.view.activity.home.MoreDownloadsActivity;

public final class MoreDownloadsCallback implements RequestCallback {
    public final MoreDownloadsActivity activity;
    public MoreDownloadsCallback(MoreDownloadsActivity activity) {
        this.activity=activity;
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
        // This undoes the increment made in MoreDownloadsListener.onLoadMore, so a retry asks for
        // the same page.
        activity.pageNo--;
        ToastUtil.showToast(activity, StringUtils.newBuilder("").append(error.message).toString(), Toast.LENGTH_SHORT);
    }
}
