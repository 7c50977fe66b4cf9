/*
 * Static wrappers for API level 31 calls. One reads the bottom-right rounded corner of window
 * insets, which is null when the display reports none; the others set the stream type and the
 * bitrate on media metrics builders.
 */
package app.dispatch4;

import android.media.metrics.PlaybackMetrics;
import android.media.metrics.TrackChangeEvent;
import android.view.RoundedCorner;
import android.view.WindowInsets;

public final class MediaMetricsHelper {

  public static RoundedCorner getBottomRightCorner(WindowInsets windowInsets) {
    return windowInsets.getRoundedCorner(RoundedCorner.POSITION_BOTTOM_RIGHT);
  }

  public static void setStreamType(PlaybackMetrics.Builder builder, int streamType) {
    builder.setStreamType(streamType);
  }

  public static void setBitrate(TrackChangeEvent.Builder builder, int bitrate) {
    builder.setBitrate(bitrate);
  }
}
