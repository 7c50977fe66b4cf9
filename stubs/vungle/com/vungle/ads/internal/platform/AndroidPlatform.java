// Stand-in for a Vungle (Liftoff Monetize) SDK type, which no reachable registry serves. Only what
// the program's holders name and call; nothing of the SDK is ever created, so it does nothing.
package com.vungle.ads.internal.platform;

public class AndroidPlatform {
    public static void a(AndroidPlatform self, androidx.core.util.Consumer<String> consumer) {
    }

    public static void b(AndroidPlatform self, com.google.android.gms.appset.AppSetIdInfo info) {
    }
}
