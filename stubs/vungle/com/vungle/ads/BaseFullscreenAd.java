// Stand-in for the Vungle (Liftoff Monetize) SDK's fullscreen ad base (com.vungle.ads.BaseFullscreenAd), which no reachable registry serves. Only
// the types and static steps that the program's holders call; nothing of the SDK is ever created, so
// they do nothing.
package com.vungle.ads;

public class BaseFullscreenAd extends BaseAd {
}
