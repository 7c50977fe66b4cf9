package chartformat;

import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * Base of the usage charts' axis formatters: the chart asks for a value's label, and each
 * formatter says how to write it in formatLabel.
 */
public abstract class AxisLabelFormatter extends ValueFormatter {

    public abstract String formatLabel(float value);

    @Override
    public String getFormattedValue(float value) {
        return formatLabel(value);
    }
}
