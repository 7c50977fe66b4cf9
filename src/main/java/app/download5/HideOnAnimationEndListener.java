/*
 * Performs one closing action when an animation ends, chosen by mode. Modes 0 and 1 set the target
 * view GONE, and any other mode dismisses the target as a transient bottom bar.
 */
package app.download5;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.google.android.material.snackbar.BaseTransientBottomBar;

public final class HideOnAnimationEndListener extends AnimatorListenerAdapter
{
    public final int mode;
    public final Object target;

    /**
     * The target must match its mode's cast at animation end: a View for modes 0 and 1, a
     * BaseTransientBottomBar otherwise.
     */
    public HideOnAnimationEndListener(final Object target, final int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onAnimationEnd(final Animator animator) {
        switch (mode) {
            case 0: {
                ((View)this.target).setVisibility(View.GONE);
                break;
            }
            case 1: {
                ((View)this.target).setVisibility(View.GONE);
                break;
            }
            default: {
                ((BaseTransientBottomBar)this.target).dismiss();
                break;
            }
        }
    }
}
