/*
 * Handles the reply to a guest load-more request sent by GameListRefreshCallback.onLoadMore. On
 * success it ends the footer animation, appends the new page from the shared request to the
 * fragment's games and redraws the adapter. On failure it ends the animation and toasts the error.
 */
package app.category;

import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import app.adapter.GameListAdapter;
import app.util.StringUtils;
import app.net.ApiError;
import app.net.RequestCallback;

public final class GameListGuestMoreCallback implements RequestCallback {
    public final GameListFragment owner;

    public GameListGuestMoreCallback(GameListFragment owner) {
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
        // This undoes the increment made before sending. For example, a failed page 3 sets pageNo
        // back to 2, so the next load-more asks for page 3 again.
        this.owner.pageNo -= 1;
        FragmentActivity activity = this.owner.getActivity();
        StringUtils.showMessage(StringUtils.newBuilder(""), error.message, activity, Toast.LENGTH_SHORT);
    }
}
