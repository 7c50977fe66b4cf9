/*
 * Runnable that picks one of three jobs by its type code and casts target to the class that code
 * expects, so a mismatched pair fails with ClassCastException when run. Type 0 plays the first
 * phase of the permission guide loop. That phase's end listener, GuideAnimationEndListener, plays
 * a second phase and then posts a new type-0 starter, so the loop repeats until the view's
 * animating flag is false. Type 1 calls load(null) on a BannerAdLoader2. Any other type replaces a
 * MagicCirclesView's endless ring and rotation animations.
 */
package app.anim;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.text.format.DateUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import app.mireria.listeners.RadiusUpdateListener;
import app.mireria.listeners.ScaleUpdateListener;
import banner.BannerAdLoader2;
import com.belrovio.mireria.ui.view.MagicCirclesView;
import com.welvelix.common.permissionguide.view.PermissionGuideTapAndEnableAnimView;

/**
 * Starts animations depending on type.
 * 0: permission guide tap-and-enable animation
 * 1: BannerAdLoader2.load(null)
 * other: MagicCirclesView pulse and rotation animation
 */
public final class AnimationStarter implements Runnable {
    /**
     * Selects the branch in run(): 0, 1 or anything else, and must match the class of target.
     */
    public final int type;
    public final Object target;

    /**
     * Creates animation starter.
     * @param animator Target object (type depends on type parameter)
     * @param type 0=PermissionGuideTapAndEnableAnimView, 1=BannerAdLoader2, other=MagicCirclesView
     */
    public AnimationStarter(Object animator, int type) {
        this.type = type;
        this.target = animator;
    }

    @Override
    public void run() {
        switch (type) {
            case 0: {
                PermissionGuideTapAndEnableAnimView animator = (PermissionGuideTapAndEnableAnimView) target;

                // Checked on each pass of the loop, so clearing animating lets the current cycle
                // finish and then stops it, without cancelling anything.
                if (animator.animating) {
                    if (animator.animatorSet != null) {
                        // Stop all animators
                        animator.animatorSet.removeAllListeners();
                        // Listeners were removed first because cancelling an AnimatorSet also
                        // delivers onAnimationEnd, which would otherwise start the second phase
                        // from GuideAnimationEndListener.
                        animator.animatorSet.cancel();
                        animator.animatorSet = null;
                    }

                    // Reset view state
                    animator.tapView.setAlpha(1f);
                    // The cursor starts invisible; the 400 ms animator below fades it in from 0 to
                    // 1 through AlphaUpdateListener.
                    animator.cursorView.setAlpha(0f);

                    // Create and configure tap animation
                    ValueAnimator tapAnimator = ValueAnimator.ofFloat(0, 1);
                    tapAnimator.setDuration(400L);
                    tapAnimator.addUpdateListener(new AlphaUpdateListener(animator));

                    // Highlight ripple animation
                    ValueAnimator highlightAnimator = ValueAnimator.ofInt(0, 255);
                    highlightAnimator.setDuration(250L);
                    highlightAnimator.addUpdateListener(new HighlightAlphaListener(animator));
                    highlightAnimator.addListener(new AnimationStartListener(animator));

                    // Cursor translation animation
                    ValueAnimator moveAnimator = ValueAnimator.ofFloat(0f, 1f);
                    moveAnimator.setDuration(1000L);
                    moveAnimator.setInterpolator(new DecelerateInterpolator(2));
                    moveAnimator.addUpdateListener(new TranslationUpdateListener(animator));

                    // Chain animations
                    (animator.animatorSet = new AnimatorSet()).playSequentially(highlightAnimator, tapAnimator, moveAnimator);
                    animator.animatorSet.addListener(new GuideAnimationEndListener(animator));
                    animator.animatorSet.start();
                }
                break;
            }

            case 1: {
                BannerAdLoader2 adLoader = (BannerAdLoader2) target;
                adLoader.load(null);
                break;
            }

            default: {
                MagicCirclesView magicCirclesView = (MagicCirclesView) target;

                // Ring animation
                ValueAnimator ringAnimator = ValueAnimator.ofFloat(0F, 0.2F);
                // Runs from 0 to 0.2 in 2000 ms and, with REVERSE, back again, so one full swing
                // takes 4 s.
                ringAnimator.setDuration(2 * DateUtils.SECOND_IN_MILLIS);
                ringAnimator.setRepeatCount(ValueAnimator.INFINITE);
                ringAnimator.setRepeatMode(ValueAnimator.REVERSE);
                ringAnimator.setInterpolator(new LinearInterpolator());
                ringAnimator.addUpdateListener(new RadiusUpdateListener(magicCirclesView));

                // Rotation animation
                ValueAnimator rotationAnimator = ValueAnimator.ofFloat(0F, 360F);
                rotationAnimator.setDuration(3 * DateUtils.SECOND_IN_MILLIS);
                rotationAnimator.setRepeatCount(ValueAnimator.INFINITE);
                rotationAnimator.setInterpolator(new LinearInterpolator());
                // No repeat mode is set, so the default RESTART begins each 3 s cycle again at 0,
                // and rotationAnimator sweeps 0 to 360 without end.
                rotationAnimator.addUpdateListener(new ScaleUpdateListener(magicCirclesView));

                // Cancel existing animation set
                AnimatorSet animatorSet = magicCirclesView.animatorSet;
                // Both animators repeat forever, so an earlier set left running would keep driving
                // the same view alongside the new one.
                if (animatorSet != null) {
                    animatorSet.cancel();
                }

                // Start new parallel animation set
                magicCirclesView.animatorSet = new AnimatorSet();
                magicCirclesView.animatorSet.playTogether(ringAnimator, rotationAnimator);
                magicCirclesView.animatorSet.start();
            }
        }
    }
}
