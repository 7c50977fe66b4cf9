/*
 * Listens to an animation but does nothing on start or end, for places where a listener object is
 * required.
 */
package app.ui.callbacks;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class EmptyAnimatorListener extends AnimatorListenerAdapter {

    public EmptyAnimatorListener() {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
    }
}
