/*
 * Advances the ring spinner between cycles of ProgressRingAnimation. On start it resets the
 * drawable's rotation count. On each repeat it snapshots the current trims and rotation as the
 * starting point of the next cycle, which that animation reads every frame.
 */
package app.ui.callbacks;

import android.view.animation.Animation;

public final class ProgressRingAnimationListener implements Animation.AnimationListener {

    public final RingProgressDrawable drawable;
    public final RingProgressDrawable.RingState ringState;

    public ProgressRingAnimationListener(RingProgressDrawable drawable, RingProgressDrawable.RingState ringState) {
        this.drawable = drawable;
        this.ringState = ringState;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        drawable.rotationCount = 0.0F;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
        RingProgressDrawable.RingState ringState = this.ringState;
        // The snapshot must come before startTrim is overwritten below, so the next cycle starts
        // from the position just reached.
        ringState.startingStartTrim = ringState.startTrim;
        ringState.startingEndTrim = ringState.endTrim;
        ringState.startingRotation = ringState.rotation;
        ringState.cycleIndex = (ringState.cycleIndex + 1) % ringState.cycleValues.length;
        ringState.startTrim = ringState.endTrim;
        ringState.invalidate();
        RingProgressDrawable drawable = this.drawable;
        // A finishing cycle clears the flag and sets a 1333 ms duration. Otherwise rotationCount
        // steps through 0 to 4 and wraps, so 4 becomes 0.
        if (drawable.finishing) {
            drawable.finishing = false;
            animation.setDuration(1333L);
        } else {
            drawable.rotationCount = (drawable.rotationCount + 1.0F) % 5.0F;
        }
    }
}
