/*
 * Drives an indicator's progress from a ValueAnimator. Each frame's value is stored as progress,
 * passed to the progress target, and a redraw is scheduled for the next animation frame.
 */
package app.ui.callbacks;

import android.animation.ValueAnimator;

import com.jalnolin.ui.views.Indicator;

public final class IndicatorAnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final Indicator indicator;

    public IndicatorAnimationUpdateListener(Indicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        Indicator indicator = this.indicator;
        // The cast unboxes the animated value, so the animator must produce Float values.
        indicator.progress = (float) animation.getAnimatedValue();
        indicator.progressTarget.update(indicator.progress);
        indicator.postInvalidateOnAnimation();
    }
}
