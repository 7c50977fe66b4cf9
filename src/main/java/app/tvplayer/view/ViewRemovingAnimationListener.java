/*
 * Finishes the exit fade started by TouchListener: when the animation ends it removes the exit
 * view from its parent, clears the field so later touches skip the animation, and then calls
 * resumeIfPaused.
 */
package app.tvplayer.view;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.welvelix.thvideoplayer.activity.VideoViewFragment;

public final class ViewRemovingAnimationListener implements Animation.AnimationListener {

    public final VideoViewFragment activity;

    public ViewRemovingAnimationListener(VideoViewFragment activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        VideoViewFragment videoViewFragment = activity;
        View exitAnimView = videoViewFragment.exitAnimView;
        // The null check makes a second end call harmless; the parent is cast to ViewGroup without
        // a check.
        if (exitAnimView != null) {
            ((ViewGroup) exitAnimView.getParent()).removeView(videoViewFragment.exitAnimView);
            videoViewFragment.exitAnimView = null;
        }
        videoViewFragment.resumeIfPaused();
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
        // No-op
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        // No-op
    }
}
