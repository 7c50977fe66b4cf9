/*
 * Maps an input in [0, 1] to an output using a fixed table of values. It picks the two
 * neighbouring table entries that bracket the input and passes them, with a ratio computed from
 * the index, step and input, to FormatHelper.lerp.
 */
package app.anim;

import android.view.animation.Interpolator;

import app.util.resource.ResourceCloser;

import app.callback2.FormatHelper;

public abstract class PiecewiseInterpolator implements Interpolator {
    public final float[] values;
    public final float step;

    public PiecewiseInterpolator(float[] values) {
        this.values = values;
        // step is the input width of one segment, for example 0.25 for 5 values. The table needs
        // at least two entries so that getInterpolation can read a pair.
        step = 1.0F / (values.length - 1);
    }

    @Override
    public final float getInterpolation(float input) {
        if (input >= 1) {
            return 1;
        }
        if (input <= 0) {
            return 0;
        }
        float[] values = this.values;
        // For 5 values, an input of 0.6 gives 0.6 * 4 = 2.4, so index is 2 and the pair is
        // values[2] and values[3]. The min keeps index + 1 inside the table.
        int index = Math.min((int) (input * (values.length - 1)), values.length - 2);
        return FormatHelper.lerp(values[index + 1], values[index], ResourceCloser.computeRatio(index, step, input, step), values[index]);
    }
}
