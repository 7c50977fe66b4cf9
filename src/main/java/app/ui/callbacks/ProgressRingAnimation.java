/*
 * Computes one frame of a spinning ring from the animation's interpolated time f. Each cycle
 * starts from the ring state's starting trims and rotation, which ProgressRingAnimationListener
 * snapshots on every repeat, and moves the trims and rotation away from those values. While the
 * drawable is finishing, the frame instead moves the start trim and rotation toward fixed targets.
 */
package app.ui.callbacks;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.applovin.impl.kf_2;

public final class ProgressRingAnimation extends Animation {
    public final RingProgressDrawable drawable;
    public final RingProgressDrawable.RingState ringState;

    public ProgressRingAnimation(RingProgressDrawable drawable, RingProgressDrawable.RingState ringState) {
        this.drawable = drawable;
        this.ringState = ringState;
    }

    @Override
    public final void applyTransformation(float f, Transformation transformation) {
        RingProgressDrawable drawable = this.drawable;
        boolean finishing = drawable.finishing;
        RingProgressDrawable.RingState ringState = this.ringState;
        float rotation;
        float start2;
        float end2;
        if (finishing) {
            // The target rotation is one more than startingRotation divided by 0.8, rounded down.
            // For startingRotation 0.5 that gives floor(0.625) + 1 = 1.0.
            end2 = (float) (Math.floor(ringState.startingRotation / 0.8F) + 1.0);
            start2 = ringState.startingStartTrim;
            ringState.startTrim = kf_2.a(ringState.startingEndTrim, start2, f, start2);
            ringState.invalidate();
            rotation = ringState.startingRotation;
            ringState.rotation = kf_2.a(end2, rotation, f, rotation);
            ringState.invalidate();
            // The early return leaves the end trim and the drawable's own rotation unchanged while
            // finishing.
            return;
        }
        // Minimum arc: the arc length relative to the ring's circumference
        float minArc = (float) Math.toRadians(ringState.minArcLength / (ringState.ringRadius * 6.283185307179586));
        end2 = ringState.startingEndTrim;
        start2 = ringState.startingStartTrim;
        rotation = ringState.startingRotation;
        // Over one cycle the end trim grows by 0.8 minus the minimum arc along the end
        // interpolator's curve. The start trim below grows by the full 0.8 along its own curve.
        ringState.endTrim = RingProgressDrawable.END_INTERPOLATOR.getInterpolation(f) * (0.8F - minArc) + end2;
        ringState.invalidate();
        ringState.startTrim = RingProgressDrawable.START_INTERPOLATOR.getInterpolation(f) * 0.8F + start2;
        ringState.invalidate();
        ringState.rotation = 0.25F * f + rotation;
        ringState.invalidate();
        // rotationCount takes the values 0 to 4, so this spans 0 to 720 across five cycles. For
        // example, rotationCount 4 at f = 1 gives 4 / 5 * 720 + 144 = 720.
        drawable.rotation = drawable.rotationCount / 5.0F * 720.0F + f * 144.0F;
        drawable.invalidateSelf();
    }
}
