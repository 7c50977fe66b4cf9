// Stand-in for an AppLovin SDK internal (under a shortened name), which the applovin-sdk on the
// class path does not have in this form and no reachable registry serves. Only the static step
// that the program's holder app.dispatch4.TaskRunnable10 calls on it; nothing of the SDK's
// internals is ever created, so it does nothing.
package com.applovin.impl;

import android.app.Activity;

public class u0_2 {
    public static void b(u0_2 self, q0_2 q0, Activity activity) {
    }
}
