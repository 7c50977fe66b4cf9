/*
 * Starts query-info generation for an ad type through the ads SDK. It maps the type to an ad
 * format, builds a fresh ad request, and hands the SDK a QueryInfoCallback tied to the caller's
 * counter and result. Results arrive asynchronously through that callback, not from these methods.
 */
package ads.query;

import android.content.Context;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.QueryInfo;

import adcontext.QueryContext;

import ads.admob.AdRequestFactory;

import adresult.QueryResult;

import adsignals.QueryInfoGenerator;

import adtypes.AdType;

import app.preview.RotatableBitmap;

public final class ScarQueryInfoGenerator extends QueryInfoGenerator {
    /**
     * Must be set before generate is called, because each call builds a new request from it.
     */
    public AdRequestFactory requestBuilder;

    @Override
    public void generate(
            Context context, String signalKey, AdType type, RotatableBitmap rotatable,
            QueryResult result) {
        AdFormat format = toAdFormat(type);
        AdRequest request = requestBuilder.newBuilder().build();
        // Pairs the shared counter with the result so the callback can update both.
        QueryContext queryContext = new QueryContext(rotatable, result);
        QueryInfoCallback callback = new QueryInfoCallback();
        callback.signalKey = signalKey;
        callback.resultHolder = queryContext;
        QueryInfo.generate(context, format, request, callback);
    }

    @Override
    public void generateByFormat(
            Context context, AdType type, RotatableBitmap rotatable, QueryResult result) {
        // Types other than the three listed keep this initial key, and toAdFormat maps them to
        // UNKNOWN.
        String signalKey = "";
        switch (type) {
            case INTERSTITIAL:
                signalKey = "gmaScarBiddingInterstitialSignal";
                break;
            case REWARDED:
                signalKey = "gmaScarBiddingRewardedSignal";
                break;
            case BANNER:
                signalKey = "gmaScarBiddingBannerSignal";
                break;
        }
        generate(context, signalKey, type, rotatable, result);
    }

    public AdFormat toAdFormat(AdType type) {
        switch (type) {
            case INTERSTITIAL:
                return AdFormat.INTERSTITIAL;
            case REWARDED:
                return AdFormat.REWARDED;
            case BANNER:
                return AdFormat.BANNER;
        }
        return AdFormat.UNKNOWN;
    }
}
