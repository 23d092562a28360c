/*
 * Handles the reply to a load-more request from a signed-in user, sent by
 * GameListRefreshCallback.onLoadMore. On success it ends the footer animation and adds the new
 * page from the shared request to the end of the fragment's games, then redraws the adapter. On
 * failure it ends the animation and shows the error.
 */
package app.category;

import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import app.adapter.GameListAdapter;
import app.util.StringUtils;
import app.net.ApiError;
import app.net.RequestCallback;

public final class GameListMoreCallback implements RequestCallback {
    public final GameListFragment owner;

    public GameListMoreCallback(GameListFragment owner) {
        this.owner = owner;
    }
    
    @Override
    public final void onSuccess() {
        this.owner.refreshLayout.finishLoadMore();
        this.owner.games.addAll(this.owner.requester.games);
        GameListAdapter adapter = this.owner.adapter;
        adapter.games = this.owner.games;
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onFailure(ApiError error) {
        this.owner.refreshLayout.finishLoadMore();
        // This rolls back the page that onLoadMore counted before sending. For example, a failed
        // page 2 leaves pageNo at 1, so the next try asks for page 2 again.
        this.owner.pageNo -= 1;
        FragmentActivity activity = this.owner.getActivity();
        StringUtils.showMessage(StringUtils.newBuilder(""), error.message, activity, Toast.LENGTH_SHORT);
    }
}
