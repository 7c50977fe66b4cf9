// Stand-in for an InMobi SDK internal type (com.inmobi.media, under a shortened name), which no
// reachable registry serves. Only what the program's holders name and call; nothing of the SDK is
// ever created, so its steps do nothing.
package com.inmobi.media;

public class y5_2 {
    public static void x(y5_2 self) {
    }

    public static void y(y5_2 self, com.inmobi.ads.AdMetaInfo info) {
    }

    public static void z(y5_2 self) {
    }

    public static void B(y5_2 self, com.inmobi.ads.AdMetaInfo info) {
    }

    public static void A(y5_2 self) {
    }
}
