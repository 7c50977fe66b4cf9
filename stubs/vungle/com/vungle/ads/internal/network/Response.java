// Stand-in for the Vungle (Liftoff Monetize) SDK's network response (com.vungle.ads.internal.network),
// which no reachable registry serves. Only the type that the program's holder app.ads.DeferredTask
// casts to; no request is ever made.
package com.vungle.ads.internal.network;

public class Response {
}
