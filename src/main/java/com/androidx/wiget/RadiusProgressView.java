/*
 * Draws a rounded track over the full view and then overlays a bar whose width is the progress
 * share of that width. Its values come from XML attributes read in the constructor, and
 * setProgress updates them. setProgress clamps the value and requests a redraw.
 */
package com.androidx.wiget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.belvitec.zhizun.R;

/**
 * Horizontal progress bar with rounded ends: a solidColor track and a progressColor bar filled to
 * progress / max of the width.
 */
public class RadiusProgressView extends View {
    public Paint solidPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public RectF rect = new RectF();
    /**
     * A negative value means no radius was given; onDraw then uses half the height.
     */
    public float radius = -1;
    public int max = 100;
    public int progress;

    public RadiusProgressView(Context context) {
        this(context, null);
    }

    public RadiusProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RadiusProgressView);
        max = array.getInt(R.styleable.RadiusProgressView_android_max, max);
        progress = array.getInt(R.styleable.RadiusProgressView_android_progress, 0);
        radius = array.getDimension(R.styleable.RadiusProgressView_android_radius, -1);
        // If no color attributes are set, the bar is blue and the track light gray.
        progressPaint.setColor(array.getColor(R.styleable.RadiusProgressView_progressColor, Color.BLUE));
        solidPaint.setColor(array.getColor(R.styleable.RadiusProgressView_solidColor, Color.LTGRAY));
        array.recycle();
    }

    public void setProgress(int progress) {
        // Clamps to the range 0 to max. With max 100, 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(progress, max));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        // Without a radius the ends are half circles.
        float r = radius < 0 ? h / 2 : radius;
        rect.set(0, 0, w, h);
        canvas.drawRoundRect(rect, r, r, solidPaint);
        // Checking max > 0 avoids dividing by zero, and at zero progress only the track is drawn.
        if (max > 0 && progress > 0) {
            // w is a float, so the width is not cut by integer division. A 300px view at 25 of 100
            // fills 75px.
            rect.set(0, 0, w * progress / max, h);
            canvas.drawRoundRect(rect, r, r, progressPaint);
        }
    }
}
