package chart.provider;

import z9.l_2;

/**
 * Adds the line data on top of the shared chart queries.
 */
public interface LineDataProvider extends ChartDataProvider {
    l_2 getLineData();
}
