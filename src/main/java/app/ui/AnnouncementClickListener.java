/*
 * Handles the confirm click of an announcement dialog: when the dialog's check box is ticked it
 * stores the current day under a preference key, then passes the click on to the dialog's confirm
 * listener if one is set.
 */
package app.ui;

import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class AnnouncementClickListener implements View.OnClickListener {
    public final AnnouncementDialog dialog;

    public AnnouncementClickListener(AnnouncementDialog announcementDialog) {
        this.dialog = announcementDialog;
    }

    @Override
    public final void onClick(View view) {
        if (this.dialog.checkBox.isChecked()) {
            String today;
            long currentTimeMillis = System.currentTimeMillis();
            try {
                // Produces a year-month-day text in the device's default time zone; if formatting
                // throws, an empty string is stored instead.
                today = new SimpleDateFormat("yyyy-MM-dd").format(new Date(currentTimeMillis));
            } catch (Exception e) {
                e.getMessage();
                today = "";
            }
            // Remembers the day on which the announcement was dismissed
            this.dialog.preferenceStore.preferences.edit().putString("announcement_show", today).commit();
        }
        // Forwarding happens whether or not the box is ticked, so the caller's action always
        // follows the optional save.
        if (this.dialog.confirmListener != null) {
            this.dialog.confirmListener.onClick(view);
        }
    }
}
