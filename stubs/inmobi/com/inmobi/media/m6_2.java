// Stand-in for an InMobi SDK internal type (com.inmobi.media, under a shortened name), which no
// reachable registry serves. Only what the program's holders call; nothing of the SDK is ever
// created, so it does nothing.
package com.inmobi.media;

import android.content.Context;

public class m6_2 {
    public static void a(m6_2 m6, Context context) {
    }

    public static void a(m6_2 m6, Context context, String key, f6_2 data) {
    }

    public static void b(m6_2 m6) {
    }

    public static void c(m6_2 m6) {
    }
}
