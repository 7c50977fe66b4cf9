// Stand-in for an InMobi SDK internal type (com.inmobi.media, under a shortened name), which no
// reachable registry serves. Only the static steps that the program's holders call; nothing of
// the SDK is ever created, so they do nothing.
package com.inmobi.media;

public class v6_2 {
    public static void a(ec_2 source, boolean flag, v6_2 target, String value) {
    }

    public static void e(v6_2 self, String first, String second) {
    }
}
