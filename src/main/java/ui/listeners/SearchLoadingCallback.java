/*
 * Handles a search load-more request made with a current user. Success appends the new page's
 * games to searchResults and refreshes resultAdapter. Failure finishes the load-more indicator,
 * decrements pageNo and toasts the error.
 */
package ui.listeners;

import android.widget.Toast;

import app.util2.ToastUtil;
import app.net.ApiError;
import app.net.RequestCallback;
import app.util.StringUtils;

import com.belvitec.zhizun.view.activity.home.SearchActivity;

public final class SearchLoadingCallback implements RequestCallback {
    public final SearchActivity activity;
    public SearchLoadingCallback(SearchActivity searchActivity) {
        activity=searchActivity;
    }

    @Override
    public final void onSuccess() {
        activity.refreshLayout.finishLoadMore();
        activity.searchResults.addAll(activity.dataRequest.games);
        activity.searchResults.size();
        activity.resultAdapter.gameList = activity.searchResults;
        activity.resultAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onFailure(ApiError appError) {
        activity.refreshLayout.finishLoadMore();
        // This undoes the increment from SearchListener.onLoadMore, so the next attempt asks for
        // the same page.
        activity.pageNo--;
        ToastUtil.showToast(activity,StringUtils.newBuilder("").append(appError.message).toString(),Toast.LENGTH_SHORT);
    }
}
