// Stand-in for an InMobi SDK internal type (com.inmobi.media, under a shortened name), which no
// reachable registry serves. Only the static steps that the program's holders (app.dispatch4
// NotificationTask, ActionRunnable5) call; nothing of the SDK is ever created, so they do nothing.
package com.inmobi.media;

import android.content.Context;
import org.json.JSONObject;

public class G9_2 {
    public static void a(Context context) {
    }

    public static void b(JSONObject json) {
    }
}
