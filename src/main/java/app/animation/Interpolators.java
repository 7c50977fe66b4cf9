/*
 * Provides a shared identity interpolator whose output equals its input progress.
 */
package app.animation;

import android.animation.TimeInterpolator;

public final class Interpolators {
    public static final Linear LINEAR = new Linear();

    public static final class Linear implements TimeInterpolator {
        @Override
        public float getInterpolation(float input) {
            return input;
        }
    }
}
