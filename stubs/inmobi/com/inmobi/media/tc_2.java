// Stand-in for an InMobi SDK internal type (com.inmobi.media, under a shortened name), which no
// reachable registry serves. Only what the program's holders name and call; nothing of the SDK is
// ever created, so its steps do nothing.
package com.inmobi.media;

public class tc_2 {
    public static void a(tc_2 self, java.util.Map map) {
    }

    public static void a(tc_2 self, String value) {
    }

    public static void b(tc_2 self) {
    }

    public static void a(tc_2 self, n1_2 value) {
    }

    public static void a(tc_2 self, com.inmobi.ads.AdMetaInfo info) {
    }

    public static void a(tc_2 self, Yb_2 value) {
    }

    public static void b(tc_2 self, java.util.Map map) {
    }

    public static void c(tc_2 self) {
    }

    public static void a(tc_2 self, com.inmobi.ads.InMobiAdRequestStatus status) {
    }

    public static void b(tc_2 self, com.inmobi.ads.InMobiAdRequestStatus status) {
    }

    public static void a(tc_2 self) {
    }

    public static void a(C0_2 owner, tc_2 self, com.inmobi.ads.InMobiAdRequestStatus status) {
    }

    public static void a(tc_2 self, byte[] data) {
    }
}
