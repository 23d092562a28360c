/*
 * Closes the question web screen, by finishing that activity, when the view this listener is
 * attached to is clicked.
 */
package app.mine.callback;

import android.view.View;

import com.belvitec.zhizun.view.activity.mine.QuestionWebActivity;

public final class QuestionWebCloseListener implements View.OnClickListener {
    private final QuestionWebActivity activity;

    public QuestionWebCloseListener(QuestionWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
