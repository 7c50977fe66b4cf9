// Stand-in for an InMobi SDK internal type (com.inmobi.media, under a shortened name), which no
// reachable registry serves. Only what the program's holders call; nothing of the SDK is ever
// created, so it does nothing.
package com.inmobi.media;

public class f2_2 {
    public static void a() {
    }

    public static void c(String str, boolean z, L4_2 l4) {
    }

    public static void a(T1_2 t1, L4_2 l4) {
    }

    public static void a(String url, java.util.Map<?, ?> headers, boolean flag, L4_2 l4, J1_2 j1) {
    }
}
