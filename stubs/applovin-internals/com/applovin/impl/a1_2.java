// Stand-in for an AppLovin SDK internal type (under a shortened name), which the applovin-sdk on
// the class path does not have in this form and no reachable registry serves. Only the static steps
// that the program's holders (app.dispatch4, app.callback2) call; nothing of the SDK's internals is
// ever created, so they do nothing.
package com.applovin.impl;

import android.app.Activity;
import androidx.browser.customtabs.CustomTabsSession;
import java.util.List;

public class a1_2 {
    public static void a(a1_2 self, List list, CustomTabsSession session) {
    }

    public static void b(a1_2 self, com.applovin.impl.adview.a_2 view, Activity activity, String value) {
    }

    public static void c(a1_2 self, com.applovin.impl.sdk.ad.b_2 ad, CustomTabsSession session) {
    }
}
