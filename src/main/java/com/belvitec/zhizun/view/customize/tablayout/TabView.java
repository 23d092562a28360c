/*
 * A centered tab title that, while checked, draws an indicator rectangle behind or beside its
 * text. The indicator's color, width, corner radius and gravity are set by VerticalTabLayout when
 * it creates the tab.
 */
package com.belvitec.zhizun.view.customize.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.TextView;

/**
 * One tab of VerticalTabLayout: its title, and the indicator bar while it is checked.
 */
public class TabView extends TextView {
    public boolean checked;
    public Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float indicatorWidth;
    public float indicatorCorners;
    public int indicatorGravity = Gravity.LEFT;
    public RectF indicatorRect = new RectF();

    public TabView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        // setSelected drives selector-based resources, such as a text color state list, and the
        // typeface marks the checked tab in bold.
        setSelected(checked);
        setTypeface(null, checked ? Typeface.BOLD : Typeface.NORMAL);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The indicator goes first, so with gravity FILL it lies under the title.
        if (checked) {
            // With FILL the indicator covers the whole tab, with RIGHT it is a strip at the right
            // edge, and any other gravity gives a strip at the left edge. For example, a 200-wide
            // tab with width 6 and RIGHT gives the strip from 194 to 200.
            float w = getWidth();
            float h = getHeight();
            if (indicatorGravity == Gravity.FILL) {
                indicatorRect.set(0, 0, w, h);
            } else if (indicatorGravity == Gravity.RIGHT) {
                indicatorRect.set(w - indicatorWidth, 0, w, h);
            } else {
                indicatorRect.set(0, 0, indicatorWidth, h);
            }
            canvas.drawRoundRect(indicatorRect, indicatorCorners, indicatorCorners, indicatorPaint);
        }
        super.onDraw(canvas);
    }
}
