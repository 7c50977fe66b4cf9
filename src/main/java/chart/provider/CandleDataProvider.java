/*
 * Chart data contract that adds a getter for a candle chart's data object.
 */
package chart.provider;

import z9.h_2;

public interface CandleDataProvider extends ChartDataProvider {
    h_2 getCandleData();
}
