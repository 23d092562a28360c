/*
 * Moves the main screen's ViewPager to the page that matches the radio button just checked in the
 * tab group.
 */
package app.ui.listeners;

import android.widget.RadioGroup;

import com.belvitec.zhizun.R;
import com.belvitec.zhizun.view.activity.base.MainActivity;

public final class TabCheckedListener implements RadioGroup.OnCheckedChangeListener {
    public final MainActivity activity;

    public TabCheckedListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // checkedId is the id of the tab radio button that was selected
        if (checkedId == R.id.main_ac_rb_category) {
            this.activity.viewPager.setCurrentItem(1);
        } else if (checkedId == R.id.main_ac_rb_home) {
            this.activity.viewPager.setCurrentItem(0);
        } else if (checkedId == R.id.main_ac_rb_mine) {
            this.activity.viewPager.setCurrentItem(2);
        }
    }
}
