/*
 * Reports the revenue value of a paid event from a shown app-open ad, passing it to
 * AdValueReporter under the AppOpen type together with the ad unit id, response info, scene and
 * request id.
 */
package adapter.admob;

import android.content.Context;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.appopen.AppOpenAd;

import adtype.AdType;

public final class AppOpenPaidListener implements OnPaidEventListener {

    public final AdmobAppOpenAdProvider provider;
    public final AppOpenAd ad;
    public final String scene;
    public final String requestId;

    public AppOpenPaidListener(AdmobAppOpenAdProvider provider, AppOpenAd ad, String scene, String requestId) {
        this.provider = provider;
        this.ad = ad;
        this.scene = scene;
        this.requestId = requestId;
    }

    @Override
    public final void onPaidEvent(AdValue adValue) {
        AdmobAppOpenAdProvider provider = this.provider;
        Context context = provider.context;
        AppOpenAd ad = this.ad;
        // The unit id and response info are read from the ad when the event arrives, not stored
        // when the listener is built.
        String adUnitId = ad.getAdUnitId();
        ResponseInfo responseInfo = ad.getResponseInfo();
        AdValueReporter.report(context, AdType.AppOpen, adUnitId, responseInfo, adValue, this.scene, this.requestId);
    }
}
