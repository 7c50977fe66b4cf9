/*
 * Chart formatter that maps a value's truncated index to a label, or else prints the number
 * itself.
 */
package app.chart.label;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;

public final class ListLabelFormatter extends ValueFormatter {
    public final ArrayList<String> labels;

    public ListLabelFormatter(ArrayList<String> list) {
        this.labels = list;
    }

    @Override
    public final String getFormattedValue(float f) {
        // The cast truncates toward zero, so -0.5 picks label 0, while 5.0 with three labels
        // prints "5.0".
        int index = (int) f;
        if (index >= 0 && index < this.labels.size()) {
            return this.labels.get(index);
        }
        return "" + f;
    }
}
