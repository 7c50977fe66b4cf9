// Stand-in for an ironSource (Unity LevelPlay) SDK internal type (com.ironsource, under a shortened
// name), which no reachable registry serves. Only what the program's holders call; nothing of the
// SDK is ever created, so it does nothing.
package com.ironsource;

import android.content.Context;

public class yr_2 {
    public static void g(Context context, rr_2 metadata, qr_2 event) {
    }

    public static void h(qr_2 event) {
    }

    public static class a {
        public static void c(qr_2 event, mr_2 metadata) {
        }

        public static void b(kr_2 listener, qr_2 event) {
        }
    }

    public static void j(kr_2 listener, qr_2 event) {
    }
}
