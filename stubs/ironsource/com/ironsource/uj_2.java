// Stand-in for an ironSource (Unity LevelPlay) SDK internal type (com.ironsource, under a shortened
// name), which no reachable registry serves. Only what the program's holders call; nothing of the
// SDK is ever created, so it does nothing.
package com.ironsource;

import android.content.Context;

import com.unity3d.ironsourceads.InitListener;
import com.unity3d.ironsourceads.InitRequest;

public class uj_2 {
    public static void d(InitRequest request, Context context, InitListener listener) {
    }

    public static void b(InitListener listener) {
    }
}
