// Stand-in for a static step of AppLovin's AppLovinAdapterAdViewListener
// (com.applovin.mediation.adapters) that the program's holder app.dispatch4.DispatchRunnable6 (a)
// calls under a shortened name and that applovin-sdk 13.1.0 keeps private under another name;
// nothing of the SDK's internals is ever created, so it does nothing.
package com.applovin.mediation.adapters;

import com.applovin.sdk.AppLovinAd;

public final class AppLovinAdapterAdViewListenerSteps {
    public static void a(AppLovinAdapterAdViewListener listener, AppLovinAd ad) {
    }
}
