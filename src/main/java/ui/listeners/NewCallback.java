/*
 * Handles a new-games load-more request sent without a current user. Success appends the fetched
 * games to gameList and refreshes the adapter. Failure finishes the load-more indicator, restores
 * pageNo and toasts the error message.
 */
package ui.listeners;

import android.widget.Toast;

import app.util2.ToastUtil;
import app.net.ApiError;
import app.net.RequestCallback;
import app.util.StringUtils;

import com.belvitec.zhizun.view.activity.home.NewActivity;

public final class NewCallback implements RequestCallback {
    public final NewActivity activity;
    public NewCallback(NewActivity activity) {
        this.activity=activity;
    }
    @Override
    public final void onSuccess() {
        activity.refreshLayout.finishLoadMore();
        activity.gameList.addAll(activity.dataRequest.games);
        // The adapter is pointed at the same gameList that was just extended.
        activity.adapter.gameList = activity.gameList;
        activity.adapter.notifyDataSetChanged();
    }
    @Override
    public final void onFailure(ApiError error) {
        activity.refreshLayout.finishLoadMore();
        activity.pageNo--;
        ToastUtil.showToast(activity, StringUtils.newBuilder("").append(error.message).toString(), Toast.LENGTH_SHORT);
    }

}
