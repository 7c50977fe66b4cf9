/*
 * Listener for the first stage of the rotation chain in BeldeVikDialog. At start it shows only the
 * first image. When its animation ends, it swaps that image to a placeholder drawable and starts
 * the animator it was given, which BeldeVikDialog supplies as the second stage.
 */
package app.dialog.click;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.ImageView;
import one.browser.video.downloader.web.navigation.R;

public final class FirstImageAnimListener extends AnimatorListenerAdapter {
    /**
     * The next stage to start. It begins in onAnimationEnd, which also runs after a cancel, so
     * cancelling the first stage starts it too.
     */
    public final ObjectAnimator rotateAnimator;
    public final ImageView firstImage;
    public final ImageView secondImage;
    public final ImageView thirdImage;

    public FirstImageAnimListener(ImageView firstImage, ImageView secondImage, ImageView thirdImage, ObjectAnimator animator) {
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.rotateAnimator = animator;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        this.firstImage.setImageResource(R.drawable.first_image_anim_placeholder);
        this.rotateAnimator.start();
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        this.firstImage.setVisibility(View.VISIBLE);
        this.firstImage.setImageResource(R.drawable.belde_vik_image_1);
        this.secondImage.setVisibility(View.INVISIBLE);
        this.thirdImage.setVisibility(View.INVISIBLE);
    }
}
