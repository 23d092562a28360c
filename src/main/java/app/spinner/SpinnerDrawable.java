/*
 * Draws a spinner of twelve capsule bars around the center and redraws it as a repeating animator
 * advances. Each update snaps the animated value to a multiple of 30, stores it in angle and
 * invalidates. draw then rotates the whole set by angle. start adds the update listener and stop
 * removes it, so the two calls must be paired.
 */
package app.spinner;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;

public final class SpinnerDrawable extends SpinnerBaseDrawable implements Animatable, ValueAnimator.AnimatorUpdateListener {

    public ValueAnimator animator;
    public Path path;
    public int lastWidth = 0;
    public int lastHeight = 0;

    public int angle = 0;

    public SpinnerDrawable() {
        super();
        path = new Path();

        // The animator runs linearly (null interpolator) from 30 to 3600 over 10 s and repeats
        // forever, which is roughly one turn per second taken in 30-degree jumps.
        animator = ValueAnimator.ofInt(30, 3600);
        animator.setDuration(10000);
        animator.setInterpolator(null);
        animator.setRepeatCount(-1);
        animator.setRepeatMode(ValueAnimator.RESTART);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect r;

        r = getBounds();
        int width = r.width();
        int height = r.height();

        // Bar radius grows with width and is at least 1: width 44 gives p = 2, so the capsule
        // spans x 32 to 44 at mid-height.
        float p = Math.max(1.0f, width / 22.0f);

        // The path is rebuilt only when the size changes. It starts empty, so zero-size bounds
        // draw nothing.
        if ((lastWidth != width) || (lastHeight != height)) {
            path.reset();
            path.addCircle(width - p, height / 2.0f, p, Path.Direction.CW);
            path.addRect(width - p * 5, height / 2.0f - p, width - p, height / 2.0f + p, Path.Direction.CW);
            path.addCircle(width - p * 5, height / 2.0f, p, Path.Direction.CW);

            lastWidth = width;
            lastHeight = height;
        }

        canvas.save();

        canvas.rotate(angle, width / 2.0f, height / 2.0f);

        for (int i = 0; i < 12; i++) {
            // Alpha rises by 17 per bar, from 85 on the first bar to 255 on the eleventh.
            paint.setAlpha((i + 5) * 17);

            canvas.rotate(30, width / 2.0f, height / 2.0f);
            canvas.drawPath(path, paint);
        }

        canvas.restore();
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }

    @Override
    public void start() {
        if (!animator.isRunning()) {
            animator.addUpdateListener(this);
            animator.start();
        }

    }

    @Override
    public void stop() {
        if (animator.isRunning()) {
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            animator.cancel();
        }
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int value = (int) animation.getAnimatedValue();
        angle = (value / 30) * 30;

        invalidateSelf();
    }

}
