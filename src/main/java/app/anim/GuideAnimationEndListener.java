/*
 * Second phase of the permission guide loop, run when the first phase's AnimatorSet ends. It
 * resets the enable view, toggle and ripple, then plays four steps in order: a cross-fade from the
 * tap view to the enable view, a cursor glide, the toggle switching on while the cursor fades, and
 * the enable view fading out. The phase lasts 400 + 1100 + 500 + 150 + 500 = 2650 ms. Its end
 * posts a type-0 AnimationStarter, which replays phase one only while the view's animating flag is
 * set.
 */
package app.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.welvelix.common.permissionguide.view.PermissionGuideTapAndEnableAnimView;

public final class GuideAnimationEndListener extends AnimatorListenerAdapter {
    public final PermissionGuideTapAndEnableAnimView view;

    public GuideAnimationEndListener(PermissionGuideTapAndEnableAnimView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Reset animation state for next iteration
        view.enableView.setVisibility(View.VISIBLE);
        view.enableView.bringToFront();
        view.enableView.setTranslationY(0f);
        // The toggle returns to unchecked, unpressed and zero progress with its starting colours;
        // postInvalidate schedules a redraw with these values.
        view.toggleView.checked = false;
        view.toggleView.pressed = false;
        view.toggleView.progress = 0f;
        view.toggleView.thumbPaint.setColor(-5197648);
        view.toggleView.trackPaint.setColor(-7960954);
        view.toggleView.postInvalidate();
        view.rippleView.rippleVisible = true;

        // Fade out tap view, show enable text
        ValueAnimator fadeOutTap = ValueAnimator.ofFloat(0, 1);
        fadeOutTap.setDuration(400L);
        fadeOutTap.setInterpolator(new AccelerateInterpolator());
        fadeOutTap.addUpdateListener((ValueAnimator arg) -> {
            float progress = (float)arg.getAnimatedValue();
            view.enableView.setAlpha(progress);
            view.rippleView.setFraction(progress);
            view.tapView.setAlpha(1f - progress);
        });
        // The highlight stays on through the cross-fade and is hidden only once the tap view is
        // fully transparent.
        fadeOutTap.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator arg0) {
                view.rippleView.highlightVisible = false;
            }
        });

        // Move cursor to toggle switch
        ValueAnimator moveCursor = ValueAnimator.ofFloat(0f, 1f);
        moveCursor.setDuration(1100L);
        moveCursor.setInterpolator(new DecelerateInterpolator(2));
        moveCursor.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            // Offsets are fixed from animProgress when this listener is built. The start (l, t) =
            // (-60, -40) times animProgress is where TranslationUpdateListener left the cursor, so
            // there is no jump. The end is (16, -160) times it; for example, animProgress 2 moves
            // the cursor from (-120, -80) to (32, -320).
            private final float h = 76f * view.animProgress;
            private final float v = -120f * view.animProgress;
            private final float l = -60f * view.animProgress;
            private final float t = -40f * view.animProgress;

            @Override
            public void onAnimationUpdate(ValueAnimator arg) {
                float fraction = arg.getAnimatedFraction();
                view.cursorView.setTranslationX(l + h * fraction);
                view.cursorView.setTranslationY(t + v * fraction);
            }
        });

        // Click toggle (progress 0 to 1)
        ValueAnimator toggleClick = ValueAnimator.ofFloat(0f, 1f);
        toggleClick.setDuration(500L);
        toggleClick.setInterpolator(new AccelerateInterpolator());
        toggleClick.addUpdateListener((ValueAnimator a)-> {
            float fraction = a.getAnimatedFraction();
            view.toggleView.setProgress(fraction);
            // Fade out cursor as toggle clicks
            view.cursorView.setAlpha(1f - fraction);
        });
        toggleClick.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator arg0) {
                // Marks the toggle checked and zeroes its progress before setProgress drives it
                // from 0 to 1.
                view.toggleView.checked = true;
                view.toggleView.progress = 0;
            }
            @Override
            public void onAnimationEnd(Animator arg0) {
                view.toggleView.pressed = true;
                // Reset cursor position and show enable view
                view.cursorView.setTranslationX(0f);
                view.cursorView.setTranslationY(0f);
                view.enableView.setVisibility(View.VISIBLE);
            }
        });

        // Fade out enable view before starting new animation cycle
        ObjectAnimator fadeOutEnable = ObjectAnimator.ofFloat(view.enableView, View.ALPHA, 1f, 0f);
        fadeOutEnable.setDuration(500L);
        fadeOutEnable.setStartDelay(150L);
        AnimatorSet setAnimator = new AnimatorSet();
        setAnimator.playSequentially(fadeOutTap, moveCursor, toggleClick, fadeOutEnable);
        setAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Posting puts the restart on the view's message queue rather than starting new
                // animators inside this end callback.
                view.post(new AnimationStarter(view, 0));
            }
        });
        setAnimator.start();
    }
}
