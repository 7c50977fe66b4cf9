/*
 * Static helper that writes a video frame rate into a TrackChangeEvent builder.
 */
package app.media.events;

import android.media.metrics.TrackChangeEvent;

public final class VideoFrameRateSetter {
    public static void setVideoFrameRate(TrackChangeEvent.Builder composer, float frameRate) {
        composer.setVideoFrameRate(frameRate); }
}
