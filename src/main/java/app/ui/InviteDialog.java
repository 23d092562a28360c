/*
 * Dialog for the invite screen that shows a fixed layout. Its close icon, the only view wired
 * here, dismisses it through InviteDismissListener.
 */
package app.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.belvitec.zhizun.R;
import com.belvitec.zhizun.view.activity.mine.InviteActivity;

public final class InviteDialog extends Dialog {
    public View view;

    /**
     * Only an InviteActivity can own this dialog; it is used both as window context and for
     * inflating.
     */
    public InviteDialog(InviteActivity inviteActivity) {
        super(inviteActivity, R.style.NormalDialogStyle);
        this.view = View.inflate(inviteActivity, R.layout.dialog_invite_role, null);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(this.view);
        findViewById(R.id.dg_invite_iv_close).setOnClickListener(new InviteDismissListener(this));
    }
}
