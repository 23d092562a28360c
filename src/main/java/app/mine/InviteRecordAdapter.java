/*
 * Lists the accounts a user has invited, each with its creation time, in a RecyclerView.
 * onCreateViewHolder inflates the invite row into an InviteRecordHolder, and onBindViewHolder
 * copies the child account and created time from the public records list. The owner fills records
 * and then notifies the adapter.
 */
package app.mine;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvitec.zhizun.R;
import com.belvitec.zhizun.model.InviteRecordEntity;

import java.util.ArrayList;

// 我的邀请列表适配器
public final class InviteRecordAdapter
extends RecyclerView.Adapter {
	// 项目列表
	public ArrayList<InviteRecordEntity> records = new ArrayList<InviteRecordEntity>();
	@Override
	public final int getItemCount() {
		return records.size();
	}
	
	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		InviteRecordHolder inviteRecordHolder = (InviteRecordHolder)holder;
		InviteRecordEntity record = records.get(position);
		// Both fields are overwritten on every bind, so recycled rows show only the current
		// record.
		inviteRecordHolder.accountText.setText(record.childAccount);
		inviteRecordHolder.dateText.setText(record.createdAt);
	}
	
	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = app.util.StringUtils.inflate(parent, R.layout.fragment_invite_record_item, parent, false);
		return new InviteRecordHolder(view);
	}

	public final class InviteRecordHolder
	extends RecyclerView.ViewHolder {
		public TextView accountText;
		public TextView dateText;
		public InviteRecordHolder(View view) {
			super(view);
			accountText = view.findViewById(R.id.fg_invite_tv_account);
			dateText = view.findViewById(R.id.fg_invite_tv_time);
		}
	}
}
