// Stand-in for an InMobi SDK internal type (com.inmobi.media, under a shortened name), which no
// reachable registry serves. Only what the program's holders call; nothing of the SDK is ever
// created, so it does nothing.
package com.inmobi.media;

public class M5_2 {
    public static void a(M5_2 self, P1_2 value) {
    }

    public static void a(M5_2 self) {
    }

    public static void c(M5_2 self) {
    }
}
