/*
 * Base chart contract: its data, the maximum highlight distance, the maximum visible count and the
 * lower and upper y bounds.
 */
package chart.provider;

import com.github.mikephil.charting.data.ChartData;

public interface ChartBase {

    ChartData getData();

    float getMaxHighlightDistance();

    int getMaxVisibleCount();

    float getYChartMax();

    float getYChartMin();
}
