// Stand-in: Mintegral (Mbridge) SDK's new-interstitial listener, not served here; no member is called.
package com.mbridge.msdk.newinterstitial.out;

public interface NewInterstitialListener {
}
