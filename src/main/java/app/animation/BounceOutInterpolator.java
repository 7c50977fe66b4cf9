/*
 * Maps animation progress to a bounce-out curve built from four parabolic segments that each end
 * at 1.0 and rise to it again with smaller bounces.
 */
package app.animation;

import android.animation.TimeInterpolator;

public final class BounceOutInterpolator implements TimeInterpolator {
    @Override
    public float getInterpolation(final float t) {
        final float t1 = t / 1.0f;
        float output;
        // For t = 0.2 the first segment gives 7.5625 * 0.04 = 0.3025; at t = 1 the last segment
        // yields 0.015625 + 0.984375 = 1.
        if (t1 < 0.36363637f) {
            output = 7.5625f * t1 * t1;
        } else if (t1 < 0.72727275f) {
            final float p = t1 - 0.54545456f;
            output = 7.5625f * p * p + 0.75f;
        } else if (t1 < 0.90909094f) {
            final float p = t1 - 0.8181818f;
            output = 7.5625f * p * p + 0.9375f;
        } else {
            final float p = t1 - 0.95454544f;
            output = 7.5625f * p * p + 0.984375f;
        }
        return output;
    }
}
