/*
 * Applies each animation frame's value as the alpha of the center, bottom and minimal control
 * groups of a PlaybackControls, skipping any group that is null.
 */
package app.ui.helpers;

/**
 * Animator listener that propagates alpha to all transitioning sub-views.
 */
public final class ControlsAlphaListener implements android.animation.ValueAnimator.AnimatorUpdateListener {

    public final PlaybackControls controller;

    public ControlsAlphaListener(PlaybackControls controller) {
        this.controller = controller;
    }

    @Override
    public void onAnimationUpdate(android.animation.ValueAnimator animation) {
        PlaybackControls c = controller;
        // The animator must produce Float values, or this unboxing cast throws.
        float alpha = (float) animation.getAnimatedValue();
        if (c.centerControls != null) {
            c.centerControls.setAlpha(alpha);
        }
        if (c.bottomControls != null) {
            c.bottomControls.setAlpha(alpha);
        }
        if (c.minimalControls != null) {
            c.minimalControls.setAlpha(alpha);
        }
    }
}
