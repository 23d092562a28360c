/*
 * Builds the events tab for one game: a vertical list backed by an ArticleAdapter, filled by an
 * article-list request that GameEventsCallback answers. The game id travels in the fragment
 * arguments so the request can be built in onCreateView.
 */
package app.game.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ArticleAdapter;
import app.api.ArticleListRequest;
import app.base.BaseFragment;

import java.util.ArrayList;
import com.belvitec.zhizun.R;

public final class GameEventsFragment extends BaseFragment {
    public ArticleAdapter adapter;
    public String gameId;
    public RecyclerView recyclerView;

    public GameEventsFragment() {
    }

    public GameEventsFragment(String gameId) {
        new ArrayList();
        this.gameId = gameId;
        // Kept as an argument too, so a fragment that the system recreates still knows its game.
        Bundle arguments = new Bundle();
        arguments.putString("gameId", gameId);
        setArguments(arguments);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        // Arguments are required here; with only the empty constructor, getArguments() returns
        // null and this line throws.
        this.gameId = getArguments().getString("gameId");
        View view = inflater.inflate(R.layout.fragment_active, group, false);
        RecyclerView recyclerView = view.findViewById(R.id.game_detail_fg_rc_active);
        this.recyclerView = recyclerView;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        this.recyclerView.setNestedScrollingEnabled(false);
        this.adapter = new ArticleAdapter(getActivity());
        this.recyclerView.setAdapter(this.adapter);
        ArticleListRequest articleListRequest = new ArticleListRequest(1);
        articleListRequest.addParam("gameId", this.gameId);
        // The type value "1" is what separates this list from the guides ("2") and news ("3")
        // lists, which are built the same way.
        articleListRequest.addParam("type", "1");
        // The adapter is set before sending, since the callback writes into it.
        articleListRequest.send(new GameEventsCallback(this, articleListRequest));
        return view;
    }
}
