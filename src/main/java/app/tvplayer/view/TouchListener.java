/*
 * One touch handler for two jobs chosen by kind: kind 0 fades out and removes a video fragment's
 * exit view, and any other kind counts taps on a TapTracker.
 */
package app.tvplayer.view;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.welvelix.thvideoplayer.activity.VideoViewFragment;

import gesture.TapTracker;
import one.browser.video.downloader.web.navigation.R;

public final class TouchListener implements View.OnTouchListener {

    public final int kind;
    public final Object target;

    public TouchListener(Object target, int i) {
        kind = i;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        final Object target = this.target;
        switch (kind) {
            case 0: {
                final VideoViewFragment videoViewFragment = (VideoViewFragment) target;
                if (videoViewFragment.exitAnimView != null) {
                    Animation anim = AnimationUtils.loadAnimation(videoViewFragment.requireContext(), R.anim.fade_out);
                    anim.setAnimationListener(new ViewRemovingAnimationListener(videoViewFragment));
                    videoViewFragment.exitAnimView.startAnimation(anim);
                }
                // Returning true consumes the touch, even when no exit view is left to animate.
                return true;
            }
            default: {
                TapTracker state = (TapTracker) target;
                int action = event.getAction();
                // 1 is MotionEvent.ACTION_UP, so a tap counts when the finger lifts; returning
                // false leaves the touch for the view.
                if (action == 1) {
                    // Taps less than 300 ms apart count as consecutive
                    long elapsed = System.currentTimeMillis() - state.lastTapTime;
                    boolean withinTapInterval = elapsed >= 0 && elapsed <= 300;
                    // quickTap is cleared before onTap only when the gap is out of range, so a tap
                    // 250 ms after the last one keeps the true left by that earlier tap.
                    if (!withinTapInterval) {
                        state.quickTap = false;
                    }
                    state.onTap();
                    state.quickTap = true;
                    state.lastTapTime = System.currentTimeMillis();
                }
                return false;
            }
        }
    }
}
