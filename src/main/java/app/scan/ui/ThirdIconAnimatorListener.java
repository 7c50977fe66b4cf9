/*
 * Final step of the progress sequence: when the third spin starts, all three icons are visible.
 * When it ends, the third icon gets the done image and a debug line is logged.
 */
package app.scan.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.ImageView;

import one.browser.video.downloader.web.navigation.R;

public final class ThirdIconAnimatorListener
extends AnimatorListenerAdapter {
    public final ImageView icon1;
    public final ImageView icon2;
    public final ImageView icon3;

    public ThirdIconAnimatorListener(ImageView incomeAdd, ImageView firstAdd, 
    ImageView secondAdd) {
        this.icon1 = incomeAdd;
        this.icon2 = firstAdd;
        this.icon3 = secondAdd;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        this.icon1.setVisibility(View.VISIBLE);
        this.icon2.setVisibility(View.VISIBLE);
        this.icon3.setVisibility(View.VISIBLE);
    }

    /**
     * The animator this listens to repeats without end, so this runs only when it is ended or
     * cancelled.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        this.icon3.setImageResource(R.drawable.ic_ai_scan_progress_done);
        BeldeVikProgressDialog.LOG.debug("rotate3 onAnimationEnd");
    }
}
