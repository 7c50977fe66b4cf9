/*
 * Fades out the fragment's mask view when it is touched, attaching FadeOutAnimationListener to
 * remove the mask and resume the video at the end. Every touch event is consumed, including events
 * after the mask is gone.
 */
package app.player.ui;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import one.browser.video.downloader.web.navigation.R;

/**
 * Fades out the mask view of the fragment when touched.
 */
public final class FadeOutTouchListener implements View.OnTouchListener {
    public final VideoViewFragment fragment;

    public FadeOutTouchListener(VideoViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (fragment.maskView != null) {
            // Runs for each touch event while the mask exists, so a down followed by moves starts
            // a new fade each time.
            Animation fadeOut = AnimationUtils.loadAnimation(fragment.requireContext(), R.anim.fade_out);
            fadeOut.setAnimationListener(new FadeOutAnimationListener(fragment));
            fragment.maskView.startAnimation(fadeOut);
        }

        // Returning true consumes the touch, so it doesn't reach the views beneath.
        return true;
    }
}
