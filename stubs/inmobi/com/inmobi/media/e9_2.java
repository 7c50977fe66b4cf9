// Stand-in for an InMobi SDK internal type (com.inmobi.media, under a shortened name), which no
// reachable registry serves. Only what the program's holders name and call; nothing of the SDK is
// ever created, so its steps do nothing.
package com.inmobi.media;

public class e9_2 {
    /** The SDK's click step on one of its views. */
    public static void a(e9_2 self, android.view.View view) {
    }
}
