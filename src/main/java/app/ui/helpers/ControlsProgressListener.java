/*
 * Forwards every animated float from a ValueAnimator to setAnimationProgress on the held controls,
 * keeping no state besides that reference.
 */
package app.ui.helpers;

/**
 * Animator listener that forwards the animated value to the controls.
 */
public final class ControlsProgressListener implements android.animation.ValueAnimator.AnimatorUpdateListener {

    public final PlaybackControls controller;

    public ControlsProgressListener(PlaybackControls controller) {
        this.controller = controller;
    }

    @Override
    public void onAnimationUpdate(android.animation.ValueAnimator animation) {
        PlaybackControls c = controller;
        // Needs Float values, such as those from ValueAnimator.ofFloat.
        float progress = (float) animation.getAnimatedValue();
        c.setAnimationProgress(progress);
    }
}
