/*
 * Maps animation progress to a bounce-in curve by mirroring the four-parabola bounce-out: it
 * reverses time, evaluates the bounce, and subtracts the result from one.
 */
package app.animation;

import android.animation.TimeInterpolator;

public final class BounceInInterpolator implements TimeInterpolator {
    @Override
    public float getInterpolation(final float t) {
        final float t1 = 1.0f - t;

        float output;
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

        // At t = 0, t1 = 1 takes the last branch: p = 0.04545456, 7.5625 * p * p = 0.015625, plus
        // 0.984375 gives 1, so the result is 0.
        return 1.0f- output;
    }
}
