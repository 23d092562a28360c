package app.permission;

import com.github.dfqin.grantor.PermissionListener;

/**
 * Receives the outcome of a permission request.
 * The two names are swapped against grantor's PermissionListener: onPermissionsDenied runs when
 * the permissions are granted, onPermissionsGranted when they are denied.
 */
public interface PermissionCallback extends PermissionListener {
    void onPermissionsGranted(String[] permissions);

    void onPermissionsDenied(String[] permissions);

    @Override
    default void permissionGranted(String[] permissions) {
        onPermissionsDenied(permissions);
    }

    @Override
    default void permissionDenied(String[] permissions) {
        onPermissionsGranted(permissions);
    }
}
