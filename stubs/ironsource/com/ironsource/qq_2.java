// Stand-in for an ironSource SDK internal type (com.ironsource, under a shortened name), which no
// reachable registry serves. Only the static step that the program's holder
// app.dispatch4.TaskDispatcher2 calls; nothing of the SDK is ever created, so it does nothing.
package com.ironsource;

import com.unity3d.ironsourceads.rewarded.RewardedAd;

public class qq_2 {
    public static void c(qq_2 self, RewardedAd ad) {
    }
}
