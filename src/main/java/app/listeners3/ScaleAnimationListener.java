/*
 * Both scale axes receive the same value, so okIcon keeps its proportions while it grows or
 * shrinks.
 */
package app.listeners3;

import android.animation.ValueAnimator;

import com.belrovio.mireria.ui.activity.CleanJunkActivity;

import app.lifecycle2.Logger2;

/**
 * Scales the activity's icon view with the animated value.
 */
public final class ScaleAnimationListener implements ValueAnimator.AnimatorUpdateListener {

    public final CleanJunkActivity activity;

    public ScaleAnimationListener(CleanJunkActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        Logger2 logger = CleanJunkActivity.LOG;
        CleanJunkActivity activity = this.activity;
        activity.getClass();
        // The animator must emit Float values, as from ofFloat. An Integer value fails this cast
        // with ClassCastException.
        float newValue = ((Float) animation.getAnimatedValue()).floatValue();
        activity.okIcon.setScaleX(newValue);
        activity.okIcon.setScaleY(newValue);
    }
}
