package ads.provider;

import android.content.Context;

import com.applovin.mediation.MaxAd;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.ResponseInfo;
import com.velvotra.core.AdRequestConfig;
import com.velvotra.core.AdsManager;

import admodel.IlrdInfo;
import adtype.AdType;
import app.lifecycle2.Logger2;

/**
 * Reports the revenue of one MAX ad impression to the listeners of the ads core, as
 * ads.admob2.AdmobPaidEventHelper does for AdMob. MAX reports revenue in US dollars.
 */
public final class AdRevenueReporter {
    public static final Logger2 LOG = new Logger2("AdRevenueReporter");

    public static void reportRevenue(Context context, AdType adType, MaxAd ad, String scene, String impressionId, AdRequestConfig config) {
        LOG.info("onAdRevenuePaid, adType: " + adType + ", scene: " + scene + ", impressionId: " + impressionId + ", revenue: " + ad.getRevenue());
        IlrdInfo ilrdInfo = new IlrdInfo();
        ilrdInfo.mediation = "max";
        ilrdInfo.revenue = ad.getRevenue();
        ilrdInfo.currency = "USD";
        ilrdInfo.adUnitId = ad.getAdUnitId();
        ilrdInfo.adType = adType;
        ilrdInfo.networkName = ad.getNetworkName();
        ilrdInfo.networkPlacement = ad.getNetworkPlacement();
        for (AdsManager.AdsListener listener : config.listeners) {
            listener.onAdRevenue(ilrdInfo);
        }
    }
    /**
     * Reports the revenue of one ad of another mediation (AdMob's app-open ads), already in currency
     * units, to one listener. The network is read from the ad's response info.
     */
    public static void reportRevenue(Context context, String mediation, AdType adType, String unitName, String adUnitId, double revenue, String precision, String scene, String extra, ResponseInfo responseInfo, AdsManager.AdsListener listener) {
        LOG.info("onPaidEvent, adType: " + adType + ", unit: " + unitName + ", scene: " + scene + ", extra: " + extra + ", revenue: " + revenue + ", precision: " + precision);
        IlrdInfo ilrdInfo = new IlrdInfo();
        ilrdInfo.mediation = mediation;
        ilrdInfo.revenue = revenue;
        ilrdInfo.adUnitId = adUnitId;
        ilrdInfo.adType = adType;
        AdapterResponseInfo loaded = responseInfo == null ? null : responseInfo.getLoadedAdapterResponseInfo();
        if (loaded != null) {
            ilrdInfo.networkName = loaded.getAdSourceName();
            ilrdInfo.networkPlacement = loaded.getAdSourceInstanceId();
        }
        if (listener != null) {
            listener.onAdRevenue(ilrdInfo);
        }
    }
}
