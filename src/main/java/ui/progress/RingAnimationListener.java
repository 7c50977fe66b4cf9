/*
 * Advances the progress ring from one animation cycle to the next. On each repeat it saves the
 * current trims and rotation as the next cycle's starting values, moves to the next colour and
 * collapses the arc to its end point. A finishing cycle switches back to normal mode and resets
 * the duration; otherwise the rotation count steps through 0 to 4.
 */
package ui.progress;

import android.view.animation.Animation;

public final class RingAnimationListener implements Animation.AnimationListener {

    public final RingDrawable.Ring ringState;
    public final RingDrawable ring;

    public RingAnimationListener(RingDrawable ring, RingDrawable.Ring ringState) {
        this.ring = ring;
        this.ringState = ringState;
    }

    @Override
    public final void onAnimationEnd(final Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(final Animation animation) {
        RingDrawable.Ring state = ringState;
        state.startingStartTrim = state.startTrim;
        state.startingEndTrim = state.endTrim;
        state.startingRotation = state.rotation;
        // Wraps around; with three colours, index 2 becomes 0.
        state.colorIndex = (state.colorIndex + 1) % state.colors.length;
        state.currentColor = state.colors[state.colorIndex];
        state.startTrim = state.endTrim;
        RingDrawable ringView = ring;
        boolean finishing = ringView.finishing;
        if (finishing) {
            ringView.finishing = false;
            animation.setDuration(1332L);
            ringView.showArrow(false);
            return;
        }
        float rotationCount = ringView.rotationCount;
        ringView.rotationCount = (rotationCount + 1.0f) % 5.0f;
    }

    @Override
    public final void onAnimationStart(final Animation animation) {
        // Every start restarts the drawable's rotation from its first cycle.
        ring.rotationCount = 0.0f;
    }

}
