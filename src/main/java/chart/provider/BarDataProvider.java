package chart.provider;

import z9.a_2;

/**
 * Adds flags for bar shadow, value placement and full-bar highlighting, plus the bar data.
 */
public interface BarDataProvider extends ChartDataProvider {
    boolean isDrawBarShadowEnabled();

    boolean isDrawValueAboveBar();

    boolean isHighlightFullBarEnabled();

    a_2 getBarData();
}
