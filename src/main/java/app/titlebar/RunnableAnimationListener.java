/*
 * Animation listener that ignores start and repeat events and, when the animation ends, runs
 * endAction if it is non-null.
 */
package app.titlebar;

import android.view.animation.Animation;

public final class RunnableAnimationListener implements Animation.AnimationListener {
    public final Runnable endAction = null;

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        Runnable local = this.endAction;
        if (local != null) {
            local.run();
        }

    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
