/*
 * Starts QuestionActivity from the adapter's context when a group row is tapped, passing the group
 * under the "questionGroupEntity" extra, the key the receiving screen has to read.
 */
package app.mine;

import android.content.Intent;
import android.view.View;

import com.belvitec.zhizun.model.QuestionGroupEntity;
import com.belvitec.zhizun.view.activity.mine.QuestionActivity;

public class QuestionOpenClickListener implements View.OnClickListener {

    public final QuestionGroupAdapter adapter;

    public final QuestionGroupEntity questionGroup;

    public QuestionOpenClickListener(QuestionGroupAdapter adapter, QuestionGroupEntity questionGroup) {
        this.adapter = adapter;
        this.questionGroup = questionGroup;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, QuestionActivity.class);
        intent.putExtra("questionGroupEntity", questionGroup);
        adapter.context.startActivity(intent);
    }
}
