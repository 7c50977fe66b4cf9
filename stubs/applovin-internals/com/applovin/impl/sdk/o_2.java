// Stand-in for an AppLovin SDK internal (its logger, here under a shortened name), which the
// applovin-sdk on the class path does not have in this form and no reachable registry serves.
// Only the member that the program's merged holder (com.applovin.impl.mediation.ads.h_2) calls;
// nothing is logged.
package com.applovin.impl.sdk;

public class o_2 {
    public void a(String tag, String message) {
    }
}
