package app.anim;

import android.animation.ValueAnimator;

import com.welvelix.common.permissionguide.view.PermissionGuideTapAndEnableAnimView;

/**
 * Updates the ripple highlight alpha from the animated value.
 */
public final class HighlightAlphaListener implements ValueAnimator.AnimatorUpdateListener {
    public final PermissionGuideTapAndEnableAnimView view;

    /**
     * Creates highlight alpha listener.
     * @param view Guide view whose ripple is updated
     */
    public HighlightAlphaListener(PermissionGuideTapAndEnableAnimView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast matches ofInt(0, 255). The alpha climbs from transparent to opaque over the
        // animation.
        int alpha = (int) animation.getAnimatedValue();
        view.rippleView.setHlAlpha(alpha);
    }
}
