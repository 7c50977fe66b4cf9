// Stand-in for an AppLovin SDK internal type (under a shortened name), which the applovin-sdk on
// the class path does not have in this form and no reachable registry serves. Only the static step
// that the program's holder app.dispatch4.DispatchTask calls; nothing of the SDK's internals is ever
// created, so it does nothing.
package com.applovin.impl;

import java.lang.ref.WeakReference;

public class s7_2 {
    public static void a(s7_2 self, WeakReference reference) {
    }
}
