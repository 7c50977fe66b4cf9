// Stand-in for an InMobi SDK internal type (com.inmobi.media, under a shortened name), which no
// reachable registry serves. Only what the program's holders call; nothing of the SDK is ever
// created, so it does nothing.
package com.inmobi.media;

public class B1_2 {
    public static void y(B1_2 b1, int count) {
    }

    public static void z(B1_2 b1, com.inmobi.ads.AdMetaInfo info) {
    }

    public static void x(B1_2 b1, com.inmobi.ads.AdMetaInfo info) {
    }
}
