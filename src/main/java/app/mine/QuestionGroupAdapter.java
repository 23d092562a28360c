/*
 * Lists question groups from the public questionGroups list, each row showing the group's name.
 * Tapping a row's container runs QuestionOpenClickListener, which starts QuestionActivity for that
 * group with this adapter's context. QuestionGroupViewHolder finds the container and title views
 * once per inflated row.
 */
package app.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvitec.zhizun.R;
import com.belvitec.zhizun.model.QuestionGroupEntity;

import java.util.ArrayList;

public class QuestionGroupAdapter extends RecyclerView.Adapter {

    public ArrayList<QuestionGroupEntity> questionGroups;

    /**
     * Should be an Activity, since the listener starts an activity from it without
     * FLAG_ACTIVITY_NEW_TASK.
     */
    public Context context;

    public QuestionGroupAdapter(Context context) {
        this.questionGroups = new ArrayList<>();
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return questionGroups.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_question_group_item, parent, false);
        return new QuestionGroupViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        QuestionGroupViewHolder groupHolder = (QuestionGroupViewHolder) holder;
        QuestionGroupEntity questionGroup = questionGroups.get(position);
        groupHolder.titleView.setText(questionGroup.name);
        // The listener is replaced on each bind so a recycled row opens the group it now shows.
        groupHolder.container.setOnClickListener(new QuestionOpenClickListener(this, questionGroup));
    }

    public class QuestionGroupViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout container;

        public TextView titleView;

        public QuestionGroupViewHolder(View itemView) {
            super(itemView);
            this.container = itemView.findViewById(R.id.view_question_group_item_container);
            this.titleView = itemView.findViewById(R.id.view_question_group_item_title);
        }

    }

}
