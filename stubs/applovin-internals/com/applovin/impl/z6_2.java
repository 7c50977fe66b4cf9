// Stand-in for an AppLovin SDK internal type (under a shortened name), which the applovin-sdk on
// the class path does not have in this form and no reachable registry serves. Only the static step
// that the program's holder app.dispatch4.DispatchRunnable10 calls; nothing of the SDK's internals
// is ever created, so it does nothing.
package com.applovin.impl;

import android.content.Context;

public class z6_2 {
    public static void c(Context context, String value) {
    }
}
