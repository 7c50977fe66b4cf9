package chart.provider;

import z9.i_2;

/**
 * Base queries: the data, the highlight distance, the maximum visible count and the Y range.
 */
public interface ChartBase {

    i_2 getData();

    float getMaxHighlightDistance();

    int getMaxVisibleCount();

    float getYChartMax();

    float getYChartMin();
}
