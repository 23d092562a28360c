/*
 * Recharge-button handler for a BalanceDialog: it dismisses the dialog and opens the balance
 * recharge screen, using the dialog's stored context.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.belvitec.zhizun.view.activity.mine.BalanceRechargeActivity;

public final class RechargeNavListener implements View.OnClickListener {
    public final BalanceDialog dialog;

    public RechargeNavListener(BalanceDialog balanceDialog) {
        this.dialog = balanceDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
        this.dialog.context.startActivity(new Intent(this.dialog.context, BalanceRechargeActivity.class));
    }
}
