/*
 * Static helper that writes an audio sample rate into a TrackChangeEvent builder.
 */
package app.media.events;

import android.media.metrics.TrackChangeEvent;

public final class AudioSampleRateSetter {
    public static void setAudioSampleRate(TrackChangeEvent.Builder composer, int rate) {
        composer.setAudioSampleRate(rate); }
}
