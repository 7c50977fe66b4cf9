// Stand-in for the Vungle (Liftoff Monetize) SDK's executor type
// (com.vungle.ads.internal.executor.VungleThreadPoolExecutor), which no reachable registry serves.
// Only named by the program's holders; nothing of the SDK is ever created.
package com.vungle.ads.internal.executor;

public class VungleThreadPoolExecutor {

    public static void d(VungleThreadPoolExecutor self) {
    }
}
