/*
 * A ViewPager with a switch that, when off, ignores all touch input, so pages change only through
 * setCurrentItem.
 */
package com.belvitec.zhizun.view.customize;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose pages change only through setCurrentItem while swiping is turned off.
 */
public class NoSwipeViewPager extends ViewPager {
    public boolean canSwipe = true;

    public NoSwipeViewPager(Context context) {
        super(context);
    }

    public NoSwipeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanSwipe(boolean canSwipe) {
        this.canSwipe = canSwipe;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When swiping is off, returning false means the pager never takes over a gesture, so its
        // pages' children still get their touches.
        return canSwipe && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false when swiping is off also tells the parent this view did not handle the
        // touch.
        return canSwipe && super.onTouchEvent(ev);
    }
}
