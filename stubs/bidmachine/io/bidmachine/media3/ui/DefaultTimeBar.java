// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves.
// The time bar of its embedded player's controls, with only the static step that the program's
// holder app.dispatch4.ActionRunnable calls; no player view is ever shown, so it does nothing.
package io.bidmachine.media3.ui;

public class DefaultTimeBar {
    public static void a(DefaultTimeBar self) {
    }
}
