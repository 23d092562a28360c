/*
 * Lists a user's feedback messages with the replies to them in a RecyclerView. onCreateViewHolder
 * inflates the feedback row into a FeedbackHolder, and onBindViewHolder copies the message and
 * either the reply or a waiting notice from the public feedbacks list.
 */
package app.mine;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvitec.zhizun.R;
import com.belvitec.zhizun.model.FeedBackListEntity;

import java.util.ArrayList;

// 反馈列表适配器
public final class FeedbackAdapter
extends RecyclerView.Adapter {
	// 列表项
	public ArrayList<FeedBackListEntity> feedbacks = new ArrayList<FeedBackListEntity>();
	@Override
	public final int getItemCount() {
		return feedbacks.size();
	}
	
	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		FeedbackHolder feedbackHolder = (FeedbackHolder)holder;
		FeedBackListEntity feedback = feedbacks.get(position);
		feedbackHolder.messageText.setText(feedback.message);
		// A null or empty reply means no answer yet, so a waiting notice fills the reply field.
		// Because both branches set text, a recycled row never shows a reply belonging to another
		// item.
		if(!TextUtils.isEmpty(feedback.reply)) {
			feedbackHolder.replyText.setText(feedback.reply);
		}else {
			feedbackHolder.replyText.setText("客服受理中，耐心等待");
		}
	}
	
	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = app.util.StringUtils.inflate(parent, R.layout.feedback_list_item, parent, false);
		return new FeedbackHolder(view);
	}

	/**
	 * Caches the question and answer views of one row.
	 */
	public final class FeedbackHolder
	extends RecyclerView.ViewHolder {
		public TextView messageText;
		public TextView replyText;
		public FeedbackHolder(View view) {
			super(view);
			messageText = view.findViewById(R.id.ac_feedback_list_tv_question);
			replyText = view.findViewById(R.id.ac_feedback_list_tv_answer);
		}
	}
}
