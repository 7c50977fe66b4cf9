// Stand-in for an AppLovin SDK internal type (under a shortened name), which the applovin-sdk on
// the class path does not have in this form and no reachable registry serves. Only the static step
// that the program's holder app.dispatch4.AsyncActionRunnable calls; nothing of the SDK's internals
// is ever created, so no postback is sent.
package com.applovin.impl.sdk.network;

import com.applovin.sdk.AppLovinPostbackListener;

public class b_2 {
    public static void e(b_2 self, d_2 request, AppLovinPostbackListener listener) {
    }

    public static void d(b_2 self) {
    }
}
