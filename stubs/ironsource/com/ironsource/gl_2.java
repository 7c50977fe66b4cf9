// Stand-in for an ironSource (Unity LevelPlay) SDK internal type (com.ironsource, under a shortened
// name), which no reachable registry serves. Only what the program's holders call; nothing of the
// SDK is ever created, so it does nothing.
package com.ironsource;

import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.mediation.rewarded.LevelPlayReward;

public class gl_2 {
    public static void c(gl_2 self, LevelPlayReward reward) {
    }

    public static void k(gl_2 self, LevelPlayAdError error, LevelPlayAdInfo info) {
    }
}
