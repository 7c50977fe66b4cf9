// Stand-in for an InMobi SDK internal type (com.inmobi.media, under a shortened name), which no
// reachable registry serves. Only what the program's holders name and call; nothing of the SDK is
// ever created, so its steps do nothing.
package com.inmobi.media;

public class b7_2 {
    public static void b(b7_2 self) {
    }

    public static void a(b7_2 self) {
    }

    public static void d(b7_2 self) {
    }
}
