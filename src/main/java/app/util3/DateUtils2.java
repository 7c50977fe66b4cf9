package app.util3;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * The class provides some handy date utility methods
 */
public final class DateUtils2 {

    public static final TimeZone utcZone = TimeZone.getTimeZone("UTC");

    /**
     * Three-letter month abbreviations; index 0 is January.
     */
    public static final String[] monthNames = {
            "Jan", "Feb", "Mar", "Apr", "May", "Jun",
            "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};

    /**
     * SimpleDateFormat keeps mutable state, so each thread gets its own instance, built once per
     * thread. Non-lenient parsing rejects out-of-range fields such as month 13. GMT has the same
     * zero offset as utcZone.
     */
    public static final ThreadLocal compactFormat = new ThreadLocal() {
        @Override
        public final Object initialValue() {
            DateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
            df.setLenient(false);
            df.setTimeZone(TimeZone.getTimeZone("GMT"));
            return df;
        }
    };

    /**
     * Formats the specified time in milliseconds since January 1, 1970 in the
     * following format. "yyyyMMddhhmmss.SSS" or 20230619130624.006 where
     * [year][month][day][hour in 24hr][minute][second].[fraction of second]
     *
     * @param timeMillis The time to be converted in ms since January 1970
     * @return Incoming timeMillis in the above mentioned format as String
     */
    public static final String formatCompactUtc(final long timeMillis) {
        final StringBuilder sb = new StringBuilder(20);
        // A new calendar per call means no state is shared between threads.
        final Calendar calendar = new GregorianCalendar(utcZone);
        calendar.setTimeInMillis(timeMillis);
        // The year is not padded, so years below 1000 give a shorter string. Epoch 0 gives
        // "19700101000000.000".
        sb.append(calendar.get(Calendar.YEAR));
        // Calendar months are zero-based, so add 1 to get 1 to 12.
        int value = calendar.get(Calendar.MONTH) + 1;
        if (value < 10) {
            sb.append('0');
        }
        sb.append(value);
        value = calendar.get(Calendar.DAY_OF_MONTH);
        if (value < 10) {
            sb.append('0');
        }
        sb.append(value);
        value = calendar.get(Calendar.HOUR_OF_DAY);
        if (value < 10) {
            sb.append('0');
        }
        sb.append(value);
        value = calendar.get(Calendar.MINUTE);
        if (value < 10) {
            sb.append('0');
        }
        sb.append(value);
        value = calendar.get(Calendar.SECOND);
        if (value < 10) {
            sb.append('0');
        }
        sb.append(value);
        sb.append('.');
        value = calendar.get(Calendar.MILLISECOND);
        // Pads milliseconds to three digits: 6 becomes "006", 45 becomes "045".
        if (value < 100) {
            sb.append('0');
        }
        if (value < 10) {
            sb.append('0');
        }
        sb.append(value);
        return sb.toString();
    }

    /**
     * Formats the specified time in milliseconds since January 1, 1970 in the
     * following format "yyyy-MM-ddThh:mm:ss". For example, "2014-12-30T14:23:48"
     *
     * @param timeMillis The time to be converted in ms since January 1970, shown in the default time zone
     * @return Incoming timeMillis in the above mentioned format as String
     */
    public static final String formatIso8601Local(final long timeMillis) {
        final StringBuilder sb = new StringBuilder(19);
        // Uses the default time zone at call time. No zone suffix is written and milliseconds are
        // dropped.
        final Calendar calendar = new GregorianCalendar();
        calendar.setTimeInMillis(timeMillis);
        sb.append(calendar.get(Calendar.YEAR)).append('-');
        int value = calendar.get(Calendar.MONTH) + 1;
        if (value < 10) {
            sb.append('0');
        }
        sb.append(value).append('-');
        value = calendar.get(Calendar.DAY_OF_MONTH);
        if (value < 10) {
            sb.append('0');
        }
        sb.append(value).append('T');
        value = calendar.get(Calendar.HOUR_OF_DAY);
        if (value < 10) {
            sb.append('0');
        }
        sb.append(value).append(':');
        value = calendar.get(Calendar.MINUTE);
        if (value < 10) {
            sb.append('0');
        }
        sb.append(value).append(':');
        value = calendar.get(Calendar.SECOND);
        if (value < 10) {
            sb.append('0');
        }
        sb.append(value);
        return sb.toString();
    }
}
