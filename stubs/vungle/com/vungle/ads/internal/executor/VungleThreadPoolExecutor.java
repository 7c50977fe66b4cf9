// Stand-in for the Vungle (Liftoff Monetize) SDK's executor type
// (com.vungle.ads.internal.executor.VungleThreadPoolExecutor), which no reachable registry serves.
// Only named by the program's holders; nothing of the SDK is ever created.
// Also a, which app.dispatch4.ActionRunnable5 calls; a no-op.
package com.vungle.ads.internal.executor;

public class VungleThreadPoolExecutor {

    public static void d(VungleThreadPoolExecutor self) {
    }

    public static void a(VungleThreadPoolExecutor self) {
    }
}
