/*
 * Builds one revenue record per AdMob paid event and hands that same record to every listener of
 * the given request config. The revenue value comes from the ad value's micros and currency code;
 * the network name and placement come from the adapter that loaded the ad when response info is
 * given.
 */
package ads.admob2;

import android.content.Context;

import androidx.annotation.Nullable;

import com.velvotra.core.AdRequestConfig;
import com.velvotra.core.AdsManager;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.ResponseInfo;

import admodel.IlrdInfo;
import adtype.AdType;
import app.lifecycle2.Logger2;

/**
 * Turns an AdMob paid event into the impression-level revenue record that AdsManager's listeners
 * take (AdsListener.onAdRevenue).
 */
public final class AdmobPaidEventHelper {
    public static final Logger2 LOG = new Logger2("AdmobPaidEventHelper");

    /**
     * The scene and transaction id only go to the log; the record carries the mediation, revenue,
     * currency, unit id, ad type and, when known, network details, and the credential is not set
     * here.
     */
    public static void handlePaidEvent(Context context, AdType adType, String adUnitId, @Nullable ResponseInfo responseInfo, AdValue adValue, String scene, String transactionId, AdRequestConfig config) {
        // Micros to currency units: 1,500,000 micros is 1.5.
        double revenue = ((double) adValue.getValueMicros()) / 1000000;
        LOG.info("onPaidEvent, adType: " + adType + ", scene: " + scene + ", transactionId: " + transactionId + ", revenue: " + revenue + ", currency: " + adValue.getCurrencyCode());
        IlrdInfo ilrdInfo = new IlrdInfo();
        ilrdInfo.mediation = "admob";
        ilrdInfo.revenue = revenue;
        ilrdInfo.currency = adValue.getCurrencyCode();
        ilrdInfo.adUnitId = adUnitId;
        ilrdInfo.adType = adType;
        // Without response info, or without a loaded adapter, networkName and networkPlacement
        // stay null in the record.
        AdapterResponseInfo loaded = responseInfo == null ? null : responseInfo.getLoadedAdapterResponseInfo();
        if (loaded != null) {
            ilrdInfo.networkName = loaded.getAdSourceName();
            ilrdInfo.networkPlacement = loaded.getAdSourceInstanceId();
        }
        // Listeners are called in the config's list order, all with the one shared record.
        for (AdsManager.AdsListener listener : config.listeners) {
            listener.onAdRevenue(ilrdInfo);
        }
    }
}
