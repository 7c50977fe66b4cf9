// Stand-in for an AppLovin SDK internal (under a shortened name), which the applovin-sdk on the
// class path does not have in this form and no reachable registry serves. Only the member that the
// program's merged holder (com.applovin.impl.mediation.ads.h_2) calls; it maps nothing.
package com.applovin.impl;

public class v2_2 {
    public static Object v(f5_2 value) {
        return null;
    }
}
