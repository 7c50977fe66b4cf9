package helpers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import codes.PriceFormatter;

/**
 * The date line of the price chart's marker: the point's x value is the time of the price, in
 * milliseconds.
 */
public final class MarkerValueFormatter implements PriceFormatter {
    @Override
    public String format(float value) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date((long) value));
    }
}
