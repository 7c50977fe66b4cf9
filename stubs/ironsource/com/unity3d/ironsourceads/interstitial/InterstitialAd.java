// Stand-in for the ironSource ads interstitial (com.unity3d.ironsourceads.interstitial.InterstitialAd),
// which no reachable registry serves; only the type that the program's holders (app.dispatch4) cast
// to. The SDK is never started, so no interstitial is ever loaded or shown.
package com.unity3d.ironsourceads.interstitial;

public class InterstitialAd {
}
