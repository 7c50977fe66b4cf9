/*
 * A Runnable that hides the controls of the full-screen controller it was built with, passing true
 * to hideControls and logging each run.
 */
package app.player.ui;

import com.welvelix.thvideoplayer.activity.FullScreenVideoWidgetController;

public final class ControlHideTask implements Runnable {

    public final FullScreenVideoWidgetController activity;

    public ControlHideTask(FullScreenVideoWidgetController activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.getClass();
        FullScreenVideoWidgetController.LOG.debug("mHideControlRunnable");
        activity.hideControls(true);
    }
}
