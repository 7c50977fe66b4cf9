package app.listeners3;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.belrovio.mireria.ui.activity.CleanJunkActivity;

/**
 * Marks the animation as finished and starts the result animation once cleaning is done.
 */
public final class AnimationEndListener extends AnimatorListenerAdapter {

    public final CleanJunkActivity activity;

    public AnimationEndListener(CleanJunkActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        CleanJunkActivity activity = this.activity;
        // The flag is set even while cleaning is still running, recording that the animation has
        // ended.
        activity.pendingResultAnimation = true;
        // The result animation starts here only if cleaning has already finished.
        if (activity.cleanFinished) {
            activity.startResultAnimation();
        }
    }
}
