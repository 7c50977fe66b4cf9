/*
 * Ends a countdown: when the animator finishes, it clears the dialog's countingDown flag, makes
 * the dialog cancelable and dismisses it if it is still attached to a fragment manager.
 */
package app.ads.countdown;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class CountDownEndListener extends AnimatorListenerAdapter
{
    public final BaseAdCountDownDialog dialog;

    public CountDownEndListener(BaseAdCountDownDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final void onAnimationEnd(Animator animation)
    {
        BaseAdCountDownDialog dialog = this.dialog;
        dialog.countingDown = false;
        dialog.setCancelable(true);
        if (dialog.isAdded() && dialog.getFragmentManager() != null)
        {
            dialog.dismissSafely(dialog.getActivity());
        }
    }
}
