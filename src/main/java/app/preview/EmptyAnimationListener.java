/*
 * Implements Animation.AnimationListener with all three callbacks left empty, so registering it
 * adds nothing at animation start, repeat or end.
 */
package app.preview;

import android.view.animation.Animation;

public final class EmptyAnimationListener implements Animation.AnimationListener {
    @Override
    public final void onAnimationEnd(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
