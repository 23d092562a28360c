package app.ui;

import android.view.View;

/**
 * Close handler for VipDetailDialog; a click dismisses the dialog passed to the constructor.
 */
public final class VipDismissListener implements View.OnClickListener {
    public final VipDetailDialog dialog;

    public VipDismissListener(VipDetailDialog vipDetailDialog) {
        this.dialog = vipDetailDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
