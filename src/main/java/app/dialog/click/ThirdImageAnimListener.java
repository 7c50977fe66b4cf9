/*
 * Listener for the last, endlessly repeating stage of BeldeVikDialog's rotation chain. At start it
 * makes all three images visible. Its animation ends only if it is ended or cancelled; it then
 * swaps the third image to a placeholder and writes a line through the dialog's shared logger.
 */
package app.dialog.click;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.ImageView;
import one.browser.video.downloader.web.navigation.R;

public final class ThirdImageAnimListener extends AnimatorListenerAdapter {
    public final ImageView thirdImage;
    public final ImageView firstImage;
    public final ImageView secondImage;

    public ThirdImageAnimListener(ImageView firstImage, ImageView secondImage, ImageView thirdImage) {
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        this.thirdImage.setImageResource(R.drawable.first_image_anim_placeholder);
        BeldeVikDialog.log.log("rotate3 onAnimationEnd");
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        this.firstImage.setVisibility(View.VISIBLE);
        this.secondImage.setVisibility(View.VISIBLE);
        this.thirdImage.setVisibility(View.VISIBLE);
    }
}
