/*
 * Restarts the permission guide animation on a view, with a type code chosen at construction
 * selecting the work in run; only type 0 does anything. Each run drops the view's previous
 * animator set before building and storing a new one, so the cycle it replaces stops before the
 * new one starts.
 */
package app.permissionguide.anim;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.animation.DecelerateInterpolator;

import com.welvelix.common.runtimepermissionguide.ui.view.RuntimePermissionGuideView;

/**
 * Posted on a RuntimePermissionGuideView (type 0) to start one cycle of its guide: the ripple
 * highlight, the hand fading in and moving to the switch; GuideAnimationListener plays the rest and
 * posts this again for the next cycle. Nothing happens once the view's ready flag is cleared.
 */
public final class ResetViewRunnable implements Runnable {
    public final int type;
    public final Object target;

    public ResetViewRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void run() {
        switch (type) {
            case 0 -> {
                RuntimePermissionGuideView guideView = (RuntimePermissionGuideView) target;
                if (!guideView.ready) {
                    return;
                }
                // cancel notifies listeners through onAnimationCancel and onAnimationEnd, so
                // removing them first keeps the old GuideAnimationListener from reacting to the
                // cancelled cycle.
                if (guideView.animatorSet != null) {
                    guideView.animatorSet.removeAllListeners();
                    guideView.animatorSet.cancel();
                    guideView.animatorSet = null;
                }
                // Resets the views so that showHandAnimator fades the hand in from fully
                // transparent.
                guideView.permissionIntroView.setAlpha(1.0F);
                guideView.handImageView.setAlpha(0.0F);

                // 0 to 255 spans the full alpha range of the highlight over 250 ms.
                ValueAnimator highlightAnimator = ValueAnimator.ofInt(0, 255);
                highlightAnimator.setDuration(250L);
                highlightAnimator.addUpdateListener(new HighlightAlphaListener(guideView));
                highlightAnimator.addListener(new AnimatorTypeListener(guideView, 0));

                ValueAnimator showHandAnimator = ValueAnimator.ofFloat(0.0F, 1.0F);
                showHandAnimator.setDuration(400L);
                showHandAnimator.addUpdateListener(new PermissionGuideAlphaListener(guideView));

                ValueAnimator moveAnimator = ValueAnimator.ofFloat(0.0F, 1.0F);
                moveAnimator.setDuration(1000L);
                // A factor of 2 slows the move more sharply toward its end than the default of 1.
                moveAnimator.setInterpolator(new DecelerateInterpolator(2.0F));
                moveAnimator.addUpdateListener(new TranslateUpdateListener(guideView));

                AnimatorSet animatorSet = new AnimatorSet();
                guideView.animatorSet = animatorSet;
                // The three phases play one after another, 250 + 400 + 1000 = 1650 ms, before the
                // set's listener hears of its end.
                animatorSet.playSequentially(highlightAnimator, showHandAnimator, moveAnimator);
                animatorSet.addListener(new GuideAnimationListener(guideView));
                animatorSet.start();
            }
            default -> {
            }
        }
    }
}
