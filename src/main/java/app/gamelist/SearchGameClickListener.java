package app.gamelist;

import android.content.Intent;
import android.view.View;

import com.belvitec.zhizun.view.activity.common.GameDetailActivity;

/**
 * Opens the game detail screen for a row of SearchGameAdapter, reading the game at the stored
 * position when clicked.
 */
public final class SearchGameClickListener implements View.OnClickListener {
    public final SearchGameAdapter adapter;
    public final int position;

    /**
     * position is the index at bind time. The game itself is looked up only on click, from
     * whatever gameList holds by then.
     */
    public SearchGameClickListener(SearchGameAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(adapter.context, GameDetailActivity.class);
        // The id goes into the "gameId" extra as a string; a position past the list end throws
        // here.
        intent.putExtra("gameId", adapter.gameList.get(position).id + "");
        adapter.context.startActivity(intent);
    }
}
