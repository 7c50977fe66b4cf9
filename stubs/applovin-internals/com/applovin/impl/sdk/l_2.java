// Stand-in for an AppLovin SDK internal type (under a shortened name), which the applovin-sdk on
// the class path does not have in this form and no reachable registry serves. Only the static steps
// that the program's holders app.dispatch4.ActionRunnable2 (b) and DeferredTask2 (a) call; nothing of the SDK's internals is
// ever created, so it does nothing.
package com.applovin.impl.sdk;

import android.content.Context;

public class l_2 {
    public static void a(l_2 self, com.applovin.impl.sdk.ad.b_2 ad, Context context) {
    }

    public static void b(l_2 self, com.applovin.impl.sdk.ad.b_2 ad, Context context) {
    }
}
