// Stand-in for the Unity Ads SDK's header-bidding token use case (com.unity3d.ads.core.domain
// .CommonInitAwaitingGetHeaderBiddingToken), which no reachable registry serves. Only the static
// step that the program's holder app.dispatch4.DispatchRunnable9 calls; nothing of the SDK is ever
// created, so it does nothing.
package com.unity3d.ads.core.domain;

public class CommonInitAwaitingGetHeaderBiddingToken {
    public static void b(CommonInitAwaitingGetHeaderBiddingToken useCase) {
    }
}
