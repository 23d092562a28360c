/*
 * Handles the reject button of the privacy prompt by closing the splash screen and then killing
 * the app's own process, so nothing keeps running after the user declines.
 */
package app.ui.listeners;

import android.os.Process;
import android.view.View;

import com.belvitec.zhizun.view.activity.base.SplashActivity;

public final class PrivacyRejectListener implements View.OnClickListener {
    public final SplashActivity activity;

    public PrivacyRejectListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public final void onClick(View view) {
        SplashActivity splashActivity = this.activity;
        splashActivity.finish();
        Process.killProcess(Process.myPid());
    }
}
