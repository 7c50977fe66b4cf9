// Stand-in for the Pangle SDK's interstitial request (com.bytedance.sdk.openadsdk.api.interstitial);
// it carries nothing.
package com.bytedance.sdk.openadsdk.api.interstitial;

public class PAGInterstitialRequest {
}
