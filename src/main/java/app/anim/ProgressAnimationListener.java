/*
 * Animation listener paired with ProgressAnimation. At each repeat it copies the current trims and
 * rotation into the saved start fields that the animation interpolates from, and moves to the next
 * color. It then either leaves finishing mode or steps the drawable's offset. Starting the
 * animation resets the offset.
 */
package app.anim;

import android.view.animation.Animation;

public final class ProgressAnimationListener implements Animation.AnimationListener {
    public final ProgressDrawable ring;
    public final ProgressDrawable.ProgressState state;

    public ProgressAnimationListener(ProgressDrawable ring, ProgressDrawable.ProgressState state) {
        this.ring = ring;
        this.state = state;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
        ProgressDrawable.ProgressState s = this.state;
        // These copies must happen before the next frame, because ProgressAnimation computes every
        // value from these start fields.
        s.startTrimStart = s.startTrim;
        s.endTrimStart = s.endTrim;
        s.rotationStart = s.rotation;
        // The index wraps around the color array; with four colors, index 3 goes to 0.
        s.colorIndex = (s.colorIndex + 1) % s.colors.length;
        s.color = s.colors[s.colorIndex];
        s.startTrim = s.endTrim;
        // Leaving finishing mode sets the duration to 1332 ms and clears the arrow. The offset is
        // not stepped on this repeat.
        if (this.ring.finishing) {
            this.ring.finishing = false;
            animation.setDuration(1332L);
            ProgressDrawable.ProgressState s2 = this.ring.state;
            if (s2.showArrow) {
                s2.showArrow = false;
                this.ring.invalidateSelf();
                return;
            }
            return;
        }
        ProgressDrawable d = this.ring;
        // The offset cycles 0, 1, 2, 3, 4, 0 and feeds the rotation formula in ProgressAnimation.
        d.offset = (d.offset + 1.0f) % 5.0f;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        this.ring.offset = 0.0f;
    }
}
