// Stand-in for the Vungle (Liftoff Monetize) SDK's log entry (com.vungle.ads.internal.util), which no
// reachable registry serves: the type that the program's holder app.tasks4.DeferredTask hands on;
// memberless, since nothing of the SDK is ever created.
package com.vungle.ads.internal.util;

public class LogEntry {
}
