/*
 * Implements every AnimationListener callback with an empty body, for callers that must pass a
 * listener but need no notifications.
 */
package app.preview;

import android.view.animation.Animation;

/**
 * Animation listener that ignores all callbacks.
 */
public final class NoOpAnimationListener implements Animation.AnimationListener {
    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
