/*
 * Runs the periodic work of one of two timer tasks, chosen by kind. Kind 0 treats the task as the
 * ads debug status task and refreshes that activity's ad load status. Any other kind treats it as
 * the video manager's state task and, unless the manager is destroyed, gives the current player
 * new state, video, track and ad listeners, each bound to the manager.
 */
package app.ads.callbacks;

import com.velvotra.director.activity.AdsDebugActivity;

import io.bidmachine.q2_2;
import io.bidmachine.r2_2;

import java.util.TimerTask;

import app.lifecycle2.Logger2;

import app.player.ui.ControlActionListener;

import app.video.BaseVideoPlayManagerImpl;

public final class IndexedRunnable implements Runnable {
    public final TimerTask task;
    public final int kind;

    public IndexedRunnable(TimerTask task, int kind) {
        this.kind = kind;
        this.task = task;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        TimerTask task = this.task;
        // Kind 0 refreshes the ads debug screen; any other kind polls the video player state.
        switch (kind) {
            case 0: {
                AdsDebugActivity adsDebugActivity = ((AdsDebugActivity.StatusUpdateTask) task).activity;
                Logger2 logger2 = AdsDebugActivity.LOG;
                adsDebugActivity.updateAdLoadStatus();
                return;
            }
            default: {
                // A task whose type doesn't match its kind fails this cast with
                // ClassCastException.
                BaseVideoPlayManagerImpl manager = ((BaseVideoPlayManagerImpl.StateUpdateTask) task).manager;
                BaseVideoPlayManagerImpl.LOG.info("updateStateFromVideoPlayer");
                // Once the manager is destroyed, only the log line above runs.
                if (!manager.isDestroyed) {
                    manager.getCurrentPlayer().setStateListener(new ControlActionListener(manager));
                    manager.getCurrentPlayer().setVideoListener(new q2_2(manager));
                    manager.getCurrentPlayer().setTrackListener(new NativeAdBinder(manager));
                    manager.getCurrentPlayer().setAdListener(new r2_2(manager, 3));
                }
                return;
            }
        }
    }
}
