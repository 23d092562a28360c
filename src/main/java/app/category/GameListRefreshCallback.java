/*
 * Acts as the list's pull-down refresh listener and load-more listener. It is also the reply
 * callback for the first page that GameListFragment.onViewCreated requests for signed-in users.
 * Each gesture sets the page, page size and type params on the fragment's shared request again,
 * then sends it. The callback is picked by whether a user is signed in: reload callbacks for
 * refresh and more callbacks for load-more. Its own onSuccess and onFailure treat the reply as a
 * first page and replace the list.
 */
package app.category;

import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import app.adapter.GameListAdapter;
import app.callback.OnLoadMoreListener;
import app.callback.OnRefreshListener;
import app.util.StringUtils;
import app.net.ApiError;
import app.net.RequestCallback;
import app.util2.AppUtils;
import com.belvitec.zhizun.model.UserEntity;

public final class GameListRefreshCallback implements OnRefreshListener, OnLoadMoreListener, RequestCallback {
    public final GameListFragment owner;

    public GameListRefreshCallback(GameListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        // Finishes any pending footer load-more after 1000 ms, marking it successful with more
        // data still available, before the list reloads.
        this.owner.refreshLayout.finishLoadMore(1000, true, false);
        GameListFragment fragment = this.owner;
        UserEntity currentUser = AppUtils.getCurrentUser();
        // Refresh always returns to page 1, so a later load-more asks for page 2.
        fragment.pageNo = 1;
        fragment.requester.addParam("pageNo", fragment.pageNo+"");
        fragment.requester.addParam("pageSize", "10");
        fragment.requester.addParam("typeId", fragment.typeId+"");
        if(currentUser != null) {
            fragment.requester.send(new GameListReloadCallback(fragment));
        } else {
            fragment.requester.sendWithoutLogin(new GameListGuestReloadCallback(fragment));
        }
    }

    @Override
    public void onLoadMore() {
        GameListFragment fragment = this.owner;
        UserEntity currentUser = AppUtils.getCurrentUser();
        // Page number goes up before the request is sent; the load-more callbacks step it back
        // when it fails.
        fragment.pageNo += 1;
        fragment.requester.addParam("pageNo", fragment.pageNo+"");
        fragment.requester.addParam("pageSize", "10");
        fragment.requester.addParam("typeId", fragment.typeId+"");
        // A signed-in user gets GameListMoreCallback and a guest gets GameListGuestMoreCallback.
        // Both lower pageNo again on failure.
        if(currentUser != null) {
            fragment.requester.send(new GameListMoreCallback(fragment));
        } else {
            fragment.requester.sendWithoutLogin(new GameListGuestMoreCallback(fragment));
        }
    }

    @Override
    public void onSuccess() {
        this.owner.refreshLayout.finishRefresh();
        // The first page replaces whatever the list held before.
        this.owner.games.clear();
        this.owner.games.addAll(this.owner.requester.games);
        GameListAdapter adapter = this.owner.adapter;
        adapter.games = this.owner.games;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(ApiError error) {
        // Only the refresh header is stopped; the old list stays as it was.
        this.owner.refreshLayout.finishRefresh();
        FragmentActivity activity = this.owner.getActivity();
        StringUtils.showMessage(StringUtils.newBuilder(""), error.message, activity, Toast.LENGTH_SHORT);
    }
}
