// Stand-in for an AppLovin SDK internal type (under a shortened name), which the applovin-sdk on
// the class path does not have in this form and no reachable registry serves. It also carries the
// step of MaxAdViewImpl that takes it (applovin-sdk 13.1.0 has no such step on MaxAdViewImpl), as
// the program's holder app.dispatch4.TaskDispatcher calls it; nothing of the SDK's internals is
// ever created, so it does nothing.
package com.applovin.impl;

import com.applovin.impl.mediation.ads.MaxAdViewImpl;

public class s2_2 {
    public static void l(MaxAdViewImpl view, s2_2 value) {
    }
}
