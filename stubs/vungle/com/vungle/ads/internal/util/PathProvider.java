// Stand-in for the Vungle (Liftoff Monetize) SDK's file path provider
// (com.vungle.ads.internal.util.PathProvider), which no reachable registry serves.
// Only named by the program's holder dlna.controller.DispatchTask; nothing of the SDK is ever created.
package com.vungle.ads.internal.util;

public class PathProvider {
}
