/*
 * Completes the mask fade-out that FadeOutTouchListener starts: when the animation ends, it
 * detaches the fragment's mask view from its parent, clears the field and resumes playback.
 */
package app.player.ui;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

/**
 * Removes the mask view once its fade-out animation ends and resumes the video.
 */
public final class FadeOutAnimationListener implements Animation.AnimationListener {
    public final VideoViewFragment fragment;

    public FadeOutAnimationListener(VideoViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // maskView may already be null here; resumeVideo runs in either case.
        if (fragment.maskView != null) {
            ViewGroup parent = (ViewGroup) fragment.maskView.getParent();
            parent.removeView(fragment.maskView);
            // Clearing the field makes FadeOutTouchListener ignore any later touches.
            fragment.maskView = null;
        }
        fragment.resumeVideo();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
