/*
 * Handles the reply to the first-page request that GameListFragment.onViewCreated sends for a
 * guest. On success it stops the refresh header, replaces the fragment's games with the results
 * held by the shared request and redraws the adapter. On failure it stops the header and shows the
 * error, so the list stays empty.
 */
package app.category;

import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import app.adapter.GameListAdapter;
import app.util.StringUtils;
import app.net.ApiError;
import app.net.RequestCallback;

public final class GameListResetCallback implements RequestCallback {
    public final GameListFragment owner;

    public GameListResetCallback(GameListFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess() {
        this.owner.refreshLayout.finishRefresh();
        // The list is cleared so that only this first page remains in it.
        this.owner.games.clear();
        this.owner.games.addAll(this.owner.requester.games);
        GameListAdapter adapter = this.owner.adapter;
        adapter.games = this.owner.games;
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onFailure(ApiError error) {
        this.owner.refreshLayout.finishRefresh();
        FragmentActivity activity = this.owner.getActivity();
        StringUtils.showMessage(StringUtils.newBuilder(""), error.message, activity, Toast.LENGTH_SHORT);
    }
}
