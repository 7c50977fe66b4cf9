/*
 * Static helpers that turn byte counts and millisecond timestamps into display text.
 * formatRelativeDate returns the localized "today" or "yesterday" string for recent past dates and
 * falls back to formatDate for everything else. It caches the start of the current local day
 * across calls.
 */
package app.browser.ui;

import android.content.Context;
import android.text.format.DateUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.bidmachine.R;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class FormatUtils {
    public static final int defaultFlag = 0;

    /**
     * Local midnight of the day it was last computed. It is shared by every call and stays 0 until
     * the first computation.
     */
    public static long cachedDayStart;

    /**
     * Format a length in bytes for human understanding.
     *
     * @return the value in KB, MB, GB, etc.
     */
    public static String formatSize(long size) {
        // Zero returns "0" with no unit, and negative sizes fall into the bytes branch below.
        if (size == 0)
            return "0";
        if (size < 1024)
            return size + " B";
        // The unit is floor(log base 1024 of size). Example: 5,000,000 gives unit 2, and 5,000,000
        // / 1024² ≈ 4.77, so the result is "4.8 MB".
        int unit = (int) (Math.log(size) / Math.log(1024L));
        return String.format(Locale.US, "%.1f %sB", (double) size / Math.pow(1024.0, unit),
                "" + "KMGTPE".charAt(unit - 1));
    }

    /**
     * Format a Locale-sensitive representation of the given date
     */
    @NonNull
    public static String formatDate(long date, @Nullable Locale locale) {
        if (locale == null) {
            locale = Locale.getDefault();
        }
        // Uses the SHORT date style for the locale, so the output is numeric and locale-ordered.
        return DateFormat.getDateInstance(DateFormat.SHORT, locale).format(date);
    }

    @NonNull
    public static String formatRelativeDate(Context context, long date) {
        Locale locale = Locale.getDefault();
        try {
            long now = System.currentTimeMillis();
            // Future timestamps are shown as a plain date, never as today.
            if (now < date) {
                return formatDate(date, locale);
            }
            // The day start is recomputed when unset or when now lies outside [cachedDayStart,
            // cachedDayStart + 24 h), so the cache moves forward after midnight.
            if (cachedDayStart <= 0 || now <= cachedDayStart || now >= cachedDayStart + DateUtils.DAY_IN_MILLIS) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(new Date(now));
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                cachedDayStart = calendar.getTime().getTime();
            }
            long dayStart = cachedDayStart;
            if (date >= dayStart) {
                return context.getString(R.string.today);
            }
            // Yesterday starts exactly 24 hours before today's start.
            long yesterdayStart = dayStart - DateUtils.DAY_IN_MILLIS;
            if (date >= yesterdayStart) {
                return context.getString(R.string.yesterday);
            }
            return formatDate(date, locale);
        } catch (Exception ignored) {
            return formatDate(date, locale);
        }
    }
}
