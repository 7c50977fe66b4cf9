// Stand-in for the ironSource ads rewarded ad (com.unity3d.ironsourceads.rewarded.RewardedAd), which
// no reachable registry serves; only the type that the program's holder app.dispatch4.TaskDispatcher2
// casts to. The SDK is never started, so no rewarded ad is ever loaded or shown.
package com.unity3d.ironsourceads.rewarded;

public class RewardedAd {
}
