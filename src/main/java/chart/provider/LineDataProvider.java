/*
 * Chart data contract that adds a getter for a line chart's LineData.
 */
package chart.provider;

import com.github.mikephil.charting.data.LineData;

public interface LineDataProvider extends ChartDataProvider {
    LineData getLineData();
}
