/*
 * Loads and shows MAX interstitial ads for the retrying provider base class. doLoadAd builds a new
 * MaxInterstitialAd on the held activity with a load listener, and that listener stores the loaded
 * ad in lastAd. doShowAd swaps in a display listener and a revenue listener before showing.
 * getSdkInitializer hands every provider the same MaxSdkInitializer.
 */
package ads.max;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;

import java.io.Serializable;

import ads.mediation.HeldActivityHolder;

import app.lifecycle2.Logger2;

import adtype.AdType;
import app.ads.AdManager;
import app.ads.AdProviderCallback;
import app.ads.BaseRetryBenchAdProvider;
import app.ads.BaseRetryBenchAdProvider.AdLoadErrorListener;
import app.ads.BaseRetryBenchAdProvider.AdShowListener;

import revenue.AdRevenueListener;

public final class MaxInterstitialProvider extends BaseRetryBenchAdProvider<String> {

    @Override
    public boolean isAdReady() { // Interstitial 的准备好的条件：广告存在、isReady 为 true 并且父类条件满足
        // A null interstitialAd, meaning nothing was loaded yet, returns false before isReady is
        // ever called.
        return interstitialAd != null && interstitialAd.isReady() && super.isAdReady();
    }

    @Override
    public AdType getAdFormat() {
        return AdType.Interstitial;
    }

    public static final Logger2 log = new Logger2("MaxInterstitialBenchAdProvider");

    @Override
    public void doShowAd(@NonNull Context context, @NonNull String placementId, @NonNull AdShowListener callback) {
        // This replaces the load listener attached in doLoadAd, so from here on the ad's events
        // reach the AdShowListener.
        interstitialAd.setListener(new MaxInterstitialDisplayListener(callback));
        interstitialAd.setRevenueListener(new AdRevenueListener(this, context, placementId, callback));
        // The context must be an Activity, or this cast throws ClassCastException.
        interstitialAd.showAd((Activity) context);
    }

    @Override
    public double getRevenue() {
        MaxAd lastAd = this.lastAd;
        // Revenue of the last ad that loaded with non-zero revenue; 0 before any such load.
        return lastAd != null ? lastAd.getRevenue() : 0;
    }

    public MaxInterstitialAd interstitialAd;
    public MaxAd lastAd;

    @NonNull
    @Override
    public AdProviderCallback getSdkInitializer() {
        // lazily create the shared initializer
        if (MaxSdkInitializer.instance == null) {
            // Double-checked locking: the volatile field lets the unlocked first read skip the
            // lock once created, and the second check under the lock keeps two threads from each
            // building an initializer.
            synchronized (AdManager.class) {
                if (MaxSdkInitializer.instance == null) {
                    MaxSdkInitializer.instance = new MaxSdkInitializer();
                }
            }
        }
        return MaxSdkInitializer.instance;
    }

    @Override
    public void doLoadAd(@NonNull String placementId, @NonNull AdLoadErrorListener myLoadListener) {
        Activity hostActivity = HeldActivityHolder.getInstance().activity;
        // Without a held activity the load fails at once with code 0, and interstitialAd keeps its
        // previous value.
        if (hostActivity == null) {
            log.error("doLoadAd, HeldActivity activity is null", null);
            myLoadListener.onError(0, "HeldActivity is null");
            return;
        }

        MaxInterstitialAd interstitial = new MaxInterstitialAd(placementId, hostActivity);
        interstitial.setListener(new MaxInterstitialLoadListener(this, myLoadListener, hostActivity));
        interstitial.loadAd();

        // interstitialAd is set only after loadAd has been started, and always points at the
        // newest request.
        this.interstitialAd = interstitial;
    }

    @Override
    public void releaseListener() {
        interstitialAd.setListener(null);
    }

    public MaxInterstitialProvider(String dispatcherId, Serializable param) {
        super(dispatcherId, param);
    }

    /**
     * No-op MaxAdListener base, so the load and display listeners override only the events they
     * need; onAdClicked is final and stays empty.
     */
    public static class EmptyAdListener implements MaxAdListener {

        @Override
        public void onAdLoaded(@NonNull MaxAd maxAd) {

        }

        @Override
        public void onAdLoadFailed(@NonNull String s, @NonNull MaxError maxError) {

        }

        @Override
        public void onAdDisplayed(@NonNull MaxAd maxAd) {

        }

        @Override
        public void onAdDisplayFailed(@NonNull MaxAd maxAd, @NonNull MaxError maxError) {

        }

        @Override
        public final void onAdClicked(@NonNull MaxAd maxAd) {

        }

        @Override
        public void onAdHidden(@NonNull MaxAd maxAd) {

        }

    }

}
