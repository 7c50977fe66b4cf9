/*
 * Loads and caches one AdMob rewarded interstitial ad, leaving it in a public field for other code
 * to read. doLoadAd runs the same gate sequence as the other providers and hands the result to a
 * RewardedInterstitialLoadListener, which writes the ad and timestamps back here and schedules
 * retries on failure through retryScheduler.
 */
package ads.admob2;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.velvotra.core.AdRequestConfig;
import com.velvotra.core.AdsAppStateController;
import com.velvotra.core.AdsManager;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;

import ads.AdActivityHolder;
import ads.AdRetryHelper;
import ads.AdsConfig;
import ads.AdsUtils;
import ads2.AdLoadPolicy;
import app.lifecycle2.Logger2;
import adtype.AdType;

public final class RewardedInterstitialProvider implements AdsManager.BannerAd2 {
    public static final Logger2 LOG = new Logger2("AdmobRewardedInterstitialAdProvider");

    public final Context context;
    public final AdsManager adsManager;
    public final AdRequestConfig callbacks;
    public RewardedInterstitialAd rewardedInterstitialAd;
    public @NonNull
    final AdRetryHelper retryScheduler;
    /**
     * 0 when no request is pending; set just before the SDK load and cleared by the load listener
     * on either outcome.
     */
    public long loadingStartedAt;
    public long loadedAt;

    public RewardedInterstitialProvider(Context context, AdRequestConfig callbacks) {
        this.context = context.getApplicationContext();
        this.callbacks = callbacks;
        adsManager = AdsManager.getInstance();
        retryScheduler = new AdRetryHelper();
    }

    @Override
    public boolean isLoaded() {
        return rewardedInterstitialAd != null && AdsUtils.isWithinFourHours(loadedAt);
    }

    @Override
    public void pause2() {
        LOG.debug("==> pauseLoadAd");

        retryScheduler.reset();
    }

    @Override
    public void resume2() {
        LOG.debug("==> resumeLoadAd");

        // Loads only when no usable ad is held and no request started in the last 60 seconds;
        // because this goes through loadAd, each resume begins a new retry sequence.
        if (!isLoaded() && !(loadingStartedAt > 0 && (SystemClock.elapsedRealtime() - loadingStartedAt) < 60 * 1000)) {
            loadAd();
        } else {
            LOG.debug("Is ready or loading, no need to load ad");
        }
    }

    @Override
    public void loadAd() {
        // Resetting before doLoadAd makes a direct load start from retry count zero, while failure
        // retries call doLoadAd and keep counting.
        retryScheduler.reset();
        doLoadAd();
    }

    public void doLoadAd() {
        LOG.debug("==> doLoadAd, retriedTimes: " + retryScheduler.retryCount);

        AdsConfig config = adsManager.config;
        if (config == null) {
            return;
        }

        String rewardedInterstitialAdUnitId = config.rewardedInterstitialAdUnitId;
        if (TextUtils.isEmpty(rewardedInterstitialAdUnitId)) {
            LOG.debug("RewardedInterstitialAdUnitId is empty, do not load");
            return;
        }

        if (isLoaded()) {
            LOG.debug("Skip loading, already loaded");
            return;
        }

        if (loadingStartedAt > 0 && (SystemClock.elapsedRealtime() - loadingStartedAt) < 60 * 1000) {
            LOG.debug("Skip loading, already loading");
            return;
        }

        // With backgroundLoading off, a load (including a failure retry) that fires while the app
        // is in the background is dropped here without rescheduling; the next resume2 restarts
        // loading.
        if (!config.backgroundLoading && !AdsAppStateController.isAppInForeground()) {
            LOG.debug("Skip loading, not foreground");
            return;
        }

        if (!((AdLoadPolicy) adsManager.adsContext).shouldLoad(AdType.RewardedInterstitial)) {
            LOG.debug("Skip loading, should not load");
            return;
        }

        // The SDK load needs an Activity; without a held one nothing is requested and no retry is
        // scheduled.
        Activity activity = AdActivityHolder.getInstance().activity;
        if (activity == null) {
            LOG.debug("HeldActivity is empty, do not load");
            return;
        }

        loadingStartedAt = SystemClock.elapsedRealtime();

        RewardedInterstitialAd.load(activity, rewardedInterstitialAdUnitId, AdmobContentUrlHelper.createAdRequest(), new RewardedInterstitialLoadListener(this));
    }
}
