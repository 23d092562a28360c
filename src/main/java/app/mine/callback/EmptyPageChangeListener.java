/*
 * Implements every ViewPager page-change callback as an empty method, so registering it makes page
 * scrolling and selection trigger no work.
 */
package app.mine.callback;

import androidx.viewpager.widget.ViewPager;

public final class EmptyPageChangeListener implements ViewPager.OnPageChangeListener {
    public EmptyPageChangeListener() {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }
}
