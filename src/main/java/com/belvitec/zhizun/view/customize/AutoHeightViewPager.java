package com.belvitec.zhizun.view.customize;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

/**
 * Non-swipeable pager that, unless given an exact height, takes the height of its tallest page,
 * so it can sit inside a scroll view. updateHeight measures again once a page's content has
 * changed.
 */
public class AutoHeightViewPager extends NoSwipeViewPager {
    public ArrayList<Integer> indexList = new ArrayList<>();
    public int currentIndex;

    public AutoHeightViewPager(Context context) {
        super(context);
    }

    public AutoHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Records the page indexes 0 to count - 1.
     */
    public void initIndexList(int count) {
        indexList.clear();
        for (int i = 0; i < count; i++) {
            indexList.add(i);
        }
    }

    /**
     * The layout pass measures every attached page again and takes the tallest, not only the page
     * at position.
     */
    public void updateHeight(int position) {
        currentIndex = position;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An exact height from the parent wins, and no page is measured.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Measuring with an UNSPECIFIED height makes each page report its full content height.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = Math.max(height, child.getMeasuredHeight());
        }
        // With no pages, or only empty ones, the parent's own spec is used.
        if (height > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
