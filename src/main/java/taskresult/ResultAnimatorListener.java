/*
 * Animator listener that keeps TaskResultFragment's animating flag true while an animation runs.
 * When the animation ends, it hides the transition views and shows the final result icon.
 */
package taskresult;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.ImageView;

public final class ResultAnimatorListener extends AnimatorListenerAdapter {
    public final TaskResultFragment fragment;

    public ResultAnimatorListener(TaskResultFragment taskResultFragment) {
        fragment = taskResultFragment;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        TaskResultFragment taskResultFragment = fragment;
        ImageView footerIcon = taskResultFragment.transitionOkIcon;
        // 8 is View.GONE, so the transition icon takes no layout space, just like the background
        // hidden below.
        footerIcon.setVisibility(8);
        taskResultFragment.resultIcon.setVisibility(View.VISIBLE);
        taskResultFragment.transitionBackground.setVisibility(View.GONE);
        // Cleared only at the end, so the flag stays true for the whole animation.
        taskResultFragment.animating = false;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        fragment.animating = true;
    }

}
