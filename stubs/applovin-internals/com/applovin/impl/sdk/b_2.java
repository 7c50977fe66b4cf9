// Stand-in for an AppLovin SDK internal type (under a shortened name), which the applovin-sdk on
// the class path does not have in this form and no reachable registry serves. Only the static step
// that the program's holder app.dispatch4.DispatchRunnable4 calls; nothing of the SDK is ever
// created, so it does nothing.
package com.applovin.impl.sdk;

public class b_2 {
    public static void a(b_2 self) {
    }
}
