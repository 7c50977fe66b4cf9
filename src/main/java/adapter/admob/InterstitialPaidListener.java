/*
 * Reports one shown interstitial's paid event. It logs the value in currency units, then passes
 * the ad's unit id, response info, scene and per-show requestId to AdValueReporter. Each instance
 * is tied to the ad and the ids fixed when showAd attached it.
 */
package adapter.admob;

import android.content.Context;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import adtype.AdType;

public final class InterstitialPaidListener implements OnPaidEventListener {

    public final AdmobInterstitialAdProvider provider;
    public final InterstitialAd interstitialAd;
    public final String scene;
    public final String requestId;


    public InterstitialPaidListener(AdmobInterstitialAdProvider provider, InterstitialAd interstitialAd, String scene, String requestId) {
        this.provider = provider;
        this.interstitialAd = interstitialAd;
        this.scene = scene;
        this.requestId = requestId;
    }

    @Override
    public final void onPaidEvent(AdValue adValue) {
        AdmobInterstitialAdProvider ad = provider;

        // getValueMicros is in millionths of the currency unit, so 1500000 micros is logged as
        // 1.5.
        AdmobInterstitialAdProvider.LOG.info("onPaidEventListener, adValue: " + (((double)adValue.getValueMicros() * 1.0d) / ((double)1000000)) + ", currency: " + adValue.getCurrencyCode());
        Context context = ad.context;
        InterstitialAd interstitialAd = this.interstitialAd;
        final String adUnitId = interstitialAd.getAdUnitId();
        final ResponseInfo responseInfo = interstitialAd.getResponseInfo();
        AdValueReporter.reportPaidEvent(
            context,
            AdType.Interstitial,
            adUnitId,
            responseInfo,
            adValue,
            scene,
            requestId);
    }
}
