package app.permission;

import com.github.dfqin.grantor.PermissionListener;

/**
 * Receives the outcome of a permission request, handed on from grantor's PermissionListener.
 */
public interface PermissionCallback extends PermissionListener {
    void onPermissionsGranted(String[] permissions);

    void onPermissionsDenied(String[] permissions);

    @Override
    default void permissionGranted(String[] permissions) {
        onPermissionsGranted(permissions);
    }

    @Override
    default void permissionDenied(String[] permissions) {
        onPermissionsDenied(permissions);
    }
}
