/*
 * Holds a SearchActivity and the GameListRequest whose games it shows, both fixed at construction.
 * Success clears recommendResults, fills it from request.games and points recommendAdapter at it
 * before notifying. Failure only toasts the error message and keeps the current list.
 */
package ui.listeners;

import android.widget.Toast;

import app.api.GameListRequest;
import app.util2.ToastUtil;
import app.net.ApiError;
import app.net.RequestCallback;
import app.util.StringUtils;

import com.belvitec.zhizun.view.activity.home.SearchActivity;

/**
 * Same as SearchRecommendCallback: replaces the recommendations with the given request's games.
 */
public final class SearchRecommendGuestCallback implements RequestCallback {
    public final SearchActivity activity;
    public final GameListRequest request;
    public SearchRecommendGuestCallback(SearchActivity searchActivity, GameListRequest gameListRequest) {
        activity=searchActivity;
        request=gameListRequest;
    }

    @Override
    public final void onSuccess() {
        // An exception thrown while updating is printed and not rethrown, so the list may stay
        // cleared or only partly filled.
        try {
            activity.recommendResults.clear();
            activity.recommendResults.addAll(request.games);
            activity.recommendAdapter.gameList = activity.recommendResults;
            activity.recommendAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public final void onFailure(ApiError error) {
        ToastUtil.showToast(activity, StringUtils.newBuilder("").append(error.message).toString(), Toast.LENGTH_SHORT);
    }
}
