package app.ui;

import android.view.View;

/**
 * Close handler for InviteDialog; a click dismisses the dialog passed to the constructor.
 */
public final class InviteDismissListener implements View.OnClickListener {
    public final InviteDialog dialog;

    public InviteDismissListener(InviteDialog inviteDialog) {
        this.dialog = inviteDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
