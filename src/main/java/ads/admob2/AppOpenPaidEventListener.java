package ads.admob2;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.appopen.AppOpenAd;

import adtype.AdType;

public final class AppOpenPaidEventListener implements OnPaidEventListener {
    private final Object provider;
    private final Object ad;
    private final Object scene;
    private final Object transactionId;

    public AppOpenPaidEventListener(Object provider, Object ad, Object scene, Object transactionId) {
        this.provider = provider;
        this.ad = ad;
        this.scene = scene;
        this.transactionId = transactionId;
    }

    @Override
    public void onPaidEvent(AdValue adValue) {
        // The casts assume construction from AppOpenAdProvider.show with the provider, the
        // AppOpenAd and two strings. Other arguments fail here with ClassCastException.
        AppOpenAdProvider appOpenAdProvider = (AppOpenAdProvider) provider;
        AppOpenAd appOpenAd = (AppOpenAd) ad;
        AdmobPaidEventHelper.handlePaidEvent(appOpenAdProvider.appContext, AdType.AppOpen, appOpenAd.getAdUnitId(), appOpenAd.getResponseInfo(), adValue, (String) scene, (String) transactionId, appOpenAdProvider.config);
    }
}
