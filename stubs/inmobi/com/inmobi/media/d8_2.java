// Stand-in for an InMobi SDK internal type (com.inmobi.media, under a shortened name), which no
// reachable registry serves. Only what the program's holders name and call; nothing of the SDK is
// ever created, so its steps do nothing.
package com.inmobi.media;

public class d8_2 {
    public static void z(d8_2 self) {
    }

    public static void B(d8_2 self) {
    }

    public static void x(d8_2 self, com.inmobi.ads.AdMetaInfo info) {
    }

    public static void y(d8_2 self, com.inmobi.ads.AdMetaInfo info) {
    }

    public static void C(d8_2 self) {
    }

    /** The step that app.dispatch4.TaskRunnable2 (case 1) posts with a flag; a no-op. */
    public static void A(d8_2 self, boolean enabled) {
    }
}
