// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves: a
// rendering-engine internal (under a shortened name) whose step the merged holder
// app.callback2.ActionRouter runs. Nothing is rendered, so the step does nothing.
package io.bidmachine.rendering.internal;

public class h_2 {
    public void b() {
    }
}
