package app.permission;

import android.content.DialogInterface;

public final class PermissionCancelListener implements DialogInterface.OnClickListener {
    public final com.github.dfqin.grantor.PermissionActivity activity;

    public PermissionCancelListener(com.github.dfqin.grantor.PermissionActivity permissionActivity) {
        this.activity = permissionActivity;
    }

    /**
     * Removes the callback under the activity's key so it runs at most once, then closes the
     * activity even when none was registered.
     */
    public final void onClick(DialogInterface dialog, int which) {
        String byeByeKey = this.activity.r;
        PermissionCallback callback = com.github.dfqin.grantor.a_2.a.remove(byeByeKey);
        if (callback != null) {
            // Called with the granted callback although the dialog was dismissed.
            callback.onPermissionsGranted(this.activity.q);
        }
        this.activity.finish();
    }
}
