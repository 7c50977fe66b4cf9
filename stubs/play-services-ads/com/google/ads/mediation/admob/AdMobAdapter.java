/*
 * Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), which no
 * reachable registry serves. The AdMob network adapter class: the code only names it as the key of
 * network extras (AdRequest.Builder.addNetworkExtrasBundle).
 */
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
