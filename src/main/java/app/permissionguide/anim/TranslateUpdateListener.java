/*
 * Moves the guide's hand image from its rest position to an offset scaled by screen density as the
 * animation progresses. It uses the animated fraction, not the animated value, so it works with
 * any value type.
 */
package app.permissionguide.anim;

import android.animation.ValueAnimator;

import com.welvelix.common.runtimepermissionguide.ui.view.RuntimePermissionGuideView;

public final class TranslateUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final RuntimePermissionGuideView guideView;
    public final float offsetX;
    public final float offsetY;

    public TranslateUpdateListener(RuntimePermissionGuideView guideView) {
        this.guideView = guideView;
        // The target (-60, -40) dp is the same point that GuideAnimationListener's move animation
        // starts from.
        this.offsetX = -60.0F * guideView.density;
        this.offsetY = -40.0F * guideView.density;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        // At fraction 0.5 with density 2, the translation is (-60, -40) px, half of the (-120,
        // -80) px target.
        float fraction = animator.getAnimatedFraction();
        float translationX = this.offsetX * fraction;
        this.guideView.handImageView.setTranslationX(translationX);
        float translationY = this.offsetY * fraction;
        this.guideView.handImageView.setTranslationY(translationY);
    }
}
