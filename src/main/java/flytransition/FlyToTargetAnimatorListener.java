/*
 * Ends the fly-to-target screen once its animation finishes, removing the fragment through its
 * parent manager.
 */
package flytransition;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/** Removes the fly-to-target screen once its animation has ended. */
public final class FlyToTargetAnimatorListener extends AnimatorListenerAdapter {
    public final FlyToTargetFragment fragment;

    public FlyToTargetAnimatorListener(FlyToTargetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // A fragment no longer added is skipped. Allowing state loss lets the removal commit after
        // state is saved.
        if (fragment.isAdded()) {
            fragment.getParentFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }
}
