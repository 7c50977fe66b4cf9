// Stand-in for an AppLovin SDK internal type (under a shortened name), which the applovin-sdk on
// the class path does not have in this form and no reachable registry serves. Only the members that
// the program's holders call; nothing of the SDK's internals is ever created, so it does nothing.
package com.applovin.impl;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinAdViewDisplayErrorCode;
import com.applovin.adview.AppLovinAdViewEventListener;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.MaxAdReviewListener;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinBidTokenCollectionListener;
import com.applovin.sdk.AppLovinPostbackListener;

import java.util.Map;

public class l2_2 {
    public static void u(com.applovin.impl.sdk.nativeAd.AppLovinNativeAdLoadListener listener, com.applovin.impl.sdk.AppLovinError error) {
    }

    public static void B(MaxAdReviewListener listener, String creativeId, MaxAd ad) {
    }

    public static void p(AppLovinAdViewEventListener listener, AppLovinAd ad, AppLovinAdView view) {
    }

    public static void N(AppLovinAdDisplayListener listener, AppLovinAd ad) {
    }

    public static void D(AppLovinAdDisplayListener listener, String value) {
    }

    public static void e(AppLovinAdDisplayListener listener, AppLovinAd ad) {
    }

    public static void f(AppLovinAdVideoPlaybackListener listener, AppLovinAd ad) {
    }

    public static void j(AppLovinAdClickListener listener, AppLovinAd ad) {
    }

    public static void k(AppLovinPostbackListener listener, String url) {
    }

    public static void s(AppLovinPostbackListener listener, String url, int errorCode) {
    }

    public static void o(AppLovinBidTokenCollectionListener listener, String token) {
    }

    public static void F(AppLovinAdRewardListener listener, AppLovinAd ad, Map map) {
    }

    public static void O(AppLovinAdRewardListener listener, AppLovinAd ad, Map map) {
    }

    public static void r(AppLovinAdViewEventListener listener, AppLovinAd ad, AppLovinAdView view,
            AppLovinAdViewDisplayErrorCode code) {
    }

    public static void E(boolean z, MaxAdListener listener, MaxAd ad) {
    }

    public static void J(boolean z, MaxNativeAdListener listener, MaxNativeAdView view, MaxAd ad) {
    }

    public static void z(AppLovinAdRewardListener listener, AppLovinAd ad, Map map) {
    }

    public static void n(com.applovin.impl.sdk.nativeAd.AppLovinNativeAdEventListener listener, com.applovin.impl.sdk.nativeAd.AppLovinNativeAd ad) {
    }

    public static void I(AppLovinBidTokenCollectionListener listener, String bidToken) {
    }
}
