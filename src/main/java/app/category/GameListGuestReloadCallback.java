/*
 * Handles the reply to a guest pull-down refresh sent by GameListRefreshCallback.onRefresh. On
 * success it stops the refresh header, replaces the fragment's games with the page held by the
 * shared request, and redraws the adapter. On failure it stops the header, leaves the old list in
 * place and toasts the error.
 */
package app.category;

import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import app.adapter.GameListAdapter;
import app.util.StringUtils;
import app.net.ApiError;
import app.net.RequestCallback;

public final class GameListGuestReloadCallback implements RequestCallback {
    public final GameListFragment owner;

    public GameListGuestReloadCallback(GameListFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess() {
        this.owner.refreshLayout.finishRefresh();
        // Clearing first means the list holds only the fresh first page afterwards.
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
