// Stand-in for the InMobi SDK's entry point (com.inmobi.sdk.InMobiSdk), which no reachable registry
// serves. Only the steps, under their shortened names, that the program's holders (app.dispatch4,
// app.callback2, task) call; the SDK is never started: no step runs and no listener is told anything.
package com.inmobi.sdk;

import android.content.Context;
import org.json.JSONObject;

public final class InMobiSdk {
    public static void a(Context context, String accountId, SdkInitializationListener listener, long startTime) {
    }

    public static void a(Context context, SdkInitializationListener listener, String accountId, JSONObject consent) {
    }

    public static void b() {
    }

    public static void c(SdkInitializationListener listener, String message) {
    }
}
