// Stand-in for an ironSource (Unity LevelPlay) SDK internal type (com.ironsource.dl, the banner
// ad's listener wrapper), which no reachable registry serves. Only the static steps that the
// program's holders call; nothing of the SDK is ever created, so they do nothing.
package com.ironsource;

import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.mediation.LevelPlayAdSize;
import com.unity3d.mediation.banner.LevelPlayBannerAdViewListener;

public class dl {
    public static void h(dl self, String value) {
    }

    public static void i(dl self, LevelPlayAdInfo info) {
    }

    public static void j(dl self, LevelPlayAdError error) {
    }

    public static void k(dl self, LevelPlayAdSize size) {
    }

    public static void n(dl self) {
    }

    public static void o(dl self, LevelPlayAdInfo info, LevelPlayAdError error) {
    }

    public static void p(dl self, LevelPlayAdInfo info) {
    }

    public static void q(dl self, LevelPlayBannerAdViewListener listener) {
    }

    public static void u(dl self, LevelPlayAdInfo info) {
    }

    public static void v(dl self, LevelPlayAdInfo info) {
    }

    public static void r(dl self) {
    }

    public static void t(dl self) {
    }

    public static void l(dl self, LevelPlayAdInfo info) {
    }
}
