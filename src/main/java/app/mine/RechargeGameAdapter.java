/*
 * Lists games the user has recharged in a RecyclerView. Each row shows the platform name in
 * parentheses, the game name, a recommendation line and a rounded icon. Tapping a row creates a
 * RechargeGameClickListener, which opens the game detail screen using this adapter's context. The
 * owner passes the activity at construction and fills the public games list.
 */
package app.mine;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.StringUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.util2.AppUtils;

import com.belvitec.zhizun.R;
import com.belvitec.zhizun.model.MyRechargeGameEntity;

import java.util.ArrayList;

// 充值游戏列表适配器
public final class RechargeGameAdapter
extends RecyclerView.Adapter {
	// 触发活动
	public Context context;
	// 列表项
	public ArrayList<MyRechargeGameEntity> games = new ArrayList<MyRechargeGameEntity>();
	
	public RechargeGameAdapter(FragmentActivity context) {
		this.context = context;
	}
	
	@Override
	public final int getItemCount() {
		return games.size();
	}
	
	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		RechargeGameHolder rechargeGameHolder = (RechargeGameHolder)holder;
		MyRechargeGameEntity rechargeGame = games.get(position);
		// Wraps the platform name in parentheses; for example, a platform name A becomes (A).
		rechargeGameHolder.platformNameText.setText(StringUtils.newBuilder("(").append(rechargeGame.platformName).append(")").toString());
		rechargeGameHolder.gameNameText.setText(rechargeGame.platformGameName);
		rechargeGameHolder.recommendText.setText(rechargeGame.recommend);
		// The icon loads as a rounded image using the stored context.
		AppUtils.loadRoundImage(rechargeGameHolder.iconView, rechargeGame.icon, context);
		// A new click listener is attached on each bind, so a reused row opens the game now bound
		// to it.
		rechargeGameHolder.container.setOnClickListener(new RechargeGameClickListener(this, rechargeGame));
	}
	
	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = StringUtils.inflate(parent, R.layout.fragment_my_recharge_game_item, parent, false);
		return new RechargeGameHolder(view);
	}

	/**
	 * Keeps the container, icon and three text views of one row, found once at creation.
	 */
	public final class RechargeGameHolder
	extends RecyclerView.ViewHolder {
		public RelativeLayout container;
		public ImageView iconView;
		public TextView gameNameText;
		public TextView recommendText;
		public TextView platformNameText;
		public RechargeGameHolder(View view) {
			super(view);
			container = view.findViewById(R.id.item_my_recharge_game_list_ll_root);
			iconView = view.findViewById(R.id.item_my_recharge_game_list_iv_icon);
			gameNameText = view.findViewById(R.id.item_my_recharge_game_list_tv_platform_game_name);
			recommendText = view.findViewById(R.id.item_my_recharge_game_list_tv_description);
			platformNameText = view.findViewById(R.id.item_my_recharge_game_list_tv_platform_name);
		}
	}
}
