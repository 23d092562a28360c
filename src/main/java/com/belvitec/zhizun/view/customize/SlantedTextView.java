/*
 * Draws a corner label: a filled shape in one corner and text rotated to lie along it. The corner,
 * length, colors, text and size come from XML attributes, and setText changes the text afterwards.
 * onDraw builds the top-left shape from fixed points, mirrors each point onto the chosen corner,
 * and then draws the text around a center point mirrored the same way. mode % 4 picks the corner,
 * and a mode of 4 or more fills the whole corner triangle instead of a band.
 */
package com.belvitec.zhizun.view.customize;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.belvitec.zhizun.R;

/**
 * Corner label: a band of slantedLength pixels across one corner of the view, with its text
 * written along the band. slantedMode picks the corner: 0 top left, 1 top right, 2 bottom left,
 * 3 bottom right; 4 to 7 are the same corners with the whole corner triangle filled.
 */
public class SlantedTextView extends View {
    public static final int MODE_LEFT = 0;
    public static final int MODE_RIGHT = 1;
    public static final int MODE_LEFT_BOTTOM = 2;
    public static final int MODE_RIGHT_BOTTOM = 3;

    public Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The default of 40 is in pixels. An XML slantedLength dimension overrides it.
     */
    public float slantedLength = 40;
    public int mode = MODE_LEFT;
    public String text = "";

    public SlantedTextView(Context context) {
        this(context, null);
    }

    public SlantedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SlantedTextView);
        backgroundPaint.setColor(array.getColor(R.styleable.SlantedTextView_slantedBackgroundColor, Color.TRANSPARENT));
        slantedLength = array.getDimension(R.styleable.SlantedTextView_slantedLength, slantedLength);
        mode = array.getInt(R.styleable.SlantedTextView_slantedMode, MODE_LEFT);
        String value = array.getString(R.styleable.SlantedTextView_slantedText);
        // A missing attribute becomes an empty string, so drawText never gets null.
        text = value == null ? "" : value;
        textPaint.setColor(array.getColor(R.styleable.SlantedTextView_slantedTextColor, Color.WHITE));
        textPaint.setTextSize(array.getDimension(R.styleable.SlantedTextView_slantedTextSize, 16));
        array.recycle();
    }

    public void setText(String text) {
        // A null argument is stored as an empty string, and invalidate schedules a redraw with the
        // new text.
        this.text = text == null ? "" : text;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        // The band length is capped at the shorter side. For example, a 30x100 view with a length
        // of 40 uses 30.
        float l = Math.min(slantedLength, Math.min(w, h));
        // Modes 4 to 7 reuse the corners of 0 to 3. For example, 6 % 4 = 2 is bottom left.
        int corner = mode % 4;
        boolean right = corner == MODE_RIGHT || corner == MODE_RIGHT_BOTTOM;
        boolean bottom = corner == MODE_LEFT_BOTTOM || corner == MODE_RIGHT_BOTTOM;
        // The band (or triangle) of the top left corner, mirrored onto the chosen corner.
        float[] xs = mode >= 4 ? new float[]{0, w, 0} : new float[]{w - l, w, 0, 0};
        // For a 100x100 top-left band with l = 40, the points are (60,0), (100,0), (0,100),
        // (0,60): the strip between x+y=60 and x+y=100. The filled modes use (0,0), (100,0),
        // (0,100), which is the whole upper-left half.
        float[] ys = mode >= 4 ? new float[]{0, 0, h} : new float[]{0, 0, h, h - l};
        Path path = new Path();
        for (int i = 0; i < xs.length; i++) {
            // Mirroring replaces x with w - x for the right corners and y with h - y for the
            // bottom ones, so one set of points serves all four corners.
            float x = right ? w - xs[i] : xs[i];
            float y = bottom ? h - ys[i] : ys[i];
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
        canvas.drawPath(path, backgroundPaint);

        // This is the middle of the band. With w = h = 100 and l = 40, cx = cy = (100 - 20) / 2 =
        // 40, which lies on x+y=80, halfway between 60 and 100.
        float cx = (w - l / 2) / 2;
        float cy = (h - l / 2) / 2;
        if (right) {
            cx = w - cx;
        }
        if (bottom) {
            cy = h - cy;
        }
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        canvas.save();
        // Top-left and bottom-right bands run from lower left to upper right, so they turn by -45.
        // The other two corners run the other way and turn by 45.
        canvas.rotate(right == bottom ? -45 : 45, cx, cy);
        // Shifting the baseline by minus half of ascent plus descent centers the glyphs vertically
        // on cy, not just their baseline.
        canvas.drawText(text, cx, cy - (metrics.ascent + metrics.descent) / 2, textPaint);
        canvas.restore();
    }
}
