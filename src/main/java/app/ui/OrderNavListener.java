/*
 * Order-button handler for the order prompt dialog: it dismisses the dialog, calls
 * ActivityStack.finishAll(), then opens the order screen.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.belvitec.zhizun.view.activity.mine.OrderActivity;

import manage.ActivityStack;

public final class OrderNavListener implements View.OnClickListener {
    public final OrderPromptDialog dialog;

    public OrderNavListener(OrderPromptDialog orderPromptDialog) {
        this.dialog = orderPromptDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
        ActivityStack.finishAll();
        // The start comes after finishAll and uses the context the dialog was built with.
        this.dialog.context.startActivity(new Intent(this.dialog.context, OrderActivity.class));
    }
}
