/*
 * Dialog with a single agree button. A tap runs the listener given to setConfirmOnClickListener,
 * if any, and then dismisses the dialog. The listener is read at click time, so it may be set
 * before or after the dialog is shown.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import com.belvitec.zhizun.R;

public final class ConfirmDialog extends Dialog {
    public View.OnClickListener confirmListener;
    public ConfirmClickListener clickListener = new ConfirmClickListener();
    public View view;

    public final class ConfirmClickListener implements View.OnClickListener {
        @Override
        public final void onClick(View view) {
            // Only the agree view is wired to this listener, so the default branch is reached only
            // if it is attached to other views.
            switch (view.getId()) {
                case R.id.dialog_permission_agree_tv_agree:
                    if (ConfirmDialog.this.confirmListener != null) {
                        ConfirmDialog.this.confirmListener.onClick(view);
                    }
                    // Dismissal comes after the callback, so the callback runs while the dialog is
                    // still showing.
                    ConfirmDialog.this.dismiss();
                    return;
                default:
                    return;
            }
        }
    }

    public ConfirmDialog(Context context) {
        super(context, R.style.NormalDialogStyle);
        this.view = View.inflate(context, R.layout.dialog_permission_agree, null);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(this.view);
        // Only the agree view gets a click handler; other views in the layout stay inert here.
        findViewById(R.id.dialog_permission_agree_tv_agree).setOnClickListener(this.clickListener);
    }

    public void setConfirmOnClickListener(View.OnClickListener onClickListener) {
        this.confirmListener = onClickListener;
    }
}
