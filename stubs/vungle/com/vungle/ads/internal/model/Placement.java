// Stand-in for the Vungle (Liftoff Monetize) SDK's placement model (com.vungle.ads.internal.model),
// which no reachable registry serves. Only the type that the program's holder app.ads.DeferredTask
// casts to; no ad is ever loaded.
package com.vungle.ads.internal.model;

public class Placement {
}
