/*
 * Draws a stroked arc inside the drawable's bounds. The arc's start and length come from the
 * shared ProgressState, and the whole canvas is turned by the drawable's own rotation field.
 * updateState picks the stroke color for a point in a cycle and blends into the palette's next
 * color during the last quarter.
 */
package app.anim;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

/**
 * The spinning progress ring that ProgressAnimation and ProgressAnimationListener drive: an arc from
 * state.startTrim to state.endTrim (fractions of a turn), turned by state.rotation and rotation.
 */
public final class ProgressDrawable extends Drawable {
    public static final Interpolator INTERPOLATOR = new PathInterpolator(0.4f, 0f, 0.2f, 1f);

    public final ProgressState state = new ProgressState();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public boolean finishing;
    public float rotation;
    public float offset;

    /** Past three quarters of a cycle the color fades towards the next one. */
    public static void updateState(float interpolatedTime, ProgressState s) {
        if (interpolatedTime > 0.75f) {
            int next = s.colors[(s.colorIndex + 1) % s.colors.length];
            s.color = (Integer) new android.animation.ArgbEvaluator()
                    .evaluate((interpolatedTime - 0.75f) / 0.25f, s.colors[s.colorIndex], next);
        } else {
            s.color = s.colors[s.colorIndex];
        }
    }

    @Override
    public void draw(Canvas canvas) {
        RectF bounds = new RectF(getBounds());
        // The stroke is centred on the path, so insetting by the full width keeps it inside the
        // bounds.
        bounds.inset(state.strokeWidth, state.strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(state.strokeWidth);
        paint.setColor(state.color);
        // Trims are fractions of a turn. startTrim 0.1 with state.rotation 0.25 starts at 126
        // degrees, and endTrim 0.6 gives a 180 degree sweep.
        float start = (state.startTrim + state.rotation) * 360f;
        float sweep = (state.endTrim - state.startTrim) * 360f;
        // save and restore keep the rotation from carrying over into later drawing on the same
        // canvas.
        canvas.save();
        canvas.rotate(rotation, bounds.centerX(), bounds.centerY());
        canvas.drawArc(bounds, start, sweep, false, paint);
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

    public static final class ProgressState {
        public int[] colors = {0xFF2F80ED};
        public int colorIndex;
        /**
         * colors is declared above, so colors[0] already exists when this initializer runs.
         */
        public int color = colors[0];
        public float startTrim;
        public float endTrim;
        public float rotation;
        public float startTrimStart;
        public float endTrimStart;
        public float rotationStart;
        public float radius;
        public float arcLength;
        public float strokeWidth = 5f;
        public boolean showArrow;
    }
}
