// Stand-in for the Vungle (Liftoff Monetize) SDK's ad payload model
// (com.vungle.ads.internal.model.AdPayload), which no reachable registry serves.
// Only named by the program's holder dlna.controller.DispatchTask; nothing of the SDK is ever created.
package com.vungle.ads.internal.model;

public class AdPayload {
}
