// Stand-in for an InMobi SDK internal type (com.inmobi.media, under a shortened name), which no
// reachable registry serves. Only what the program's holders call; nothing of the SDK is ever
// created, so it does nothing.
package com.inmobi.media;

import android.view.ViewGroup;
import java.lang.ref.WeakReference;

public class L7_2 {
    public static void a(L7_2 self, R7_2 value, ViewGroup container) {
    }

    public static void a(L7_2 self, l7_2 value, android.view.View view) {
    }

    public static void a(WeakReference reference) {
    }

    public static void b(WeakReference reference) {
    }
}
