package app.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.welvelix.common.permissionguide.view.PermissionGuideTapAndEnableAnimView;

/**
 * Turns on the ripple highlight when the animation begins.
 */
public final class AnimationStartListener extends AnimatorListenerAdapter {
    public final PermissionGuideTapAndEnableAnimView view;

    /**
     * Creates start listener.
     * @param view Guide view whose ripple is updated
     */
    public AnimationStartListener(PermissionGuideTapAndEnableAnimView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // Attached to the first animator of the cycle, so the highlight shows from the start. The
        // fade-out step in GuideAnimationEndListener clears it.
        view.rippleView.highlightVisible = true;
    }
}
