/*
 * Animates an indicator's bottom offset through its animation holder. Each frame stores the
 * animator's value, schedules a redraw and passes the new offset to every dot holder of the
 * indicator.
 */
package app.ui.callbacks;

import android.animation.ValueAnimator;

import com.jalnolin.ui.views.Indicator;

public final class IndicatorBottomUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final Indicator.AnimationHolder owner;

    public IndicatorBottomUpdateListener(Indicator.AnimationHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        Indicator indicator = owner.indicator;
        indicator.bottomOffset = (float) animation.getAnimatedValue();
        indicator.postInvalidateOnAnimation();
        // With no dots, only the offset and the redraw change.
        for (Indicator.DotHolder dot : indicator.dots) {
            dot.update(indicator.bottomOffset);
        }
    }
}
