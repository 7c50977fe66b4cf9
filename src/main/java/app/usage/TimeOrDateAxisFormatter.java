package app.usage;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import chartformat.AxisLabelFormatter;

/**
 * Mode 0 reads the value as minutes, so 125 gives "02:05". Any other mode reads it as epoch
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
                String format = String.format(Locale.getDefault(), "%02d:%02d", (int) value / 60, (int) value % 60);
                return format;
            }
            default: {
                Date date = new Date((long) value * 1000);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                return sdf.format(date);
            }
        }
    }
}
