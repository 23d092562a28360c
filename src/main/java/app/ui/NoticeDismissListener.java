package app.ui;

import android.view.View;

/**
 * Close handler for NoticeDialog; a click dismisses the dialog passed to the constructor.
 */
public final class NoticeDismissListener implements View.OnClickListener {
    public final NoticeDialog dialog;

    public NoticeDismissListener(NoticeDialog noticeDialog) {
        this.dialog = noticeDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
