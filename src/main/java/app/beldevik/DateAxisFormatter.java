package app.beldevik;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class DateAxisFormatter extends ValueFormatter {

    /**
     * Drops the fraction, then formats as month-day in the default time zone. For example, 86400
     * gives 01-02 in UTC.
     */
    @Override
    public final String getFormattedValue(float value) {
        // The value is the number of seconds since the epoch (1970-01-01 00:00:00)
        //
        // Convert seconds to milliseconds
        long millis = (long) value * 1000L;

        // The parameter is a timestamp in milliseconds since the epoch
        Date date = new Date(millis);

        // Formatted date string
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd");
        return simpleDateFormat.format(date);
    }

}
