/*
 * Sends the user from the grantor permission dialog to this app's system application-details
 * screen.
 */
package app.permission;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.github.dfqin.grantor.PermissionListener;

import java.util.HashMap;

import app.util.StringUtils;

public final class PermissionSettingsListener implements DialogInterface.OnClickListener {
    public final com.github.dfqin.grantor.PermissionActivity activity;

    public PermissionSettingsListener(com.github.dfqin.grantor.PermissionActivity permissionActivity) {
        this.activity = permissionActivity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        // The PermissionActivity serves as the Context for both the package name and starting the
        // settings screen.
        Context context = this.activity;
        HashMap<String, PermissionListener> callbackHashMap = PermissionCancelListener.listenerMap();
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        // The data URI is "package:" followed by this app's package name, which tells the
        // APPLICATION_DETAILS_SETTINGS action which app to show.
        intent.setData(Uri.parse(StringUtils.newBuilder("package:").append(context.getPackageName()).toString()));
        context.startActivity(intent);
    }
}
