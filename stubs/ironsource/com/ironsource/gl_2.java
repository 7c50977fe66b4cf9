// Stand-in for an ironSource (Unity LevelPlay) SDK internal type (com.ironsource, under a shortened
// name), which no reachable registry serves. Only what the program's holders call; nothing of the
// SDK is ever created, so it does nothing.
package com.ironsource;

import android.app.Activity;

import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.mediation.rewarded.LevelPlayReward;

public class gl_2 {
    public static void c(gl_2 self, LevelPlayReward reward) {
    }

    public static void k(gl_2 self, LevelPlayAdError error, LevelPlayAdInfo info) {
    }

    public static void i(gl_2 self, LevelPlayAdError error, LevelPlayAdInfo info) {
    }

    public static void r(gl_2 self, Activity activity, String placement) {
    }

    public static void s(gl_2 self, LevelPlayAdInfo info) {
    }

    public static void t(gl_2 self, LevelPlayAdInfo info) {
    }

    public static void v(gl_2 self, LevelPlayAdInfo info) {
    }

    public static void y(gl_2 self, LevelPlayAdInfo info) {
    }

    public static void h(gl_2 self) {
    }

    public static void j(gl_2 self) {
    }

    public static void n(gl_2 self) {
    }

    public static void q(gl_2 self) {
    }

    public static void b(gl_2 self, long time) {
    }

    public static void w(gl_2 self, LevelPlayAdError error) {
    }
}
