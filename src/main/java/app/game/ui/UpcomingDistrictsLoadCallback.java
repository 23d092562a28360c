/*
 * Acts as UpcomingDistrictsFragment's refresh listener, load-more listener and load-more request
 * callback. A refresh simply calls loadFirstPage. A load-more raises pageNo, rewrites the shared
 * request's parameters and sends it with a new instance of this class, which appends the returned
 * rows on success or lowers pageNo again on failure.
 */
package app.game.ui;

import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import app.net.ApiError;
import app.net.RequestCallback;
import app.callback.OnLoadMoreListener;
import app.callback.OnRefreshListener;
import app.util.StringUtils;

import java.util.ArrayList;

public final class UpcomingDistrictsLoadCallback implements OnRefreshListener, OnLoadMoreListener, RequestCallback {
    public final UpcomingDistrictsFragment owner;

    public UpcomingDistrictsLoadCallback(UpcomingDistrictsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        this.owner.loadFirstPage();
    }

    // loads the next page and appends it
    @Override
    public void onLoadMore() {
        // The page is advanced before sending; a failed load steps it back.
        this.owner.pageNo++;
        StringUtils.putAppended(new StringBuilder(), this.owner.pageNo, "", this.owner.request, "pageNo");
        this.owner.request.addParam("pageSize", "10");
        this.owner.request.addParam("gameId", this.owner.gameId);
        this.owner.request.addParam("type", "2");
        this.owner.request.send(new UpcomingDistrictsLoadCallback(this.owner));
    }

    @Override
    public void onSuccess() {
        try {
            // finishLoadMore comes first so the footer stops even when reading the result throws.
            this.owner.refreshLayout.finishLoadMore();
            this.owner.districts.addAll((ArrayList) this.owner.request.result);
            this.owner.adapter.districts = this.owner.districts;
            this.owner.adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(ApiError error) {
        this.owner.refreshLayout.finishLoadMore();
        // Undoing the step keeps pages in sequence: a failed request for page 3 leaves pageNo at
        // 2, so the next load-more asks for page 3 again.
        this.owner.pageNo--;
        FragmentActivity activity = this.owner.getActivity();
        StringUtils.showMessage(StringUtils.newBuilder(""), error.message, activity, Toast.LENGTH_SHORT);
    }
}
