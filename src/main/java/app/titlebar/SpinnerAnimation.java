/*
 * Computes one frame of a spinner drawable's animation, writing trim and angle values into its
 * Ring and calling apply after each write. While growing, two values are interpolated by
 * FormatHelper.lerp. Otherwise start and end trim are eased by the drawable's two interpolators,
 * endAngle gains a quarter per cycle, the drawable's rotation is set, and the drawable stops once
 * its view is detached. SpinnerAnimationListener refreshes the from values on each repeat.
 */
package app.titlebar;

import app.callback2.FormatHelper;

import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class SpinnerAnimation extends Animation {
    public final SpinnerDrawable drawable;
    public final SpinnerDrawable.Ring ring;

    public SpinnerAnimation(SpinnerDrawable drawable, SpinnerDrawable.Ring ring) {
        this.drawable = drawable;
        this.ring = ring;
    }

    @Override
    public final void applyTransformation(float t, Transformation transformation) {
        SpinnerDrawable d = this.drawable;
        SpinnerDrawable.Ring ring2 = this.ring;
        if (d.growing) {
            float originalEndAngle = ring2.endAngleFrom;
            // floor(endAngleFrom / 0.8) + 1: for 1.0 this is floor(1.25) + 1 = 2.0.
            float newEndAngle = (float) (Math.floor(originalEndAngle / 0.8f) + 1.0d);
            ring2.endTrim = FormatHelper.lerp(ring2.startAngleFrom, ring2.startTrim, t, ring2.startTrim);
            ring2.apply();
            ring2.endAngle = FormatHelper.lerp(newEndAngle, originalEndAngle, t, originalEndAngle);
            ring2.apply();
            return;
        }
        // Total rotation over circumference * 2π, converted by toRadians; it reduces how far the
        // start advances.
        float groupProgress = (float) Math.toRadians(ring2.totalRotation / (ring2.circumference * 6.283185307179586d));

        float start = ring2.startAngleFrom;
        float startTrim = ring2.startTrim;
        float endAngle = ring2.endAngleFrom;

        float startAngle = start + (SpinnerDrawable.START_INTERPOLATOR.getInterpolation(t) * (0.8f - groupProgress));
        float endTrim = startTrim + (0.8f * SpinnerDrawable.END_INTERPOLATOR.getInterpolation(t));
        // When start and end trim drift apart by 1 or more, start is pinned to endTrim + 0.5.
        float finalStartAngle = Math.abs(startAngle - endTrim) >= 1.0f ? endTrim + 0.5f : startAngle;

        ring2.startAngle = finalStartAngle;
        ring2.apply();
        ring2.endTrim = endTrim;
        ring2.apply();
        ring2.endAngle = endAngle + (0.25f * t);
        ring2.apply();

        // groupRotation runs 0 to 4, giving bases 0, 144 … 576, and each cycle adds up to 144: t =
        // 0.5 with groupRotation 2 gives 72 + 288 = 360.
        d.rotation = (t * 144.0f) + ((d.groupRotation / 5.0f) * 720.0f);
        d.invalidateSelf();

        // A view removed from its parent stops the drawable.
        if (d.view.getParent() == null) {
            d.stop();
        }
    }
}
