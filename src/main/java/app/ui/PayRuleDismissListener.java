package app.ui;

import android.view.View;

/**
 * Close handler for PayRuleDialog; a click dismisses the dialog passed to the constructor.
 */
public final class PayRuleDismissListener implements View.OnClickListener {
    public final PayRuleDialog dialog;

    public PayRuleDismissListener(PayRuleDialog payRuleDialog) {
        this.dialog = payRuleDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
