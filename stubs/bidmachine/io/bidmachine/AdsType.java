// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves: the ad
// type that the merged holder app.ads.SwitchCallback hands to i0_2.a; nothing of the SDK is made.
package io.bidmachine;

public enum AdsType {
    Banner, Interstitial, Rewarded, Native
}
