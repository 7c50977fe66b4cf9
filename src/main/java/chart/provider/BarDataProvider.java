/*
 * Chart contract for bar charts: it exposes the BarData plus flags for bar shadows, values drawn
 * above bars and full-bar highlighting.
 */
package chart.provider;

import com.github.mikephil.charting.data.BarData;

public interface BarDataProvider extends ChartDataProvider {
    boolean isDrawBarShadowEnabled();

    boolean isDrawValueAboveBar();

    boolean isHighlightFullBarEnabled();

    BarData getBarData();
}
