/*
 * Click handler that opens GameDetailActivity for the game of the ad currently held by
 * HomeAdWebActivity.
 */
package ui.listeners;

import android.content.Intent;
import android.view.View;

import com.belvitec.zhizun.view.activity.common.GameDetailActivity;
import com.belvitec.zhizun.view.activity.home.HomeAdWebActivity;

public final class HomeAdGameDetailListener implements View.OnClickListener {
    public final HomeAdWebActivity activity;

    public HomeAdGameDetailListener(HomeAdWebActivity homeAdWebActivity) {
        activity=homeAdWebActivity;
    }
    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity, GameDetailActivity.class);
        // Concatenating with an empty string turns the gameId into a String, so it travels as a
        // String extra rather than a number.
        intent.putExtra("gameId", "" + activity.adEntity.gameId);
        activity.startActivity(intent);
    }
}
