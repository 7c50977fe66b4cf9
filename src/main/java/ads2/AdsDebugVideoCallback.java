/*
 * Logs each video lifecycle event of an ad through the debug activity's logger, one fixed message
 * per event.
 */
package ads2;

import com.velvotra.director.AdsDebugActivity;
import com.google.android.gms.ads.VideoController;

public final class AdsDebugVideoCallback extends VideoController.VideoLifecycleCallbacks {
    @Override
    public final void onVideoEnd() {
        AdsDebugActivity.LOG.debug("Video Ended");
    }

    @Override
    public final void onVideoMute(boolean muted) {
        // The muted flag is not logged, so muting and unmuting produce the same message.
        AdsDebugActivity.LOG.debug("Video Muted");
    }

    @Override
    public final void onVideoPause() {
        AdsDebugActivity.LOG.debug("Video Paused");
    }

    @Override
    public final void onVideoPlay() {
        AdsDebugActivity.LOG.debug("Video Played");
    }

    @Override
    public final void onVideoStart() {
        AdsDebugActivity.LOG.debug("Video Started");
    }
}
