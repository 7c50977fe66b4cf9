package app.vault.transfer;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * The date format of the file lists: "MMM dd, yyyy", e.g. "Mar 05, 2024".
 */
public final class DateFormats {
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());

    private DateFormats() {
    }
}
