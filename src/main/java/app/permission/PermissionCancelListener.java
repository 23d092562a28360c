/*
 * Handles the cancel button of the grantor library's permission dialog. It takes the pending
 * PermissionListener registered under the activity's "key" extra, reports the requested
 * permissions as denied, then finishes the activity. listenerMap reads that registry from
 * PermissionsUtil by reflection and is also used by PermissionSettingsListener.
 */
package app.permission;

import android.content.DialogInterface;

import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;

import java.lang.reflect.Field;
import java.util.HashMap;

public final class PermissionCancelListener implements DialogInterface.OnClickListener {
    public final com.github.dfqin.grantor.PermissionActivity activity;

    public PermissionCancelListener(com.github.dfqin.grantor.PermissionActivity permissionActivity) {
        this.activity = permissionActivity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        String key = this.activity.getIntent().getStringExtra("key");
        // remove both fetches and clears the entry, so a listener is told at most once; a missing
        // key gives null and skips the callback.
        PermissionListener callback = listenerMap().remove(key);
        if (callback != null) {
            // A dismissed dialog counts as a denial.
            callback.permissionDenied(this.activity.getIntent().getStringArrayExtra("permission"));
        }
        // The activity finishes whether or not a listener was found.
        this.activity.finish();
    }

    /**
     * PermissionsUtil keeps its listeners in a private static map.
     */
    static HashMap<String, PermissionListener> listenerMap() {
        try {
            // The field is looked up by name, so if it is absent this method throws
            // IllegalStateException wrapping the reflection error.
            Field field = PermissionsUtil.class.getDeclaredField("listenerMap");
            field.setAccessible(true);
            // get(null) works because the field is static; the result is cast unchecked to the
            // listener map type.
            return (HashMap<String, PermissionListener>) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
