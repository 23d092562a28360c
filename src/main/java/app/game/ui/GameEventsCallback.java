package app.game.ui;

import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import app.adapter.ArticleAdapter;
import app.net.ApiError;
import app.api.ArticleListRequest;
import app.net.RequestCallback;
import app.util.StringUtils;

import java.util.ArrayList;

/**
 * Binds one article list request to the fragment that started it, so the result lands in that
 * fragment's adapter.
 */
public final class GameEventsCallback implements RequestCallback {
    public final GameEventsFragment fragment;
    public final ArticleListRequest request;

    public GameEventsCallback(GameEventsFragment fragment, ArticleListRequest request) {
        this.fragment = fragment;
        this.request = request;
    }

    @Override
    public final void onSuccess() {
        GameEventsFragment fragment = this.fragment;
        ArrayList articles = request.articles;
        ArticleAdapter adapter = fragment.adapter;
        // The adapter takes the request's list itself, replacing whatever it showed before.
        adapter.articles = articles;
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onFailure(ApiError error) {
        FragmentActivity activity = fragment.getActivity();
        // Errors are shown to the user as a message; the list keeps its previous contents.
        StringUtils.showMessage(StringUtils.newBuilder(""), error.message, activity, Toast.LENGTH_SHORT);
    }
}
