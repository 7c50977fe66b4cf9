/*
 * Loads and shows interstitial ads through PAGInterstitialAd as one provider in a waterfall ad
 * framework. loadLayer requests an ad for the layer's ad unit and passes the outcome to a
 * MatrixSource built from this provider and the load callback. isLoaded needs interstitialAd to be
 * set and the base class to agree. showInternal attaches a PangleInteractionListener before
 * showing, and resetState detaches it, so both expect an ad to be present.
 */
package adprovider;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import adtype.AdType;
import app.ads.AdLayer;
import app.ads.AdLoadResultCallback;
import app.ads.AdProviderCallback;
import app.ads.BaseRetryBenchAdProvider.AdShowListener;
import app.ads.WaterfallBenchAdProvider;
import app.lifecycle2.Logger2;
import app.lifecycle2.MainThreadHandler;

import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialRequest;

import java.io.Serializable;

public final class PangleInterstitialAdProvider extends WaterfallBenchAdProvider {
    public static final Logger2 LOG = new Logger2("PangleInterstitialBenchAdProvider");
    /**
     * Nothing in this class assigns it, so isLoaded stays false until other code does;
     * showInternal and resetState expect it to be set.
     */
    public PAGInterstitialAd interstitialAd;

    public PangleInterstitialAdProvider() {
        super(null, null);
        // Not usable; always fails.
        throw new NullPointerException();
    }

    public PangleInterstitialAdProvider(String shortId, Serializable serializable) {
        super(shortId, serializable);
    }

    @Override
    public final boolean isLoaded() {
        return interstitialAd != null && super.isLoaded();
    }

    @Override
    public final AdType getAdType() {
        return AdType.Interstitial;
    }

    @Override
    public final void showInternal(@NonNull Context context, @NonNull String str, @NonNull final AdShowListener showCallback) {
        // The listener goes on before show so that events raised while the ad is displayed reach
        // showCallback; the context must be an Activity or the cast fails.
        interstitialAd.setAdInteractionListener(new PangleInteractionListener(this, showCallback, context, str));
        interstitialAd.show((Activity) context);
    }

    @Override
    @NonNull
    public final AdProviderCallback getProvider() {
        return PangleProviderCallback.getInstance();
    }

    @Override
    public final void resetState() {
        interstitialAd.setAdInteractionListener(null);
    }

    @Override
    public final void loadLayer(@NonNull AdLayer adLayer, @NonNull AdLoadResultCallback adLoadResultCallback) {
        SharedPreferences preferences = MainThreadHandler.instance.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
        if (preferences == null || !preferences.getBoolean("is_test_ads_enabled", false)) {
            String str = adLayer.adUnitId;
        }

        PAGInterstitialAd.loadAd(adLayer.adUnitId, new PAGInterstitialRequest(), new MatrixSource(this, adLoadResultCallback));
    }
}
