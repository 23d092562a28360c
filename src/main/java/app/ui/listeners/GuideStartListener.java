/*
 * Handles the start button on the guide screen: it stores device identifiers, marks the guide as
 * done and moves on to the splash screen.
 */
package app.ui.listeners;

import android.content.Intent;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.belvitec.zhizun.view.activity.base.GuideActivity;
import com.belvitec.zhizun.view.activity.base.SplashActivity;

import device.DeviceIdHelper;

public final class GuideStartListener implements View.OnClickListener {
    public final GuideActivity activity;

    public GuideStartListener(GuideActivity guideActivity) {
        this.activity = guideActivity;
    }

    @Override
    public final void onClick(View view) {
        GuideActivity guideActivity = this.activity;
        // DeviceIdHelper supplies the pid and partyId values, which are saved under those same
        // keys in a private preferences file.
        DeviceIdHelper deviceIdHelper = new DeviceIdHelper(guideActivity);
        String pid = deviceIdHelper.pid;
        String partyId = deviceIdHelper.partyId;
        // commit() writes synchronously, so both ids are on disk before the next screen starts.
        SharedPreferences sharedPreferences = guideActivity.getSharedPreferences("ZhiZun", Context.MODE_PRIVATE);
        sharedPreferences.edit().putString("partyId", partyId).commit();
        sharedPreferences.edit().putString("pid", pid).commit();
        // newLoad goes into the activity's own preferences and is written in the background with
        // apply, unlike the two ids.
        SharedPreferences.Editor edit = guideActivity.preferences.edit();
        edit.putBoolean("newLoad", true);
        edit.apply();
        Intent intent = new Intent(guideActivity, SplashActivity.class);
        guideActivity.startActivity(intent);
        // Finishing the guide removes it from the back stack, so pressing back on the splash
        // screen does not return here.
        guideActivity.finish();
    }
}
