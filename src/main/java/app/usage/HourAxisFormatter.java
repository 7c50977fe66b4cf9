/*
 * Labels a chart axis in whole hours, dropping the fraction: 9.7 becomes 09:00.
 */
package app.usage;

import java.util.Locale;

import chartformat.AxisLabelFormatter;

public final class HourAxisFormatter extends AxisLabelFormatter {
    @Override
    public String formatLabel(float value) {
        return String.format(Locale.getDefault(), "%02d:00", (int) value);
    }
}
