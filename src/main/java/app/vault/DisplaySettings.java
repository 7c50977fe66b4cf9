/*
 * Small preference helpers over one PrefsHelper. They read the local-video display mode, which
 * defaults to the JSON of a new PlaylistCounts, and clear the unlock-failure records.
 */
package app.vault;

import android.content.Context;

import app.log2.PrefsHelper;
import downloadmodel.PlaylistCounts;

public final class DisplaySettings {
    public static final PrefsHelper prefs = new PrefsHelper("Kidd");
    public static String getDisplayMode(Context context) {
        String defaultValue = new PlaylistCounts().toJson();
        return prefs.getString(context, "display_mode_local_videos",
                defaultValue);
    }

    public static void resetUnlockFailures(Context context) {
        // The last-failure date is removed only when removing the count returned true.
        if (!prefs.remove(context, "KEY_UNLOCK_FAIL_COUNT")) {
            return;
        }
        prefs.remove(context, "KEY_LAST_UNLOCK_FAIL_DATE");
    }
}
