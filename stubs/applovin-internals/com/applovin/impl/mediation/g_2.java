// Stand-in for an AppLovin SDK internal type (under a shortened name), which the applovin-sdk on
// the class path does not have in this form and no reachable registry serves. Only the members that
// the program's holders call; nothing of the SDK's internals is ever created, so it does nothing.
package com.applovin.impl.mediation;

import com.applovin.impl.q2_2;

public class g_2 {
    public static void a(g_2 self, q2_2 value, Runnable next) {
    }

    public static void b(g_2 self, com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters parameters, android.app.Activity activity) {
    }

    public static void e(g_2 self, String value, Runnable next) {
    }

    public static void k(g_2 self) {
    }

    public static void m(g_2 self, com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters parameters, android.app.Activity activity) {
    }

    public static void s(g_2 self, android.app.Activity activity) {
    }

    public static void t(g_2 self, android.view.ViewGroup container, androidx.lifecycle.Lifecycle lifecycle, android.app.Activity activity) {
    }
}
