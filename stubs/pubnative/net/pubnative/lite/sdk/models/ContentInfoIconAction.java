// Stand-in for the PubNative (Verve HyBid) SDK (net.pubnative.lite.sdk), which no reachable
// registry serves: what a tap on the ad's content-info icon does. No HyBid ad is ever shown, so
// no action is named.
package net.pubnative.lite.sdk.models;

public enum ContentInfoIconAction {
}
