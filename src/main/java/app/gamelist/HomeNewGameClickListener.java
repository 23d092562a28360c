/*
 * Opens GameDetailActivity from a HomeNewGameAdapter row, using the adapter's context. The game id
 * is sent as a String extra under gameId, because concatenating it with an empty string always
 * produces text. The game is read from gameList at click time, at the position stored when the row
 * was bound.
 */
package app.gamelist;

import android.content.Intent;
import android.view.View;

import com.belvitec.zhizun.view.activity.common.GameDetailActivity;

/**
 * Opens the game detail screen for the row at the given position in HomeNewGameAdapter.
 */
public final class HomeNewGameClickListener implements View.OnClickListener {
    public final HomeNewGameAdapter adapter;
    public final int position;

    public HomeNewGameClickListener(HomeNewGameAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(adapter.context, GameDetailActivity.class);
        intent.putExtra("gameId", adapter.gameList.get(position).id + "");
        adapter.context.startActivity(intent);
    }
}
