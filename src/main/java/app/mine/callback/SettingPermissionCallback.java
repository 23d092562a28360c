package app.mine.callback;

import android.widget.Toast;

import app.permission.PermissionCallback;
import app.util2.ToastUtil;
import com.belvitec.zhizun.view.activity.mine.SettingActivity;

/**
 * Result handler for the storage read/write permission request on the settings screen.
 */
public final class SettingPermissionCallback implements PermissionCallback {
    private final SettingActivity activity;

    public SettingPermissionCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPermissionsDenied(String[] strings) {
        ToastUtil.showToast(activity, "未获得读写授权", Toast.LENGTH_SHORT);
        activity.finish();
    }

    @Override
    public final void onPermissionsGranted(String[] strings) {
        activity.checkUpdate();
    }
}
