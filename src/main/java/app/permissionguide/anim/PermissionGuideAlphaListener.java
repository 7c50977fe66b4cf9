/*
 * Sets the guide's hand image alpha from each animated value. The animator must produce Float
 * values, for example one built with ValueAnimator.ofFloat, or the cast below fails.
 */
package app.permissionguide.anim;

import android.animation.ValueAnimator;

import com.welvelix.common.runtimepermissionguide.ui.view.RuntimePermissionGuideView;

public final class PermissionGuideAlphaListener implements ValueAnimator.AnimatorUpdateListener {
    public final RuntimePermissionGuideView guideView;

    public PermissionGuideAlphaListener(RuntimePermissionGuideView guideView) {
        this.guideView = guideView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        // Unboxing assumes a Float value, so an Integer animator throws ClassCastException here.
        float alpha = (Float) animator.getAnimatedValue();
        this.guideView.handImageView.setAlpha(alpha);
    }
}
