/*
 * Plays the permission-guide demonstration once a preceding animation ends, by resetting the guide
 * views and running four animators in sequence. The first fades the grant view in while the intro
 * view fades out. The second moves the hand image and the third animates the toggle to checked
 * while the hand fades. The last fades the grant view out after a delay. A ResetViewRunnable is
 * posted at the end.
 */
package app.permissionguide.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.welvelix.common.runtimepermissionguide.ui.view.RuntimePermissionGuideView;
import com.welvelix.common.runtimepermissionguide.ui.view.ToggleView;

public final class GuideAnimationListener extends AnimatorListenerAdapter {
    public final RuntimePermissionGuideView guideView;

    public GuideAnimationListener(RuntimePermissionGuideView guideView) {
        this.guideView = guideView;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // Resets the grant view and the toggle before the sequence, so each run starts from the
        // same unchecked, unpressed state.
        this.guideView.grantPermissionView.setVisibility(View.VISIBLE);
        this.guideView.grantPermissionView.bringToFront();
        this.guideView.grantPermissionView.setTranslationY(0.0F);
        ToggleView toggleView = this.guideView.toggleView;
        toggleView.checked = false;
        toggleView.pressed = false;
        toggleView.progress = 0.0F;
        toggleView.thumbPaint.setColor(-5197648);
        toggleView.trackPaint.setColor(-7960954);
        toggleView.postInvalidate();
        this.guideView.rippleDescView.rippleVisible = true;
        // The grant view's alpha and the intro view's alpha always sum to 1, so the two views
        // cross-fade over 400 ms.
        ValueAnimator fadeInAnimator = ValueAnimator.ofFloat(0.0F, 1.0F);
        fadeInAnimator.setDuration(400L);
        fadeInAnimator.setInterpolator(new AccelerateInterpolator());
        fadeInAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public final void onAnimationUpdate(ValueAnimator animator) {
                float value = (Float) animator.getAnimatedValue();
                guideView.grantPermissionView.setAlpha(value);
                guideView.rippleDescView.setFraction(value);
                guideView.permissionIntroView.setAlpha(1.0F - value);
            }
        });
        fadeInAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public final void onAnimationEnd(Animator animation) {
                guideView.rippleDescView.highlightVisible = false;
            }
        });
        ValueAnimator moveAnimator = ValueAnimator.ofFloat(0.0F, 1.0F);
        moveAnimator.setDuration(1100L);
        moveAnimator.setInterpolator(new DecelerateInterpolator(2.0F));
        moveAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            // Offsets are in dp scaled by density. The hand moves from (-60, -40) dp to (16, -160)
            // dp over 1100 ms.
            public final float deltaX = 76.0F * guideView.density;
            public final float deltaY = -120.0F * guideView.density;
            public final float startX = -60.0F * guideView.density;
            public final float startY = -40.0F * guideView.density;

            @Override
            public final void onAnimationUpdate(ValueAnimator animator) {
                float fraction = animator.getAnimatedFraction();
                float translationX = this.startX + this.deltaX * fraction;
                guideView.handImageView.setTranslationX(translationX);
                float translationY = this.startY + this.deltaY * fraction;
                guideView.handImageView.setTranslationY(translationY);
            }
        });
        ValueAnimator toggleAnimator = ValueAnimator.ofFloat(0.0F, 1.0F);
        toggleAnimator.setDuration(500L);
        toggleAnimator.setInterpolator(new AccelerateInterpolator());
        toggleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public final void onAnimationUpdate(ValueAnimator animator) {
                float fraction = animator.getAnimatedFraction();
                guideView.toggleView.setProgress(fraction);
                guideView.handImageView.setAlpha(1.0F - fraction);
            }
        });
        toggleAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public final void onAnimationStart(Animator animation) {
                ToggleView startToggleView = guideView.toggleView;
                // The toggle is marked checked when its animation starts, with progress reset to 0
                // so setProgress can drive it up to 1.
                startToggleView.checked = true;
                startToggleView.progress = 0.0F;
            }

            @Override
            public final void onAnimationEnd(Animator animation) {
                guideView.toggleView.pressed = true;
                guideView.handImageView.setTranslationX(0.0F);
                guideView.handImageView.setTranslationY(0.0F);
                guideView.grantPermissionView.setVisibility(View.VISIBLE);
            }
        });
        ObjectAnimator fadeOutAnimator = ObjectAnimator
                .ofFloat(this.guideView.grantPermissionView,
                         View.ALPHA,
                         new float[]{1.0F, 0.0F});
        fadeOutAnimator.setDuration(500L);
        fadeOutAnimator.setStartDelay(150L);
        AnimatorSet animatorSet = new AnimatorSet();
        // playSequentially sums the parts: 400 + 1100 + 500 + 150 delay + 500 = 2650 ms in total.
        animatorSet.playSequentially(new Animator[]{fadeInAnimator, moveAnimator, toggleAnimator, fadeOutAnimator});
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public final void onAnimationEnd(Animator animation) {
                View view = guideView;
                // The reset is posted to the view's queue instead of running inside the set's end
                // callback.
                view.post(new ResetViewRunnable(view, 0));
            }
        });
        animatorSet.start();
    }
}
