/*
 * Starts GameDetailActivity for one row of ContextGameAdapter, using the adapter's context and
 * passing the game's id as a String extra named gameId. The entity is read from the adapter's
 * gameList at click time, at the position stored when the row was bound.
 */
package app.gamelist;

import android.content.Intent;
import android.view.View;

import com.belvitec.zhizun.view.activity.common.GameDetailActivity;

public final class ContextGameClickListener implements View.OnClickListener {
    public final ContextGameAdapter adapter;
    public final int position;

    public ContextGameClickListener(ContextGameAdapter adapter, int position) {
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
