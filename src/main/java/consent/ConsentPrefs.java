/*
 * Saves the most recent consent status name into the UMP config preferences, where handleUmp later
 * reads it back.
 */
package consent;

import android.content.Context;
import android.content.SharedPreferences;

public final class ConsentPrefs {
    public static void saveLastConsentStatus(Context context, String str) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(UmpManager.UMP_CONFIG_SP, Context.MODE_PRIVATE);
        if (sharedPreferences == null) {
            return;
        }
        SharedPreferences.Editor editorEdit = sharedPreferences.edit();
        editorEdit.putString(UmpManager.LAST_CONSENT_STATUS, str);
        // apply updates the in-memory preferences at once and writes to disk in the background.
        editorEdit.apply();
    }
}
