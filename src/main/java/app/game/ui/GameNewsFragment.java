/*
 * Builds the news tab for one game: a vertical list using GameNewsAdapter, loaded once by an
 * article-list request of type "3" whose result GameNewsCallback puts on screen. The game id is
 * kept in the arguments bundle and read back when the view is created.
 */
package app.game.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.GameNewsAdapter;
import app.api.ArticleListRequest;
import app.base.BaseFragment;

import com.belvitec.zhizun.R;

import java.util.ArrayList;

public final class GameNewsFragment extends BaseFragment {
    public GameNewsAdapter adapter;
    public String gameId;
    public RecyclerView recyclerView;

    public GameNewsFragment() {
    }

    public GameNewsFragment(String gameId) {
        new ArrayList();
        this.gameId = gameId;
        // Kept as an argument too, so a fragment that the system recreates still knows its game.
        Bundle arguments = new Bundle();
        arguments.putString("gameId", gameId);
        setArguments(arguments);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        // getArguments() is null when only the empty constructor ran and nothing set arguments;
        // this line would then throw.
        this.gameId = getArguments().getString("gameId");
        View view = inflater.inflate(R.layout.fragment_game_news, group, false);
        RecyclerView recyclerView = view.findViewById(R.id.related_game_recycler);
        this.recyclerView = recyclerView;

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        this.recyclerView.setNestedScrollingEnabled(false);
        this.adapter = new GameNewsAdapter(getActivity());
        this.recyclerView.setAdapter(this.adapter);
        // Only the game id and type are added, and the list is loaded once, with no refresh or
        // paging in this tab.
        ArticleListRequest articleListRequest = new ArticleListRequest(1);
        articleListRequest.addParam("gameId", this.gameId);
        articleListRequest.addParam("type", "3");
        articleListRequest.send(new GameNewsCallback(this, articleListRequest));
        return view;
    }
}
