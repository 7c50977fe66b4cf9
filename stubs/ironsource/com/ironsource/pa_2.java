// Stand-in for an ironSource (Unity LevelPlay) SDK internal type (com.ironsource, under a shortened
// name), which no reachable registry serves. Only what the program's holders call; nothing of the
// SDK is ever created, so it does nothing.
package com.ironsource;

import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.mediation.banner.LevelPlayBannerAdViewListener;

public class pa_2 {
    public static void b(pa_2 self, LevelPlayBannerAdViewListener listener) {
    }

    public static void f(LevelPlayAdInfo info, pa_2 self) {
    }

    public static void h(pa_2 self, k7_2 value) {
    }

    public static void j(pa_2 self, String value) {
    }

    public static void k(pa_2 self, k7_2 value) {
    }

    public static void l(pa_2 self) {
    }
}
