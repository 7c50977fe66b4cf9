/*
 * Animator listener that keeps a scan animation looping: each time the animator set ends, it may
 * swap the view's image pair and then starts the same set again. The swap alternates between the
 * default image resources and the foreground resources, and showingForeground records which pair
 * is shown.
 */
package scan;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;

import com.belrovio.common.ui.view.ScanAnimationView;

public final class ScanAnimationEndListener extends AnimatorListenerAdapter {
    public final ScanAnimationView scanView;

    public ScanAnimationEndListener(ScanAnimationView scanView) {
        this.scanView = scanView;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        ScanAnimationView scanAnimationView = this.scanView;
        int i = scanAnimationView.topForegroundRes;
        // Swapping happens only when both foreground resources are non-zero; otherwise the default
        // images stay and only the restart runs.
        if (i != 0) {
            int i2 = scanAnimationView.bottomForegroundRes;
            if (i2 != 0) {
                // Swap between the default and the alternate image pair on every cycle
                if (scanAnimationView.showingForeground) {
                    scanAnimationView.topImage.setImageResource(scanAnimationView.topImageRes);
                    scanAnimationView.bottomImage.setImageResource(scanAnimationView.bottomImageRes);
                    scanAnimationView.showingForeground = false;
                } else {
                    scanAnimationView.topImage.setImageResource(i);
                    scanAnimationView.bottomImage.setImageResource(i2);
                    scanAnimationView.showingForeground = true;
                }
            }
        }
        AnimatorSet animatorSet = scanAnimationView.animatorSet;
        if (animatorSet != null) {
            // Restarting from the end callback runs the set again after each end, and nothing in
            // this listener stops that loop.
            animatorSet.start();
        }
    }
}
