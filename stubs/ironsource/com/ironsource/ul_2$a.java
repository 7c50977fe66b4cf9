// Stand-in for an ironSource (Unity LevelPlay) SDK internal type (com.ironsource, under a shortened
// name), which no reachable registry serves. Only what the program's holders call; nothing of the
// SDK is ever created, so it does nothing.
package com.ironsource;

import com.unity3d.mediation.LevelPlayInitListener;

public class ul_2$a {
    public static void b(LevelPlayInitListener listener, ib_2 value, mr_2 result) {
    }
}
