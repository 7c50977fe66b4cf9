/*
 * Stores the last UMP consent status as a string in the private th_ump_config preferences and
 * reads it back as an int code. Saving keeps whatever name it is given. Reading maps only
 * NotRequired, Obtained and Required, so any other name, a missing key or an empty value comes
 * back as UNKNOWN.
 */
package app.consent;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public final class LastConsentStore {

    // Consent status codes used by the cached last consent status
    static final int UNKNOWN = 1;
    static final int NOT_REQUIRED = 2;
    static final int REQUIRED = 3;
    static final int OBTAINED = 4;

    public static int getLastConsentStatus(Context context) {
        String status = null;
        SharedPreferences preferences = context.getSharedPreferences(UmpConsent.SP_TH_UMP_CONFIG, Context.MODE_PRIVATE);
        if (null != preferences) {
            status = preferences.getString(UmpConsent.SP_KEY_LAST_CONSENT_STATUS, null);
        }
        // TextUtils.isEmpty covers both a missing key (null) and an empty string. This matters
        // because a switch on a null String would throw NullPointerException.
        if (!TextUtils.isEmpty(status)) {
            switch (status) {
                case "NotRequired": {
                    return NOT_REQUIRED;
                }
                case "Obtained": {
                    return OBTAINED;
                }
                case "Required": {
                    return REQUIRED;
                }
            }
        }
        return UNKNOWN;
    }

    public static void saveLastConsentStatus(Context context, String status) {
        SharedPreferences preferences = context.getSharedPreferences(UmpConsent.SP_TH_UMP_CONFIG, Context.MODE_PRIVATE);
        if (null == preferences) {
            //should never go here
            return;
        }
        SharedPreferences.Editor edit = preferences.edit();
        edit.putString(UmpConsent.SP_KEY_LAST_CONSENT_STATUS, status);
        // apply updates the in-memory preferences at once and writes to disk asynchronously, so a
        // read straight after this call already sees the new value.
        edit.apply();
    }

}
