// Stand-in for an InMobi SDK internal type (com.inmobi.media, under a shortened name), which no
// reachable registry serves. Only what the program's holders name and call; nothing of the SDK is
// ever created, so its steps do nothing.
package com.inmobi.media;

public class A0_2 {
    public static void a(C0_2 self, java.lang.ref.WeakReference<android.view.View> view) {
    }

    public static void b(C0_2 self, java.lang.ref.WeakReference view) {
    }
}
