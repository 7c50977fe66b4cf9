// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which no reachable registry serves;
// the chart's legend settings (never drawn here).
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
