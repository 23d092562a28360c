/*
 * Delivers the events article list to GameEventsFragment. On success the request's articles
 * replace the adapter's list and every row is redrawn; on failure the error message shows as a
 * short toast.
 */
package app.game.ui;

import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import app.net.ApiError;
import app.api.ArticleListRequest;
import app.net.RequestCallback;
import app.util.StringUtils;

public final class GameEventsCallback implements RequestCallback {
    public final GameEventsFragment fragment;
    public final ArticleListRequest request;

    public GameEventsCallback(GameEventsFragment fragment, ArticleListRequest request) {
        this.fragment = fragment;
        this.request = request;
    }

    @Override
    public final void onSuccess() {
        // This replaces rather than appends, so each success shows only the latest result.
        this.fragment.adapter.articles = this.request.articles;
        this.fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public final void onFailure(ApiError error) {
        FragmentActivity activity = fragment.getActivity();
        StringUtils.showMessage(StringUtils.newBuilder(""), error.message, activity, Toast.LENGTH_SHORT);
    }
}
