/*
 * Combines the line, bar, bubble, candle and scatter contracts into one and adds a getter for the
 * combined data.
 */
package chart.provider;

import z9.j_2;

public interface CombinedDataProvider extends LineDataProvider, BarDataProvider, BubbleDataProvider, CandleDataProvider, ScatterDataProvider {
    j_2 getCombinedData();
}
