// Stand-in for an InMobi SDK internal type (com.inmobi.media, under a shortened name), which no
// reachable registry serves. Only what the program's holders call; nothing of the SDK is ever
// created, so it does nothing.
package com.inmobi.media;

import com.inmobi.ads.WatermarkData;

public class Ba_2 {
    public static void a(Ba_2 ba) {
    }

    public static void a(Ba_2 ba, String str) {
    }

    public static void a(Ba_2 ba, byte[] bytes, WatermarkData watermark) {
    }

    public static void b(Ba_2 ba) {
    }
}
