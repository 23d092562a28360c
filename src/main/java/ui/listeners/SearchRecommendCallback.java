/*
 * Fills SearchActivity's recommendation list from a GameListRequest passed in at construction, not
 * from the activity's dataRequest. Success clears recommendResults, refills it with that request's
 * games and redraws recommendAdapter. Failure toasts the message and leaves the list alone.
 */
package ui.listeners;

import android.widget.Toast;

import app.api.GameListRequest;
import app.util2.ToastUtil;
import app.net.ApiError;
import app.net.RequestCallback;
import app.util.StringUtils;

import com.belvitec.zhizun.view.activity.home.SearchActivity;

public final class SearchRecommendCallback implements RequestCallback {
    public final SearchActivity activity;
    public final GameListRequest request;

    public SearchRecommendCallback(SearchActivity searchActivity, GameListRequest gameListRequest) {
        activity=searchActivity;
        request=gameListRequest;
    }

    @Override
    public final void onSuccess() {
        // Any exception during the update is printed and swallowed, so the list may stay cleared
        // or only partly filled.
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
