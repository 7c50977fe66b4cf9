package app.vault.transfer;

import android.app.PendingIntent;
import android.os.Build;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * The date format of the file lists: "MMM dd, yyyy", e.g. "Mar 05, 2024".
 */
public final class DateFormats {
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());

    private DateFormats() {
    }

    /** The flags every PendingIntent gets: immutable from API 23, none before. */
    public static int getPendingFlags() {
        return Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0;
    }
}
