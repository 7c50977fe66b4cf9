/*
 * On every animation frame, writes the animator's current value into the rotation field of one
 * MagicCirclesView and asks the view to redraw.
 */
package app.mireria.listeners;

import android.animation.ValueAnimator;

import com.belrovio.mireria.ui.view.MagicCirclesView;

/**
 * Feeds the animated value into the circles scale of a MagicCirclesView.
 */
public final class ScaleUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final MagicCirclesView magicCirclesView;

    public ScaleUpdateListener(MagicCirclesView magicCirclesView) {
        this.magicCirclesView = magicCirclesView;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        magicCirclesView.rotation = (Float) valueAnimator.getAnimatedValue();
        // Without invalidate, the new rotation would be stored but not drawn until something else
        // triggers a redraw.
        magicCirclesView.invalidate();
    }
}
