// Stand-in for an AppLovin SDK internal type (under a shortened name), which the applovin-sdk on
// the class path does not have in this form and no reachable registry serves. Only the static step
// that the program's holder app.dispatch4.DispatchRunnable7 calls; nothing of the SDK's internals is
// ever created, so it does nothing.
package com.applovin.impl;

public class t5_2 {
    public static void h(t5_2 self) {
    }
}
