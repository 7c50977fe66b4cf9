// Stand-in for the ironSource (Unity LevelPlay) SDK's thread manager
// (com.ironsource.environment.thread.IronSourceThreadManager), which no reachable registry serves.
// Only the static step that the program's holders call; the SDK is never started, so it does nothing.
// Also c with a latch, which app.dispatch4.ActionRunnable5 calls; a no-op.
package com.ironsource.environment.thread;

import java.util.concurrent.CountDownLatch;

public class IronSourceThreadManager {
    public static void b(Runnable runnable, CountDownLatch latch) {
    }

    public static void c(CountDownLatch latch) {
    }
}
