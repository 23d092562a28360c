/*
 * Shows consumption logs with the same entity and row structure as the balance log list but a
 * different row layout. onCreateViewHolder wraps each inflated row in a ConsumeLogHolder, and
 * onBindViewHolder fills it from the public logs list with a title, the planned time and the
 * amount.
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

// 我的消费记录列表适配器
public final class ConsumeLogAdapter
extends RecyclerView.Adapter {
	// 列表项
	public ArrayList<BalanceLogEntity> logs = new ArrayList<BalanceLogEntity>();
	@Override
	public final int getItemCount() {
		return logs.size();
	}
	
	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		ConsumeLogHolder consumeLogHolder = (ConsumeLogHolder)holder;
		BalanceLogEntity log = logs.get(position);
		// The title is written on every bind, so a recycled row never keeps text from its earlier
		// log.
		if(log.type==2) {
			consumeLogHolder.titleText.setText("订单消费");
		}else {
			consumeLogHolder.titleText.setText("订单消费");
		}
		consumeLogHolder.timeText.setText(log.planAt);
		// The amount text is the yuan sign plus the balance; for example, 8 becomes ￥8.
		consumeLogHolder.amountText.setText(StringUtils.newBuilder("￥").append(log.balance).toString());
	}
	
	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = StringUtils.inflate(parent, R.layout.fragment_balance_log_item, parent, false);
		return new ConsumeLogHolder(view);
	}
	
	/**
	 * Keeps the title, time and amount views found once per inflated row.
	 */
	public final class ConsumeLogHolder
	extends RecyclerView.ViewHolder {
		public TextView titleText;
		public TextView timeText;
		public TextView amountText;
		public ConsumeLogHolder(View view) {
			super(view);
			titleText = view.findViewById(R.id.fg_balance_log_tv_content);
			timeText = view.findViewById(R.id.fg_balance_log_tv_time);
			amountText = view.findViewById(R.id.fg_balance_log_tv_balance);
		}
		
	}
}
