/*
 * Click handler that closes its BannerWebActivity: any click on the view it is attached to calls
 * finish on that activity.
 */
package ui.listeners;

import android.view.View;

import com.belvitec.zhizun.view.activity.home.BannerWebActivity;

public final class BannerWebFinishListener implements View.OnClickListener {
    public final BannerWebActivity activity;

    public BannerWebFinishListener(BannerWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
