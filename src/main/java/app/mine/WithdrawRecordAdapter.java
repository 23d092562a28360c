/*
 * Lists withdrawal requests in a RecyclerView. Each row shows the memo number, amount, creation
 * time and review status. The reject remark appears only for rejected requests. Every row's
 * customer service button starts the customer service screen through a
 * CustomerServiceClickListener, which reads this adapter's context.
 */
package app.mine;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvitec.zhizun.R;
import com.belvitec.zhizun.model.WithdrawRecordEntity;

import java.util.ArrayList;

// 提现记录列表适配器
public final class WithdrawRecordAdapter
extends RecyclerView.Adapter {
	public Context context;
	// 列表项
	public ArrayList<WithdrawRecordEntity> records = new ArrayList<WithdrawRecordEntity>();
	
	public WithdrawRecordAdapter(Context context) {
		this.context = context;
	}
	
	@Override
	public final int getItemCount() {
		return records.size();
	}
	
	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		WithdrawRecordHolder withdrawRecordHolder = (WithdrawRecordHolder)holder;
		WithdrawRecordEntity record = records.get(position);
		withdrawRecordHolder.memoNoText.setText(record.memoNo);
		withdrawRecordHolder.moneyText.setText(record.money);
		withdrawRecordHolder.createdAtText.setText(record.createdAt);
		// Review codes map to text as follows: 1 is pending, 2 is rejected, and 99 is approved.
		// Each of these branches also sets the remark row's visibility, so a recycled row never
		// keeps a reject reason from another record.
		if(record.verified == 1) {
			withdrawRecordHolder.statusText.setText("待审核");
			withdrawRecordHolder.remarkLayout.setVisibility(View.GONE);
		}else if(record.verified == 2) {
			withdrawRecordHolder.statusText.setText("被驳回");
			withdrawRecordHolder.remarkLayout.setVisibility(View.VISIBLE);
			// The remark text is written only in the rejected branch, the only case where its
			// layout is visible.
			withdrawRecordHolder.remarkText.setText(record.remark);
		}else if(record.verified == 99) {
			withdrawRecordHolder.statusText.setText("已通过");
			withdrawRecordHolder.remarkLayout.setVisibility(View.GONE);
		}
		// A new listener is attached on every bind.
		withdrawRecordHolder.customerButton.setOnClickListener(new CustomerServiceClickListener(this));
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = app.util.StringUtils.inflate(parent, R.layout.ac_withdraw_record_item, parent, false);
		return new WithdrawRecordHolder(view);
	}
	
	/**
	 * Holds the seven views of a withdrawal row, found once when the row is inflated.
	 */
	public final class WithdrawRecordHolder
	extends RecyclerView.ViewHolder {
		public TextView memoNoText;
		public TextView moneyText;
		public TextView createdAtText;
		public LinearLayout remarkLayout;
		public TextView remarkText;
		public TextView customerButton;
		public TextView statusText;
		public WithdrawRecordHolder(View view) {
			super(view);
			memoNoText = view.findViewById(R.id.ac_withdraw_tv_order_number);
			moneyText = view.findViewById(R.id.ac_withdraw_tv_money);
			createdAtText = view.findViewById(R.id.ac_withdraw_tv_time);
			remarkLayout = view.findViewById(R.id.ac_withdraw_ll_reject);
			remarkText = view.findViewById(R.id.ac_withdraw_tv_reject);
			customerButton = view.findViewById(R.id.ac_withdraw_tv_customer);
			statusText = view.findViewById(R.id.ac_withdraw_tv_status);
		}
	}
}
