// Stand-in for an InMobi SDK internal type (com.inmobi.media, under a shortened name), which no
// reachable registry serves. Only what the program's holders call; nothing of the SDK is ever
// created, so it does nothing.
package com.inmobi.media;

import org.json.JSONObject;

public class C0_2 {
    public static void a(C0_2 self, JSONObject json) {
    }

    public static void a(C0_2 self, Yb_2 value) {
    }

    public static void a(C0_2 self, app.handler.Action action, purchase.BillingContext context) {
    }

    public static void d(C0_2 self) {
    }

    public static void a(android.content.Context context, C0_2 self) {
    }

    public static void c(C0_2 self, Ba_2 value) {
    }

    public static void b(C0_2 self, Ba_2 value) {
    }
}
