/*
 * Reacts to the read/write permission request on the settings screen. A grant starts the
 * activity's update check, while a denial shows a toast saying read/write access was not granted
 * and closes the settings screen.
 */
package app.mine.callback;

import android.widget.Toast;

import com.github.dfqin.grantor.PermissionListener;
import app.util2.ToastUtil;
import com.belvitec.zhizun.view.activity.mine.SettingActivity;

public final class SettingPermissionCallback implements PermissionListener {
    private final SettingActivity activity;

    public SettingPermissionCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void permissionDenied(String[] strings) {
        ToastUtil.showToast(activity, "未获得读写授权", Toast.LENGTH_SHORT);
        activity.finish();
    }

    @Override
    public final void permissionGranted(String[] strings) {
        activity.checkUpdate();
    }
}
