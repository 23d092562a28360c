/*
 * Closes NewCustomerActivity by calling finish on it when the view this listener is attached to is
 * clicked.
 */
package app.mine.callback;

import android.view.View;

import com.belvitec.zhizun.view.activity.mine.NewCustomerActivity;

public final class NewCustomerCloseListener implements View.OnClickListener {
    public final NewCustomerActivity activity;

    public NewCustomerCloseListener(NewCustomerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
