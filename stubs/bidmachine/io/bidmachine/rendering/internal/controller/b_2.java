// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves: a
// rendering-engine controller (under a shortened name) whose static steps n and p the merged
// holders app.legacy.ui.MultiCallback and app.listeners.ExtractAndWeatherCallback run with an
// e_2. No controller is ever made and nothing is rendered, so the steps do nothing.
package io.bidmachine.rendering.internal.controller;

public class b_2 {
    public static void n(b_2 controller, e_2 value) {
    }

    public static void p(b_2 controller, e_2 value) {
    }
}
