package helpers;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The labels of the price chart's time axis: each x value is a time in milliseconds, shown as its
 * date.
 */
public final class XAxisValueFormatter extends ValueFormatter {
    @Override
    public String getFormattedValue(float value) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date((long) value));
    }
}
