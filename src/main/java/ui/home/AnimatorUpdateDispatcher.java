/*
 * Routes a ValueAnimator's per-frame updates to one of three targets, chosen by mode. Mode 0
 * copies the animated Float into a NewTabAnimationView's progress and redraws it. Mode 1 hands the
 * target and the animator to another helper. Any other mode updates an Indicator and notifies that
 * Indicator's progress listener.
 */
package ui.home;

import android.animation.ValueAnimator;

import com.jalnolin.ui.views.Indicator;
import com.sollevik.feature.browser.ui.view.NewTabAnimationView;

public final class AnimatorUpdateDispatcher
        implements ValueAnimator.AnimatorUpdateListener {
    // Selects how the target object is updated
    public final int mode;
    /**
     * Cast in onAnimationUpdate to the type the mode expects, so a mode paired with the wrong
     * target type throws ClassCastException on the first frame.
     */
    public final Object target;

    public AnimatorUpdateDispatcher(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        Object target = this.target;
        switch (this.mode) {
            case 0:
                Object animatedValue = animation.getAnimatedValue();
                NewTabAnimationView newTabAnimationView = (NewTabAnimationView) target;
                newTabAnimationView.progress = (Float) animatedValue;
                newTabAnimationView.invalidate();
                return;
            case 1:
                io.bidmachine.media3.ui.j_2.e((io.bidmachine.media3.ui.j_2) target, animation);
                return;
            default:
                Indicator indicator = (Indicator) target;
                // The value is stored before the listener runs, so the listener sees the same
                // progress the next draw will use.
                float progress = indicator.progress = (Float) animation.getAnimatedValue();
                indicator.progressListener.onProgress(progress);
                indicator.postInvalidateOnAnimation();
                return;
        }
    }
}
