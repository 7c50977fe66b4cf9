package formatting;

import android.content.Context;

import java.text.NumberFormat;

/**
 * Formats a count for display in the context's locale (the app usage screen's total count).
 */
public final class CountFormatter {

    private CountFormatter() {
    }

    /** A null count reads as 0. */
    public static String format(Integer count, Context context) {
        int value = count == null ? 0 : count;
        return NumberFormat.getInstance(context.getResources().getConfiguration().locale).format(value);
    }
}
