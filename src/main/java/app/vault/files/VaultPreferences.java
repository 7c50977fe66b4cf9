/*
 * Reads and clears small settings kept in one PreferencesHelper store named "Kidd". These are the
 * local-video display mode, whose default is a fresh PlaylistCounts serialized to JSON, and the
 * unlock-failure record.
 */
package app.vault.files;

import android.content.Context;

import app.lifecycle2.Logger2;
import app.lifecycle2.PreferencesHelper;
import downloadmodel.PlaylistCounts;

public final class VaultPreferences {
    public static final PreferencesHelper prefs;

    static {
        String defaultTag = Logger2.defaultTag;
        prefs = new PreferencesHelper("Kidd");
    }

    public static String getDisplayMode(Context context) {
        String default_ = new PlaylistCounts().toJson();
        return prefs.getString(
                context,
                "display_mode_local_videos",
                default_
        );
    }

    public static void clearUnlockFailRecord(Context context) {
        // The last-failure date is removed only when removing the failure count returns true;
        // otherwise the method returns and leaves the date key in place.
        if (!prefs.remove(context, "KEY_UNLOCK_FAIL_COUNT"
        )) {
            return;
        }
        prefs.remove(context, "KEY_LAST_UNLOCK_FAIL_DATE");
    }
}
