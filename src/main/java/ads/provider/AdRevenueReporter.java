package ads.provider;

import android.content.Context;

import com.applovin.mediation.MaxAd;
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
}
