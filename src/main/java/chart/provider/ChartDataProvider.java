/*
 * Extends the base chart contract with the visible x range and a transformer getter and setter per
 * axis, and redeclares getData with a c_2 return type.
 */
package chart.provider;

import I9.g_2;

import y9.i_2;

import z9.c_2;

public interface ChartDataProvider extends ChartBase {
    c_2 getData();

    float getHighestVisibleX();

    float getLowestVisibleX();

    g_2 getTransformer(i_2.a_2 axis);

    void setTransformer(i_2.a_2 axis);

}
