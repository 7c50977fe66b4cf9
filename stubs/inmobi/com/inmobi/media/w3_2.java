// Stand-in for an InMobi SDK internal type (com.inmobi.media, under a shortened name), which no
// reachable registry serves. Only what the program's holders call; nothing of the SDK is ever
// created, so it does nothing.
package com.inmobi.media;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

public class w3_2 extends RelativeLayout {
    public w3_2(Context context) {
        super(context);
    }

    public static boolean a(w3_2 w3, View view, MotionEvent event) {
        return false;
    }

    public static boolean c(w3_2 w3, View view, MotionEvent event) {
        return false;
    }

    public static boolean d(w3_2 w3, View view, MotionEvent event) {
        return false;
    }
}
