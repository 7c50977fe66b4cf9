// Stand-in for an AppLovin SDK internal type (under a shortened name), which the applovin-sdk on
// the class path does not have in this form and no reachable registry serves: the mediation
// debugger's step that fills the ad-unit waterfalls screen, which the program's holder
// app.dispatch4.CallbackDispatcher calls. The debugger is never opened, so it does nothing.
package com.applovin.impl;

import com.applovin.mediation.MaxDebuggerAdUnitWaterfallsListActivity;

public class o_2 {
    public static void c(l_2 self, com.applovin.impl.sdk.j_2 sdk, MaxDebuggerAdUnitWaterfallsListActivity activity) {
    }
}
