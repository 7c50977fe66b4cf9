// Stand-in for an ironSource (Unity LevelPlay) SDK internal type (com.ironsource, under a shortened
// name), which no reachable registry serves. Only what the program's holders call; nothing of the
// SDK is ever created, so it does nothing.
package com.ironsource;

public class ul_2 {
    public static void b(com.unity3d.mediation.LevelPlayInitListener listener, mr_2 result) {
    }

    public static void e(com.unity3d.mediation.LevelPlayInitListener listener, el_2 config) {
    }
}
