/*
 * Bar chart view with a value formatter that turns byte counts into text with a binary unit, so
 * 1536 becomes 1.5KB.
 */
package com.belrovio.networktraffic.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.BarChart;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DecimalFormat;

public class NetworkTrafficChart extends BarChart {

    public NetworkTrafficChart(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public static final class ByteSizeFormatter extends ValueFormatter {

        public final DecimalFormat decimalFormat;

        public ByteSizeFormatter() {
            this.decimalFormat = new DecimalFormat("###,###,###,##0.0");
        }

        @Override
        public final String getFormattedValue(float value) {
            // Fractions are dropped, and values below 1024, negatives included, stay in bytes; 500
            // gives 500.0B because the pattern always keeps one decimal.
            final long bytes = (long) value;
            final androidx.core.util.Pair<Number, String> counterUsage;
            if (bytes < 1024L) {
                counterUsage = new androidx.core.util.Pair<>(bytes, "B");
            } else {
                // Scale down to the largest binary unit that fits
                int exponent = (int) (Math.log(bytes) / Math.log(1024.0));
                double scaled = bytes / Math.pow(1024.0, exponent);
                // exponent is floor(log base 1024), so 1536 gives 1 and K, and 1048576 gives 2 and
                // M; the index is exponent - 1 because exponent is at least 1 here.
                String unit = "KMGTPE".charAt(exponent - 1) + "B";
                counterUsage = new androidx.core.util.Pair<>(scaled, unit);
            }

            double amount = counterUsage.first.doubleValue();
            String unit = counterUsage.second;
            return decimalFormat.format(amount) + unit;
        }
    }
}
