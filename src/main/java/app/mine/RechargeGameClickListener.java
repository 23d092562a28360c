/*
 * Opens the game detail activity for one recharged game when its row is tapped, passing the game
 * id as a string extra. It uses the owning RechargeGameAdapter's context to start the activity.
 */
package app.mine;

import android.content.Intent;
import android.view.View;

import com.belvitec.zhizun.model.MyRechargeGameEntity;
import com.belvitec.zhizun.view.activity.common.GameDetailActivity;

// 充值游戏点击监听器
public final class RechargeGameClickListener
implements View.OnClickListener {
	public final RechargeGameAdapter adapter;
	public final MyRechargeGameEntity game;
	
	public RechargeGameClickListener(RechargeGameAdapter adapter, MyRechargeGameEntity game) {
		this.adapter = adapter;
		this.game = game;
	}
	
	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(adapter.context, GameDetailActivity.class);
		// The id goes through string concatenation, so an id of 42 is passed as the extra gameId
		// with the value "42".
		intent.putExtra("gameId", ""+game.id);
		adapter.context.startActivity(intent);
	}
}
