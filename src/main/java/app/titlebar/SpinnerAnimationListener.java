/*
 * Carries ring state between cycles of SpinnerAnimation. Each repeat copies the current values
 * into the from fields the next cycle interpolates from, and steps to the next colour. Leaving the
 * growing phase sets the duration to 1333 ms; after that each repeat advances groupRotation. Start
 * resets groupRotation to 0.
 */
package app.titlebar;

import android.view.animation.Animation;

public final class SpinnerAnimationListener implements Animation.AnimationListener {
    public final SpinnerDrawable drawable;
    public final SpinnerDrawable.Ring ring;

    public SpinnerAnimationListener(SpinnerDrawable drawable, SpinnerDrawable.Ring ring) {
        this.drawable = drawable;
        this.ring = ring;
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
        SpinnerDrawable.Ring ring2 = this.ring;
        SpinnerDrawable d = this.drawable;
        ring2.startTrim = ring2.endTrim;
        float startAngleValue = ring2.startAngle;
        ring2.startAngleFrom = startAngleValue;
        ring2.endAngleFrom = ring2.endAngle;
        // Wraps around the colours: with four of them, index 3 goes to 0.
        ring2.colorIndex = (ring2.colorIndex + 1) % ring2.colors.length;
        ring2.endTrim = startAngleValue;
        ring2.apply();

        if (d.growing) {
            d.growing = false;
            animation.setDuration(1333L);
            if (ring2.shouldReset) {
                ring2.shouldReset = false;
                ring2.apply();
                return;
            }
            return;
        }

        // Counts 0 to 4 and wraps, so 4 becomes 0.
        d.groupRotation = (d.groupRotation + 1.0f) % 5.0f;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        this.drawable.groupRotation = 0.0f;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {}
}
