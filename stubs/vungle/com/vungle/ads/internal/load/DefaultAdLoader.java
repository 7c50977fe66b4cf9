// Stand-in for the Vungle (Liftoff Monetize) SDK's default ad loader (com.vungle.ads.internal.load),
// which no reachable registry serves. Only the type that the program's holder app.dispatch4.BackgroundTask
// casts to; no ad is ever loaded.
package com.vungle.ads.internal.load;

public class DefaultAdLoader extends BaseAdLoader {
}
