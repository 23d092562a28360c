/*
 * When tapped, starts the customer service activity using the owning WithdrawRecordAdapter's
 * context. A new instance is attached to each bound withdrawal row.
 */
package app.mine;

import android.content.Intent;
import android.view.View;

import com.belvitec.zhizun.view.activity.mine.CustomerActivity;

// 客服点击监听器
public final class CustomerServiceClickListener
implements View.OnClickListener {
	public final WithdrawRecordAdapter adapter;
	
	public CustomerServiceClickListener(WithdrawRecordAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public final void onClick(View v) {
		adapter.context.startActivity(new Intent(adapter.context, CustomerActivity.class));
	}
}
