/*
 * Animates a single dot. Each frame writes the animator's float value into the indicator's
 * dotValues slot at this dot's index and schedules a redraw.
 */
package app.ui.callbacks;

import android.animation.ValueAnimator;

import com.jalnolin.ui.views.Indicator;

public final class IndicatorDotUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final Indicator.DotHolder dot;

    public IndicatorDotUpdateListener(Indicator.DotHolder dot) {
        this.dot = dot;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        Indicator.DotHolder dot = this.dot;
        Indicator indicator = dot.indicator;
        // The index must lie within dotValues, or this write throws
        // ArrayIndexOutOfBoundsException.
        indicator.dotValues[dot.index] = (float) animator.getAnimatedValue();
        indicator.postInvalidateOnAnimation();
    }
}
