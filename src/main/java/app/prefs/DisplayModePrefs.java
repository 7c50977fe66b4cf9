package app.prefs;

import android.content.Context;
import android.preference.PreferenceManager;

import com.google.zxing.BarcodeFormat;

/**
 * Small lookups shared by the file pickers and the scan lists.
 */
public final class DisplayModePrefs {

    /**
     * The sort type chosen in the settings, stored as a string under "sortby" (see
     * SortDatabase); a non-numeric value throws NumberFormatException.
     */
    public static int getSortMode(Context context) {
        return Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context).getString("sortby", "0"));
    }

    /**
     * The barcode format of a stored ordinal, as the scan records keep it.
     */
    public static BarcodeFormat toBarcodeFormat(int format) {
        return BarcodeFormat.values()[format];
    }
}
