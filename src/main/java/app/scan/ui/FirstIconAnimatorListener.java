/*
 * Runs the first step of the three-icon progress sequence. When the first icon's spin starts, only
 * that icon shows, with the loading image; when the spin ends, the icon gets the done image and
 * the second icon's animator starts.
 */
package app.scan.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.ImageView;

import one.browser.video.downloader.web.navigation.R;

public final class FirstIconAnimatorListener
extends AnimatorListenerAdapter {
    /**
     * The second icon's animator, started from onAnimationEnd so the steps run one after another.
     */
    public final ObjectAnimator rotateAnimator;
    public final ImageView firstIcon;
    public final ImageView secondIcon;
    public final ImageView thirdIcon;

    /**
     * Takes the first, second and third icon, then the next animator, in that order.
     */
    public FirstIconAnimatorListener(ImageView imageView, ImageView imageView2, ImageView imageView3, ObjectAnimator objectAnimator) {
        this.firstIcon = imageView;
        this.secondIcon = imageView2;
        this.thirdIcon = imageView3;
        this.rotateAnimator = objectAnimator;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        this.firstIcon.setVisibility(View.VISIBLE);
        this.firstIcon.setImageResource(R.drawable.img_ai_scan_loading);
        this.secondIcon.setVisibility(View.INVISIBLE);
        this.thirdIcon.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.firstIcon.setImageResource(R.drawable.ic_ai_scan_progress_done);
        this.rotateAnimator.start();
    }
}
