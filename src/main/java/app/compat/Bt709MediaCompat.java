/*
 * Unrelated static helpers: one returns the predefined BT.709 color space, one seeks a MediaPlayer
 * to the frame closest to the time even if it is not a sync frame, and one marks a Compose host
 * view as important for autofill.
 */
package app.compat;

import android.graphics.ColorSpace;
import android.media.MediaPlayer;
import android.view.View;

import androidx.compose.ui.platform.AndroidComposeView;

public final class Bt709MediaCompat {
    public static ColorSpace bt709() {
        return ColorSpace.get(ColorSpace.Named.BT709);
    }

    public static void seekToClosest(MediaPlayer player, long timeMs) {
        player.seekTo(timeMs, MediaPlayer.SEEK_CLOSEST);
    }


    public static void setImportantForAutofillYes(AndroidComposeView v) {
        v.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_YES);
    }

}
