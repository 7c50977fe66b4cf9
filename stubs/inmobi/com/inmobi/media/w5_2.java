// Stand-in for an InMobi SDK internal type (com.inmobi.media, under a shortened name), which no
// reachable registry serves. Only the static steps that the program's holders (app.dispatch4)
// call; nothing of the SDK is ever created, so they do nothing.
package com.inmobi.media;

public class w5_2 {
    public static void a(w5_2 self, Ba_2 value, android.content.Context context) {
    }

    public static void a(w5_2 self, q0_2 value) {
    }

    public static void b(w5_2 self) {
    }

    public static void c(w5_2 self) {
    }

    public static void d(w5_2 self) {
    }

    public static void e(w5_2 self) {
    }
}
