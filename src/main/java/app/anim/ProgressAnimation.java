/*
 * Animates a ring-shaped progress drawable one frame at a time. On each step it reads the starting
 * trims and rotation saved in a shared ProgressState, computes new values, writes them into the
 * drawable and invalidates it so it redraws. The drawable's finishing flag picks one of two modes.
 * ProgressAnimationListener saves new starting values at every repeat, so each cycle begins where
 * the last one ended.
 */
package app.anim;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import app.util.StringUtils;

public final class ProgressAnimation extends Animation {
    public final ProgressDrawable ring;
    public final ProgressDrawable.ProgressState state;

    public ProgressAnimation(ProgressDrawable ring, ProgressDrawable.ProgressState state) {
        super();
        this.ring = ring;
        this.state = state;
    }

    /**
     * interpolatedTime runs from 0 to 1 over one cycle. ProgressDrawable.updateState is called
     * with it in both branches before any trim is set.
     */
    @Override
    public final void applyTransformation(float interpolatedTime, Transformation transformation) {
        ProgressDrawable dr = this.ring;
        // Finishing pass: the start trim closes in on the end trim, and the rotation is
        // interpolated from its saved start using a whole-number floor value.
        if (dr.finishing) {
            ProgressDrawable.ProgressState s = this.state;
            ProgressDrawable.updateState(interpolatedTime, s);
            // The perimeter is 2π·radius. arcLength divided by it, then passed through toRadians,
            // gives the trim amount kept between the two ends.
            double perimeter = 6.283185307179586 * s.radius;
            // Example: rotationStart 1.0 gives 1.0/0.8 = 1.25, floor 1, plus 1 = 2.
            float floor = (float) (Math.floor(s.rotationStart / 0.8f) + 1);
            // A linear step: at t=0 this is startTrimStart, and at t=1 it is endTrimStart minus
            // the arc term.
            float endTrim = s.startTrimStart + (((s.endTrimStart - ((float) Math.toRadians(s.arcLength / perimeter))) - s.startTrimStart) * interpolatedTime);
            dr.state.startTrim = endTrim;
            dr.state.endTrim = s.endTrimStart;
            dr.invalidateSelf();
            float rotation = StringUtils.interpolate(floor, s.rotationStart, interpolatedTime, s.rotationStart);
            dr.state.rotation = rotation;
            dr.invalidateSelf();
        } else {
            ProgressDrawable.ProgressState s = this.state;
            double perimeter = 6.283185307179586 * s.radius;
            float arcLength = (float) Math.toRadians(s.arcLength / perimeter);
            float startingEndTrim = s.endTrimStart;
            float startingStartTrim = s.startTrimStart;
            float startingRotation = s.rotationStart;
            dr.getClass();
            ProgressDrawable.updateState(interpolatedTime, s);
            // First half only: t/0.5 maps 0..0.5 onto 0..1 for the shared interpolator. The start
            // trim then grows by up to 0.8 − arcLength over its saved value; for example, t=0.25
            // feeds the interpolator 0.5.
            if (interpolatedTime <= 0.5f) {
                ProgressDrawable.ProgressState s2 = this.state;
                s2.startTrim = (((ProgressDrawable.INTERPOLATOR.getInterpolation(interpolatedTime / 0.5f) * (0.8f - arcLength)) + 0.0f) * 1.0f) + startingStartTrim;
            }
            float newEndTrim;
            // Second half only: (t−0.5)/0.5 maps 0.5..1 onto 0..1, and the end trim grows by the
            // same span. So the start trim moves first and the end trim follows.
            if (interpolatedTime > 0.5f) {
                newEndTrim = startingEndTrim + (((ProgressDrawable.INTERPOLATOR.getInterpolation((interpolatedTime - 0.5f) / 0.5f) * (0.8f - arcLength)) + 0.0f) * 1.0f);
                this.state.endTrim = newEndTrim;
            }
            ProgressDrawable progressDrawable = this.ring;
            // The state rotation gains 0.25 over a full cycle.
            progressDrawable.state.rotation = startingRotation + (0.25f * interpolatedTime);
            progressDrawable.invalidateSelf();
            progressDrawable = this.ring;
            // The drawable-level rotation uses the offset, which cycles 0..4. For example, offset
            // 2 at t=0.5 gives 2/5·1080 + 108 = 540, and offset 4 at t=1 gives 864 + 216 = 1080.
            progressDrawable.rotation = ((progressDrawable.offset / 5.0f) * 1080.0f) + (216.0f * interpolatedTime);
            progressDrawable.invalidateSelf();
        }
    }
}
