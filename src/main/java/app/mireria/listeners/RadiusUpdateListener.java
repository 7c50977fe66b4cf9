/*
 * On every animation frame, copies the animator's current value into the shrinkFactor field of one
 * MagicCirclesView and asks that view to redraw.
 */
package app.mireria.listeners;

import android.animation.ValueAnimator;

import com.belrovio.mireria.ui.view.MagicCirclesView;

/**
 * Feeds the animated value into the circles radius percent of a MagicCirclesView.
 */
public final class RadiusUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final MagicCirclesView magicCirclesView;

    public RadiusUpdateListener(MagicCirclesView magicCirclesView) {
        this.magicCirclesView = magicCirclesView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Requires a Float-valued animator; any other value type throws ClassCastException here.
        magicCirclesView.shrinkFactor = (Float) valueAnimator.getAnimatedValue();
        magicCirclesView.invalidate();
    }
}
