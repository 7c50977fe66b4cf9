/*
 * Chart data contract that adds a getter for a bubble chart's data object.
 */
package chart.provider;

import z9.g_2;

public interface BubbleDataProvider extends ChartDataProvider {
    g_2 getBubbleData();
}
