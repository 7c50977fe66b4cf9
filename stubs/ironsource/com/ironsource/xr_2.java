// Stand-in for an ironSource (Unity LevelPlay) SDK internal type (com.ironsource, under a shortened
// name), which no reachable registry serves. Only the static steps that the program's holders
// (app.dispatch4 SdkInitTask and DispatchRunnable12, app.callback.PurchaseCheckTask) call; the SDK
// is never started, so they do nothing.
package com.ironsource;

import android.content.Context;

public class xr_2 {
    public static void f(kr_2 value, qr_2 event) {
    }

    public static void g() {
    }

    public static void e(qr_2 event, mr_2 metadata) {
    }

    public static void c(sr_2 value) {
    }

    public static void h(Context context, qr_2 event, rr_2 metadata, Context appContext) {
    }

    public static class b {
        public static void b(Context context, kr_2 value) {
        }
    }
}
