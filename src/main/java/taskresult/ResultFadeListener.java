/*
 * Ends the result page's entry animation: on start it marks the fragment as animating; on end it
 * hides the overlay icon and background, shows the real result icon and clears the flag.
 */
package taskresult;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class ResultFadeListener extends AnimatorListenerAdapter {
    public final TaskResultFragment fragment;

    public ResultFadeListener(TaskResultFragment taskResultFragment) {
        this.fragment = taskResultFragment;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        TaskResultFragment taskResultFragment = this.fragment;
        // The overlay and its icon go away and the real
        // result icon shows.
        taskResultFragment.transitionOkIcon.setVisibility(View.GONE);
        taskResultFragment.resultIcon.setVisibility(View.VISIBLE);
        taskResultFragment.transitionBackground.setVisibility(View.GONE);
        // The flag is cleared only after every visibility change is done.
        taskResultFragment.animating = false;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        this.fragment.animating = true;
    }
}
