/*
 * Handles the agree button of the privacy prompt on the splash screen.
 */
package app.ui.listeners;

import android.content.SharedPreferences;
import android.view.View;

import com.tencent.smtt.sdk.QbSdk;
import com.belvitec.zhizun.view.activity.base.SplashActivity;

public final class PrivacyAgreeListener implements View.OnClickListener {
    public final SplashActivity activity;

    public PrivacyAgreeListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public final void onClick(View view) {
        SplashActivity splashActivity = this.activity;
        SharedPreferences.Editor edit = splashActivity.prefs.edit();
        // isAgree is saved with apply first. Then the permission dialog is shown, and the web core
        // is initialised with a callback that ignores its results.
        edit.putBoolean("isAgree", true);
        edit.apply();
        this.activity.showPermissionDialog();
        QbSdk.initX5Environment(splashActivity, new EmptyX5InitCallback());
    }
}
