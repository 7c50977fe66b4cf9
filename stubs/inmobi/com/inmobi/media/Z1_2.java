// Stand-in for an InMobi SDK internal type (com.inmobi.media, under a shortened name), which no
// reachable registry serves: only the static step that the program's holder
// app.dispatch4.DelayedActionTask calls. Nothing of the SDK is ever created, so it does nothing.
package com.inmobi.media;

import android.os.Handler;

public class Z1_2 {
    public static void a(T1_2 first, Z1_2 second, Handler handler) {
    }
}
