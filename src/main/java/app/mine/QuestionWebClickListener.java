/*
 * Starts QuestionWebActivity from the adapter's context when a question row is tapped, passing the
 * question under the "questionEntity" extra, the key the receiving screen has to read.
 */
package app.mine;

import android.content.Intent;
import android.view.View;

import com.belvitec.zhizun.model.QuestionEntity;
import com.belvitec.zhizun.view.activity.mine.QuestionWebActivity;

public class QuestionWebClickListener implements View.OnClickListener {

    public final QuestionAdapter adapter;

    public final QuestionEntity questionEntity;

    public QuestionWebClickListener(QuestionAdapter adapter, QuestionEntity questionEntity) {
        this.adapter = adapter;
        this.questionEntity = questionEntity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, QuestionWebActivity.class);
        intent.putExtra("questionEntity", questionEntity);
        adapter.context.startActivity(intent);
    }
}
