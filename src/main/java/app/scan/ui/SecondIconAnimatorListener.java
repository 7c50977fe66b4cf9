/*
 * Second step of the progress sequence: while the second icon spins, the first two icons show and
 * the third is hidden. When the spin ends, the second icon gets the done image and the owner's
 * spinAnimator starts the third icon's endless spin.
 */
package app.scan.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.ImageView;

import one.browser.video.downloader.web.navigation.R;

public final class SecondIconAnimatorListener
extends AnimatorListenerAdapter {
    public final ImageView icon1;
    public final ImageView icon2;
    public final ImageView icon3;
    public final BeldeVikProgressDialog owner;


    /**
     * Takes the dialog first, then the three icons; the dialog's spinAnimator must already be set
     * when this animation ends.
     */
    public SecondIconAnimatorListener(BeldeVikProgressDialog iconOne, 
ImageView iconTwo, ImageView iconThree, ImageView iconFour){
        super();
        this.owner = iconOne;
        this.icon1 = iconTwo;
        this.icon2 = iconThree;
        this.icon3 = iconFour;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        this.icon1.setVisibility(View.VISIBLE);
        this.icon2.setVisibility(View.VISIBLE);
        this.icon3.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.icon2.setImageResource(R.drawable.ic_ai_scan_progress_done);
        this.owner.spinAnimator.start();
    }
}
