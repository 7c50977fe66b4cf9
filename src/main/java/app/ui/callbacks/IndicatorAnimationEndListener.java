/*
 * Ends an indicator's animation when the animator finishes. It first calls the indicator's
 * finishAnimation and only then clears the animating flag, so the flag is still set during that
 * call.
 */
package app.ui.callbacks;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.jalnolin.ui.views.Indicator;

public final class IndicatorAnimationEndListener extends AnimatorListenerAdapter {
    public final Indicator indicator;

    public IndicatorAnimationEndListener(Indicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        Indicator indicator = this.indicator;
        indicator.finishAnimation();
        indicator.animating = false;
    }
}
