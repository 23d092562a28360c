package app.game.ui;

import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import app.adapter.ArticleListAdapter;
import app.net.ApiError;
import app.api.ArticleListRequest;
import app.net.RequestCallback;
import app.util.StringUtils;

import java.util.ArrayList;

/**
 * Binds one type "2" article request to its fragment and shows the result in its adapter.
 */
public final class GameGuidesCallback implements RequestCallback {
    public final GameGuidesFragment fragment;
    public final ArticleListRequest request;

    public GameGuidesCallback(GameGuidesFragment fragment, ArticleListRequest request) {
        this.fragment = fragment;
        this.request = request;
    }

    @Override
    public final void onSuccess() {
        GameGuidesFragment fragment = this.fragment;
        ArrayList articles = this.request.articles;
        ArticleListAdapter adapter = fragment.adapter;
        // The adapter takes the request's list itself, replacing what it showed before.
        adapter.articles = articles;
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onFailure(ApiError error) {
        FragmentActivity activity = this.fragment.getActivity();
        // Errors are shown as a message; previously shown articles stay.
        StringUtils.showMessage(StringUtils.newBuilder(""), error.message, activity, Toast.LENGTH_SHORT);
    }
}
