// Stand-in for an AppLovin SDK internal type (under a shortened name), which the applovin-sdk on
// the class path does not have in this form and no reachable registry serves. Only the static step
// that the program's holder app.dialog.click.ActionDispatcher calls; nothing of the SDK is ever
// created, so it does nothing.
package com.applovin.impl.sdk;

public class d_2 {
    public static void a(d_2 self, c_2.a_2 event) {
    }

    public static void c(d_2 self) {
    }
}
