/*
 * A click handler that closes the announcement dialog it was built with; the listener holds no
 * other state.
 */
package app.ui.listeners;

import android.view.View;

import app.ui.AnnouncementDialog;

public final class AnnouncementClickListener implements View.OnClickListener {
    public final AnnouncementDialog dialog;

    public AnnouncementClickListener(AnnouncementDialog announcementDialog) {
        this.dialog = announcementDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
