/*
 * Listener for the second stage of BeldeVikDialog's rotation chain. At start it shows the first
 * two images and hides the third. At end it swaps the second image to a placeholder and starts the
 * owner's rotateAnimator.
 */
package app.dialog.click;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.ImageView;
import one.browser.video.downloader.web.navigation.R;

public final class SecondImageAnimListener extends AnimatorListenerAdapter {
    /**
     * Read for its rotateAnimator only when this stage ends, so that animator must exist by then;
     * onCreateView creates it before starting the chain.
     */
    public final BeldeVikDialog owner;
    public final ImageView firstImage;
    public final ImageView thirdImage;
    public final ImageView secondImage;

    public SecondImageAnimListener(BeldeVikDialog owner, ImageView firstImage, ImageView secondImage, ImageView thirdImage) {
        this.owner = owner;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animation) {
        this.secondImage.setImageResource(R.drawable.first_image_anim_placeholder);
        this.owner.rotateAnimator.start();
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animation) {
        this.firstImage.setVisibility(View.VISIBLE);
        this.secondImage.setVisibility(View.VISIBLE);
        this.thirdImage.setVisibility(View.INVISIBLE);
    }
}
