/*
 * A ScrollView that wraps its content but stops growing at maxHeight and scrolls beyond it; a
 * maxHeight of 0 or less applies no cap.
 */
package com.belvitec.zhizun.view.customize;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that grows with its content up to maxHeight pixels; 0 means no limit.
 */
public class MyScrollView extends ScrollView {
    public int maxHeight;

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (maxHeight > 0) {
            // This replaces the parent's spec with an AT_MOST cap. For example, with maxHeight
            // 300, content 120 tall gives a 120 view, and content 500 tall gives a 300 view that
            // scrolls.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
