/*
 * Forwards each animated value to the guide's ripple description view as its highlight alpha. The
 * animator must produce Integer values, for example one built with ValueAnimator.ofInt.
 */
package app.permissionguide.anim;

import android.animation.ValueAnimator;

import com.welvelix.common.runtimepermissionguide.ui.view.RuntimePermissionGuideView;

public final class HighlightAlphaListener implements ValueAnimator.AnimatorUpdateListener {
    public final RuntimePermissionGuideView guideView;

    public HighlightAlphaListener(RuntimePermissionGuideView guideView) {
        this.guideView = guideView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        // A Float-valued animator would make this cast throw ClassCastException.
        int alpha = (Integer) animator.getAnimatedValue();
        this.guideView.rippleDescView.setHlAlpha(alpha);
    }
}
