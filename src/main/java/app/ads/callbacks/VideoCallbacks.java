/*
 * Logs each video lifecycle event of a native ad on the ads debug log as an info line, with no
 * other effect; the mute callback logs the same text whether muted is true or false.
 */
package app.ads.callbacks;

import com.velvotra.director.activity.AdsDebugActivity;
import com.google.android.gms.ads.VideoController;

public final class VideoCallbacks extends VideoController.VideoLifecycleCallbacks {
    @Override
    public final void onVideoEnd() {
        AdsDebugActivity.LOG.info("Video Ended");
    }

    @Override
    public final void onVideoMute(boolean muted) {
        AdsDebugActivity.LOG.info("Video Muted");
    }

    @Override
    public final void onVideoPause() {
        AdsDebugActivity.LOG.info("Video Paused");
    }

    @Override
    public final void onVideoPlay() {
        AdsDebugActivity.LOG.info("Video Played");
    }

    @Override
    public final void onVideoStart() {
        AdsDebugActivity.LOG.info("Video Started");
    }
}
