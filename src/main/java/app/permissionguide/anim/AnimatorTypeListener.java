/*
 * Animator listener whose behavior is chosen by an integer type given at construction, with the
 * target cast to whatever class that type expects. Type 0 shows the guide's highlight on start.
 * Type 1 turns a toggle switch off on end, and type 2 drives a clean screen's result animation on
 * end. Other types fall back to the adapter's empty callbacks.
 */
package app.permissionguide.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.belrovio.mireria.ui.activity.CleanJunkActivity;
import com.welvelix.common.runtimepermissionguide.ui.view.RuntimePermissionGuideView;

import toggle.ToggleController;

public final class AnimatorTypeListener extends AnimatorListenerAdapter {
    public final int type;
    public final Object target;

    /**
     * The target must be of the class that the given type casts to, or the callback throws
     * ClassCastException.
     */
    public AnimatorTypeListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * Only type 0 acts on start. The other types do their work on end.
     */
    @Override
    public void onAnimationStart(Animator animation) {
        switch (type) {
            case 0 -> ((RuntimePermissionGuideView) this.target).rippleDescView.highlightVisible = true;
            default -> super.onAnimationStart(animation);
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        switch (type) {
            case 1 -> ((ToggleController) this.target).switchState.setOn(false);
            case 2 -> {
                CleanJunkActivity activity = (CleanJunkActivity) this.target;
                // pendingResultAnimation is set on every end, but the result animation starts
                // here only if cleanFinished is already true.
                activity.pendingResultAnimation = true;
                if (activity.cleanFinished) {
                    activity.startResultAnimation();
                }
            }
            default -> super.onAnimationEnd(animation);
        }
    }
}
