// Stand-in for the Vungle (Liftoff Monetize) SDK's activity tracker
// (com.vungle.ads.internal.util.ActivityManager), which no reachable registry serves. Only the static
// step that the program's holders call; nothing of the SDK is ever created, so it does nothing.
package com.vungle.ads.internal.util;

import android.content.Context;

public class ActivityManager {
    public static void a(Context context, ActivityManager manager) {
    }
}
