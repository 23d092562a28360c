/*
 * Click listener that closes ArticleWebActivity by calling finish on it, whichever view was
 * clicked.
 */
package app.ui.callbacks;

import android.view.View;

import com.belvitec.zhizun.view.activity.common.ArticleWebActivity;

public final class FinishClickListener implements View.OnClickListener {
    public final ArticleWebActivity activity;

    public FinishClickListener(ArticleWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
