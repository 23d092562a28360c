/*
 * Handles the permission result for the main screen. A denial shows a short toast and closes the
 * activity, while a grant goes on to activity.checkVersion.
 */
package app.ui.listeners;

import android.widget.Toast;

import com.belvitec.zhizun.view.activity.base.MainActivity;

import com.github.dfqin.grantor.PermissionListener;
import app.util2.ToastUtil;

public final class MainPermissionCallback implements PermissionListener {
    public final MainActivity activity;

    public MainPermissionCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void permissionDenied(String[] permissions) {
        ToastUtil.showToast(this.activity, "未获得读写授权", Toast.LENGTH_SHORT);
        this.activity.finish();
    }

    @Override
    public final void permissionGranted(String[] permissions) {
        activity.checkVersion();
    }
}
