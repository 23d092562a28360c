package app.game.ui;

import androidx.fragment.app.FragmentActivity;

import app.adapter.GameNewsAdapter;
import app.net.ApiError;
import app.api.ArticleListRequest;
import app.net.RequestCallback;
import app.util.StringUtils;

import java.util.ArrayList;

/**
 * Binds one news list request to its fragment and shows the articles in that fragment's adapter.
 */
public final class GameNewsCallback implements RequestCallback {
    public final GameNewsFragment fragment;
    public final ArticleListRequest request;

    public GameNewsCallback(GameNewsFragment fragment, ArticleListRequest request) {
        this.fragment = fragment;
        this.request = request;
    }

    @Override
    public final void onSuccess() {
        GameNewsFragment fragment = this.fragment;
        ArrayList articles = this.request.articles;
        GameNewsAdapter adapter = fragment.adapter;
        // The adapter takes the request's list itself, replacing whatever it showed before.
        adapter.articles = articles;
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onFailure(ApiError error) {
        FragmentActivity activity = this.fragment.getActivity();
        // Errors are shown as a message; previously shown articles stay.
        StringUtils.showMessage(StringUtils.newBuilder(""), error.message, activity, 0);
    }
}
