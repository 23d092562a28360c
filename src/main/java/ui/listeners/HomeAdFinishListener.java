/*
 * Click handler that closes its HomeAdWebActivity: a click on the bound view calls finish on that
 * activity.
 */
package ui.listeners;

import android.view.View;

import com.belvitec.zhizun.view.activity.home.HomeAdWebActivity;

public final class HomeAdFinishListener implements View.OnClickListener {
    public final HomeAdWebActivity activity;

    public HomeAdFinishListener(HomeAdWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
