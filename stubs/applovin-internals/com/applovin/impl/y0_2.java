// Stand-in for an AppLovin SDK internal list adapter (under a shortened name), which the
// applovin-sdk on the class path does not have in this form and no reachable registry serves. Only
// the member that the program's holder app.dispatch4.DispatchRunnable2 calls; nothing of the SDK's
// internals is ever created, so it does nothing.
package com.applovin.impl;

public class y0_2 {
    public void notifyDataSetChanged() {
    }
}
