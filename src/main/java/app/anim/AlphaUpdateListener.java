package app.anim;

import android.animation.ValueAnimator;

import com.welvelix.common.permissionguide.view.PermissionGuideTapAndEnableAnimView;

/**
 * Updates cursor view alpha from the animated value.
 */
public final class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final PermissionGuideTapAndEnableAnimView view;

    /**
     * Creates alpha listener.
     * @param view Guide view whose cursor is updated
     */
    public AlphaUpdateListener(PermissionGuideTapAndEnableAnimView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast matches ofFloat, so the boxed value is a Float. Reusing this listener with an
        // int animator throws ClassCastException.
        float alpha = (float) animation.getAnimatedValue();
        view.cursorView.setAlpha(alpha);
    }
}
