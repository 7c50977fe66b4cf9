// Stand-in for an InMobi SDK internal type (com.inmobi.media, under a shortened name), which no
// reachable registry serves. Only what the program's holders call; nothing of the SDK is ever
// created, so it does nothing.
package com.inmobi.media;

import android.content.DialogInterface;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;

public class za_2 {
    public static boolean a(View view, MotionEvent event) {
        return false;
    }

    public static void a(JsResult result, DialogInterface dialog, int which) {
    }

    public static void a(GeolocationPermissions.Callback callback, String origin, DialogInterface dialog, int which) {
    }

    public static void b(JsResult result, DialogInterface dialog, int which) {
    }

    public static void b(GeolocationPermissions.Callback callback, String origin, DialogInterface dialog, int which) {
    }

    public static void c(JsResult result, DialogInterface dialog, int which) {
    }
}
