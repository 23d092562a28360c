package app.ui.listeners;

import android.widget.RadioGroup;

import com.belvitec.zhizun.view.activity.base.MainActivity;

/**
 * Turns a tab selection into a pager page.
 */
public final class TabCheckedListener implements RadioGroup.OnCheckedChangeListener {
    public final MainActivity activity;

    public TabCheckedListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // checkedId is the id of the tab radio button that was selected
        if (checkedId == 2131231592) {
            this.activity.viewPager.setCurrentItem(1);
        } else if (checkedId == 2131231593) {
            this.activity.viewPager.setCurrentItem(0);
        } else if (checkedId == 2131231594) {
            this.activity.viewPager.setCurrentItem(2);
        }
    }
}
