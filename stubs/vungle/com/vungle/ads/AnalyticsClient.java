// Stand-in for the Vungle (Liftoff Monetize) SDK's analytics client (com.vungle.ads.AnalyticsClient),
// which no reachable registry serves. Only the static step that the program's holders call;
// nothing of the SDK is ever created, so nothing is recorded or sent.
package com.vungle.ads;

import com.vungle.ads.internal.executor.VungleThreadPoolExecutor;

public class AnalyticsClient {
    public static void a(VungleThreadPoolExecutor executor) {
    }

    public static void b() {
    }

    public static void c(com.vungle.ads.internal.protos.Sdk.SDKError.Reason reason, String message,
            com.vungle.ads.internal.util.LogEntry logEntry) {
    }
}
