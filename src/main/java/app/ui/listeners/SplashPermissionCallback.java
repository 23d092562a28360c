/*
 * Decides what the splash screen does after a permission request returns, based on which
 * permission names appear in each result array.
 */
package app.ui.listeners;

import android.os.Process;

import com.belvitec.zhizun.view.activity.base.SplashActivity;

import java.util.ArrayList;

import com.github.dfqin.grantor.PermissionListener;

/**
 * Continues to the main screen only when both storage permissions are granted.
 */
public final class SplashPermissionCallback implements PermissionListener {
    public final SplashActivity activity;

    public SplashPermissionCallback(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public final void permissionDenied(String[] permissions) {
        // The array is copied into a list so that contains can be used on it.
        ArrayList permissionList = new ArrayList();
        for (String permission : permissions) {
            permissionList.add(permission);
        }
        // If neither storage permission is among the denied ones, the app still proceeds to the
        // main screen; for example, denying only some other permission continues normally.
        if (!permissionList.contains("android.permission.WRITE_EXTERNAL_STORAGE") && !permissionList.contains("android.permission.READ_EXTERNAL_STORAGE")) {
            this.activity.goToMain();
            return;
        }
        // When a storage permission is denied the splash screen finishes and then the process is
        // killed.
        this.activity.finish();
        Process.killProcess(Process.myPid());
    }

    @Override
    public final void permissionGranted(String[] permissions) {
        ArrayList permissionList = new ArrayList();
        for (String permission : permissions) {
            permissionList.add(permission);
        }
        // Both WRITE_EXTERNAL_STORAGE and READ_EXTERNAL_STORAGE must appear in the granted array.
        // A result that lists only one of them falls through to the shutdown below.
        if (permissionList.contains("android.permission.WRITE_EXTERNAL_STORAGE") && permissionList.contains("android.permission.READ_EXTERNAL_STORAGE")) {
            this.activity.goToMain();
            return;
        }
        this.activity.finish();
        Process.killProcess(Process.myPid());
    }
}
