package app.usage;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import chartformat.AxisLabelFormatter;

/**
 * Mode 0 reads the value as minutes of the day, so 125 gives "02:05" and -10, a minute of the
 * day before, gives "23:50". Any other mode reads it as epoch
 * seconds and prints yyyy-MM-dd in the default time zone.
 */
public final class TimeOrDateAxisFormatter extends AxisLabelFormatter {
    public TimeOrDateAxisFormatter(int mode) {
        this.mode = mode;
    }

    public final int mode;

    @Override
    public String formatLabel(float value) {
        switch (mode) {
            case 0: {
                int minutes = ((int) value + 1440) % 1440;
                return String.format(Locale.getDefault(), "%02d:%02d", minutes / 60, minutes % 60);
            }
            default: {
                Date date = new Date((long) value * 1000);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                return sdf.format(date);
            }
        }
    }
}
