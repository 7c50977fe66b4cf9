/*
 * Labels a chart axis with month.day dates, reading each value as a number of days after
 * startMillis.
 */
package app.usage;

import java.util.Calendar;
import java.util.Locale;

import chartformat.AxisLabelFormatter;

public final class MonthDayAxisFormatter extends AxisLabelFormatter {
    public final long startMillis;

    public MonthDayAxisFormatter(long startMillis) {
        this.startMillis = startMillis;
    }

    @Override
    public String formatLabel(float value) {
        // Example: a value of 1.5 adds about 36 hours, and the label is that instant's local month
        // and day without leading zeros, for example 3.7.
        long timestamp = (long) (startMillis + value * 86400000);
        Calendar month = Calendar.getInstance();
        month.setTimeInMillis(timestamp);
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(timestamp);
        return String.format(Locale.getDefault(), "%d.%d", month.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH));
    }
}
