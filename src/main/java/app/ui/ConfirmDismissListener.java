/*
 * Confirm-button handler for the order prompt dialog: it closes the dialog, then calls
 * ActivityStack.finishAll() with no further navigation.
 */
package app.ui;

import android.view.View;

import manage.ActivityStack;

public final class ConfirmDismissListener implements View.OnClickListener {
    public final OrderPromptDialog dialog;

    public ConfirmDismissListener(OrderPromptDialog orderPromptDialog) {
        this.dialog = orderPromptDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
        ActivityStack.finishAll();
    }
}
