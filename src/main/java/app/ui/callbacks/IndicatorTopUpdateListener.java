/*
 * Animates an indicator's top offset in the same way the bottom listener handles the bottom edge.
 * Each frame stores the value as topOffset, schedules a redraw and passes the offset to each dot
 * holder.
 */
package app.ui.callbacks;

import android.animation.ValueAnimator;

import com.jalnolin.ui.views.Indicator;

public final class IndicatorTopUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final Indicator.AnimationHolder owner;

    public IndicatorTopUpdateListener(Indicator.AnimationHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        Indicator indicator = owner.indicator;
        indicator.topOffset = (float) animation.getAnimatedValue();
        indicator.postInvalidateOnAnimation();
        // Dots get the offset through the same update method the bottom listener calls, so they
        // receive only the value and not which edge changed.
        for (Indicator.DotHolder dot : indicator.dots) {
            dot.update(indicator.topOffset);
        }
    }
}
