/*
 * Keeps the detail pager's height matched to the selected tab. On each page selection it calls
 * updateHeight on the activity's viewPager with the new position. Scroll-state and scroll-offset
 * callbacks are left empty.
 */
package app.ui.callbacks;

import androidx.viewpager.widget.ViewPager;

import com.belvitec.zhizun.view.activity.common.GameDetailActivity;

public final class GameDetailPageChangeListener implements ViewPager.OnPageChangeListener {
    public final GameDetailActivity activity;

    public GameDetailPageChangeListener(GameDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        activity.viewPager.updateHeight(position);
    }
}
