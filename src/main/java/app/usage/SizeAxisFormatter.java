/*
 * Labels axis values as durations through InterstitialAdHelper.formatDuration, dropping the
 * fraction; a value of exactly zero shows as plain 0.
 */
package app.usage;

import ads.interstitial.InterstitialAdHelper;
import chartformat.AxisLabelFormatter;

public final class SizeAxisFormatter extends AxisLabelFormatter {

    @Override
    public String formatLabel(float value) {
        if(value == 0.0f) {
            return "0";
        }
        return InterstitialAdHelper.formatDuration((long) value);
    }
}
