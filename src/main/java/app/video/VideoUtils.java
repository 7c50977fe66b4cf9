/*
 * Helpers that turn millisecond times into whole seconds and a play percentage, and that build a
 * VideoPlayInfo from one MediaCursor entry.
 */
package app.video;

import android.net.Uri;
import android.os.Bundle;

import app.lifecycle2.Logger2;
import app.model.VideoPlayInfo;

public final class VideoUtils {
    public static final Logger2 log = new Logger2("ThVideoPlayerUtils");

    public static int percentage(long current, long duration) {
        // no position yet
        if (current == 0L) {
            return 0;
        }
        // Both values are floored to whole seconds before dividing. For example, 59,999 ms of
        // 120,000 ms gives 59 * 100 / 120 = 49.
        int currentSeconds = (int) Math.floor(current / 1000.0);
        int durationSeconds = (int) Math.floor(duration / 1000.0);
        // A duration under one second gives 0. The clamp keeps the result between 0 and 100, so a
        // position past the end gives 100 and a negative one gives 0.
        int p = durationSeconds <= 0 ? 0 : currentSeconds * 100 / durationSeconds;
        return p < 0 ? 0 : (p > 100 ? 100 : p);
    }

    public static long toSeconds(long l) {
        return (int) Math.floor((double) l * 1.0d / 1000.0d);
    }

    /**
     * Creates the play info of the cursor entry at the index.
     */
    public static VideoPlayInfo createMediaItem(
            MediaCursor adapter,
            int index
    ) {
        Uri uri = adapter.getUri(index);
        String name = adapter.getName(index);
        long duration = adapter.getDurationAt(index);
        boolean audio = adapter.isAudio(index);
        String description = adapter.getDescription(index);
        String subtitle = adapter.getSubtitle(index);
        Bundle extras = adapter.getExtras(index);
        return new VideoPlayInfo(duration, uri, name, audio, description, subtitle, extras);
    }
}
