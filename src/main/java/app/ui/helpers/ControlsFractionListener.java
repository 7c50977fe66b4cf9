/*
 * Passes each frame's animated float to PlaybackControls.setAnimationProgress, which makes all the
 * view changes.
 */
package app.ui.helpers;

/**
 * Animator listener that forwards the animated value to the controls.
 */
public final class ControlsFractionListener implements android.animation.ValueAnimator.AnimatorUpdateListener {

    public final PlaybackControls controller;

    public ControlsFractionListener(PlaybackControls controller) {
        this.controller = controller;
    }

    @Override
    public void onAnimationUpdate(android.animation.ValueAnimator animation) {
        PlaybackControls c = controller;
        // Needs a float animator, because an int or object value makes this cast throw.
        float progress = (float) animation.getAnimatedValue();
        c.setAnimationProgress(progress);
    }
}
