package com.belvitec.zhizun.view.customize;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Background that repeats one line of text, turned by -30 degrees, over the whole view, so a
 * screenshot of the screen shows whose account it was taken from.
 */
public class WaterMarkBg extends Drawable {
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public String text = "";

    /**
     * Sets the text (for example "42|abc") and makes this drawable the view's background.
     */
    public void setWaterMarkTextBg(View view, Context context, String text) {
        this.text = text;
        // Black at alpha 0x1A, about 10% opacity, keeps the text faint over the content.
        paint.setColor(Color.parseColor("#1A000000"));
        // Using scaledDensity makes 14 follow the user's font scale, like sp.
        paint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
        view.setBackground(this);
    }

    @Override
    public void draw(Canvas canvas) {
        int width = getBounds().width();
        int height = getBounds().height();
        float textWidth = paint.measureText(text);
        // At a text size of 42 px, rows are 210 px apart, and columns are text width + 210 px
        // apart.
        float step = paint.getTextSize() * 5;
        canvas.save();
        canvas.rotate(-30, width / 2f, height / 2f);
        // The turned grid has to cover the corners too, so it starts and ends outside the bounds.
        int size = Math.max(width, height);
        // For 1080×1920 bounds, size is 1920 and rows run from -1920 to 3840, covering the corners
        // after the turn.
        for (float y = -size; y < size * 2; y += step) {
            for (float x = -size; x < size * 2; x += textWidth + step) {
                canvas.drawText(text, x, y, paint);
            }
        }
        canvas.restore();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
