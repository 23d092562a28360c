/*
 * Shows balance change logs in a RecyclerView: the owner fills the public logs list, getItemCount
 * reports its size, onCreateViewHolder inflates the income row layout into a BalanceLogHolder, and
 * onBindViewHolder writes the log's title, time and amount into that holder. The list is read
 * directly on every bind, so the adapter must be notified after logs changes.
 */
package app.mine;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.util.StringUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.belvitec.zhizun.R;
import com.belvitec.zhizun.model.BalanceLogEntity;

import java.util.ArrayList;

// 余额变动适配器
public final class BalanceLogAdapter
extends RecyclerView.Adapter {
	// 列表项
	public ArrayList<BalanceLogEntity> logs = new ArrayList<BalanceLogEntity>();
	@Override
	public final int getItemCount() {
		return logs.size();
	}
	
	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// The cast holds because every holder this adapter receives was built by its own
		// onCreateViewHolder.
		BalanceLogHolder balanceLogHolder = (BalanceLogHolder)holder;
		BalanceLogEntity log = logs.get(position);
		// Types other than 1 and 3 have no title, so a recycled row drops the title of an earlier log.
		if(log.type==1) {
			balanceLogHolder.titleText.setText("余额充值");
		}else if(log.type==3) {
			balanceLogHolder.titleText.setText("订单退款");
		}else {
			balanceLogHolder.titleText.setText("");
		}
		balanceLogHolder.timeText.setText(log.planAt);
		// The amount is the yuan sign followed by the balance, so a balance of 25 shows as ￥25.
		balanceLogHolder.amountText.setText(StringUtils.newBuilder("￥").append(log.balance).toString());
	}
	
	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = StringUtils.inflate(parent, R.layout.fragment_balance_log_income_item, parent, false);
		return new BalanceLogHolder(view);
	}

	/**
	 * Looks up the row's three text views once, when the row is created, so binding only sets
	 * text.
	 */
	public final class BalanceLogHolder
	extends RecyclerView.ViewHolder {
		public TextView titleText;
		public TextView timeText;
		public TextView amountText;
		public BalanceLogHolder(View view) {
			super(view);
			titleText = view.findViewById(R.id.fg_balance_log_tv_content);
			timeText = view.findViewById(R.id.fg_balance_log_tv_time);
			amountText = view.findViewById(R.id.fg_balance_log_tv_balance);
		}
	}
}
