/*
 * Keeps the main screen's bottom tabs in step with swipes on its ViewPager. Only scroll-state
 * changes are acted on; the other two callbacks are empty.
 */
package app.ui.listeners;

import androidx.viewpager.widget.ViewPager;

import com.belvitec.zhizun.view.activity.base.MainActivity;

public final class MainPageChangeListener implements ViewPager.OnPageChangeListener {
    public final MainActivity activity;

    public MainPageChangeListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        // The tab updates once the pager is settling, so it knows its target page.
        if (state == ViewPager.SCROLL_STATE_SETTLING) {
            int currentItem = this.activity.viewPager.getCurrentItem();
            // Pages 0, 1 and 2 check the home, category and mine tabs; any other index leaves the
            // tabs unchanged.
            if (currentItem == 0) {
                this.activity.homeTab.setChecked(true);
            } else if (currentItem == 1) {
                this.activity.categoryTab.setChecked(true);
            } else if (currentItem == 2) {
                this.activity.mineTab.setChecked(true);
            }
        }
    }
}
