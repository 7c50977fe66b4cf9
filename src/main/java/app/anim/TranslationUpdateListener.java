package app.anim;

import android.animation.ValueAnimator;

import com.welvelix.common.permissionguide.view.PermissionGuideTapAndEnableAnimView;

/**
 * Moves the cursor by (-60, -40) scaled by the view's animProgress factor, in step with the animated fraction.
 */
public final class TranslationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final float translationX;
    public final float translationY;
    public final PermissionGuideTapAndEnableAnimView view;

    /**
     * Creates translation listener.
     * @param view Guide view whose cursor is moved
     */
    public TranslationUpdateListener(PermissionGuideTapAndEnableAnimView view) {
        this.view = view;

        // Final offsets scaled by the view's factor
        translationX = view.animProgress * -60f;
        translationY = view.animProgress * -40f;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float fraction = animation.getAnimatedFraction();

        // Scale offsets by the animated fraction
        view.cursorView.setTranslationX(translationX * fraction);
        view.cursorView.setTranslationY(translationY * fraction);
    }
}
