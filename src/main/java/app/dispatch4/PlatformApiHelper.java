/*
 * Static wrappers for API level 31 calls. Two read the bottom-left and top-right rounded corners
 * from window insets, each null when the display reports none; the third sets a codec name on a
 * track change builder.
 */
package app.dispatch4;

import android.media.metrics.TrackChangeEvent;
import android.view.RoundedCorner;
import android.view.WindowInsets;

public final class PlatformApiHelper {

  public static RoundedCorner getBottomLeftCorner(WindowInsets windowInsets) {
    return windowInsets.getRoundedCorner(RoundedCorner.POSITION_BOTTOM_LEFT);
  }

  public static void setCodecName(TrackChangeEvent.Builder builder, String codecName) {
    builder.setCodecName(codecName);
  }

  public static RoundedCorner getTopRightCorner(WindowInsets windowInsets) {
    return windowInsets.getRoundedCorner(RoundedCorner.POSITION_TOP_RIGHT);
  }
}
