/*
 * Computes one frame of a spinning progress ring, writes trim and rotation values into the
 * drawable's ring state, and redraws. In the finishing pass the start trim closes toward the end
 * trim, and the rotation is interpolated toward a target derived from the starting rotation. In
 * the normal pass the start trim grows during the first half and the end trim during the second.
 * Meanwhile the drawable turns 216 degrees per cycle.
 */
package ui.progress;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import app.callback2.FormatHelper;

public final class ProgressRingAnimation extends Animation {

    public final RingDrawable.Ring ringState;
    public final RingDrawable ring;

    public ProgressRingAnimation(RingDrawable ring, RingDrawable.Ring ringState) {
        this.ring = ring;
        this.ringState = ringState;
    }

    @Override
    public final void applyTransformation(final float interpolatedTime, final Transformation t) {
        RingDrawable ringView = ring;
        boolean finishing = ringView.finishing;
        RingDrawable.Ring state = ringView.ring;
        RingDrawable.Ring newState = ringState;
        if (finishing) {
            RingDrawable.updateRingColor(interpolatedTime, newState);
            // One more than the whole 0.8 steps in the starting rotation; starting rotation 1.0
            // gives floor(1.25)+1 = 2.
            float floor = (float) (Math.floor(newState.startingRotation / 0.8f) + 1.0d);
            // The stroke width as a fraction of the circumference, passed through toRadians; this
            // minimum arc keeps the two trims from meeting.
            float minArc = (float) Math.toRadians((newState.strokeWidth / (newState.centerRadius * 6.283185307179586d)));
            float startingStartTrim = newState.startingStartTrim;
            // Linear from startingStartTrim at time 0 to startingEndTrim minus minArc at time 1,
            // leaving a gap of minArc.
            state.startTrim = (((newState.startingEndTrim - minArc) - startingStartTrim) * interpolatedTime) + startingStartTrim;
            state.endTrim = newState.startingEndTrim;
            ringView.invalidateSelf();
            float startingRotation = newState.startingRotation;
            state.rotation = FormatHelper.lerp(floor, startingRotation, interpolatedTime, startingRotation);
            ringView.invalidateSelf();
            return;
        }
        float minArc = (float) Math.toRadians((newState.strokeWidth / (newState.centerRadius * 6.283185307179586d)));
        float startingEndTrim = newState.startingEndTrim;
        float startingStartTrim = newState.startingStartTrim;
        float startingRotation = newState.startingRotation;
        RingDrawable.updateRingColor(interpolatedTime, newState);
        // The trims take turns, each easing over half the time rescaled to 0..1 and sweeping at
        // most 0.8 minus minArc; at t=0.25 the interpolator receives 0.5.
        if (interpolatedTime <= 0.5f) {
            float maxSweep = 0.8f - minArc;
            float trimProgress = RingDrawable.interpolator.getInterpolation(interpolatedTime / 0.5f);
            newState.startTrim = (trimProgress * maxSweep) + startingStartTrim;
        }
        if (interpolatedTime > 0.5f) {
            float maxSweep = 0.8f - minArc;
            float scaledTime = (interpolatedTime - 0.5f) / 0.5f;
            newState.endTrim = (RingDrawable.interpolator.getInterpolation(scaledTime) * maxSweep) + startingEndTrim;
        }
        state.rotation = (0.25f * interpolatedTime) + startingRotation;
        ringView.invalidateSelf();
        RingDrawable ringView2 = ring;
        float rotationCount = ringView2.rotationCount;
        // rotationCount runs 0..4, so each cycle adds 216 degrees and five cycles add 1080, three
        // full turns.
        ringView2.rotation = ((rotationCount / 5.0f) * 1080.0f) + (216.0f * interpolatedTime);
        ringView2.invalidateSelf();
    }

}
