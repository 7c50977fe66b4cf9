// Stand-in for an ironSource (Unity LevelPlay) SDK internal type (com.ironsource, under a shortened
// name), which no reachable registry serves: the static step that app.ads.SwitchCallback calls; it
// makes nothing (null). Nothing of the SDK is ever created.
package com.ironsource;

public class l6_2 {
    public static a0_2 m(l6_2 self, b0_2 input, h0_2 options) {
        return null;
    }
}
