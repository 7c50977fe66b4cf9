// Stand-in for an InMobi SDK internal type (com.inmobi.media, under a shortened name), which no
// reachable registry serves. Only what the program's holders name and call; nothing of the SDK is
// ever created, so it does nothing.
package com.inmobi.media;

public class u0_2 {
    public static void a(x7_2 x7, C0_2 c0) {
    }
}
