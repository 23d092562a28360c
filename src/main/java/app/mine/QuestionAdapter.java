/*
 * Lists help questions from the public questions list, each row showing the title and the
 * recommend text. Tapping a row's container runs QuestionWebClickListener, which starts
 * QuestionWebActivity with that question, using this adapter's context. Rows inflate from a
 * layout, and QuestionViewHolder finds the container and both text views once.
 */
package app.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvitec.zhizun.R;
import com.belvitec.zhizun.model.QuestionEntity;

import java.util.ArrayList;

public class QuestionAdapter extends RecyclerView.Adapter {

    public ArrayList<QuestionEntity> questions;

    /**
     * Should be an Activity, since the listener starts an activity from it without
     * FLAG_ACTIVITY_NEW_TASK.
     */
    public Context context;

    public QuestionAdapter(Context context) {
        this.questions = new ArrayList<>();
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return questions.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_question_item, parent, false);
        return new QuestionViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        QuestionViewHolder questionHolder = (QuestionViewHolder) holder;
        QuestionEntity questionEntity = questions.get(position);
        questionHolder.titleView.setText(questionEntity.title);
        questionHolder.recommendView.setText(questionEntity.recommend);
        // A fresh listener per bind ties the tap to the question now in the row, not the one shown
        // before recycling.
        questionHolder.container.setOnClickListener(new QuestionWebClickListener(this, questionEntity));
    }

    public class QuestionViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout container;

        public TextView titleView;

        public TextView recommendView;

        public QuestionViewHolder(View itemView) {
            super(itemView);
            this.container = itemView.findViewById(R.id.view_question_item_container);
            this.titleView = itemView.findViewById(R.id.view_question_item_title);
            this.recommendView = itemView.findViewById(R.id.view_question_item_recommend);
        }

    }

}
