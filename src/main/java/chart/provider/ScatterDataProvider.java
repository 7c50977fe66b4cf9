/*
 * Chart data contract that adds a getter for a scatter chart's data object.
 */
package chart.provider;

import z9.r_2;

public interface ScatterDataProvider extends ChartDataProvider {
    r_2 getScatterData();
}
