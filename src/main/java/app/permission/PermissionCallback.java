package app.permission;

/**
 * Receives the outcome of a permission request.
 */
public interface PermissionCallback {
    void onPermissionsGranted(String[] permissions);

    void onPermissionsDenied(String[] permissions);
}
