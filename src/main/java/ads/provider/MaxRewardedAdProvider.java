/*
 * Loads and shows one rewarded ad at a time for the unit id in the config. loadRewardedAd applies
 * gating like the native provider: config, unit id, cached readiness, a 60-second in-flight
 * window, foreground, load policy and a held activity. It installs a RewardedLoadListener that
 * records timing and retries on failure. show replaces that listener with one that tracks whether
 * a reward was earned and reports the result when the ad is hidden, then drops the ad and starts
 * the next load, which reinstalls a load listener.
 */
package ads.provider;

import android.app.Activity;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.velvotra.core.AdRequestConfig;
import com.velvotra.core.AdsAppStateController;
import com.velvotra.core.AdsManager;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;

import ads.AdActivityHolder;
import ads.AdRetryHelper;
import ads.AdsConfig;
import ads.AdsUtils;
import ads2.AdLoadPolicy;
import ads2.AdManager;
import adtype.AdType;
import app.lifecycle2.Logger2;

import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

public final class MaxRewardedAdProvider implements AdsManager.RewardedInterstitialAd2 {

    public static final Logger2 logger = new Logger2("MaxRewardedAdProvider");

    public final AdsManager adsManager;
    public final AdRequestConfig owner;

    /**
     * This field is assigned when a load starts, not when it succeeds; isLoaded relies on isReady.
     * It is set to null after a show ends or fails to display.
     */
    public MaxRewardedAd rewardedAd;

    /**
     * These are elapsedRealtime stamps; loadStartTime of 0 means idle.
     */
    public long loadStartTime, loadedTime;
    @NonNull
    public final AdRetryHelper retryState;

    public MaxRewardedAdProvider(AdRequestConfig owner) {
        this.owner = owner;
        this.adsManager = AdsManager.getInstance();
        this.retryState = new AdRetryHelper();
    }

    @Override
    public final boolean isLoaded() {
        // Readiness needs the SDK's own isReady plus loadedTime within four hours.
        return rewardedAd != null && rewardedAd.isReady() && AdsUtils.isWithinFourHours(loadedTime);
    }

    @Override
    public final void show(@NonNull Activity activity,
                           @NonNull String scene,
                           @NonNull AdsManager.RewardedAdListener adShowListener) {
        // Every failure goes through onRewardedFailed, so the listener must not be null.
        if (!AdManager.shouldShowAd(((AdLoadPolicy) adsManager.adsContext).application, AdType.Rewarded, scene)) {
            logger.debug("Skip showAd, should not show");
            adShowListener.onRewardedFailed();
            return;
        }

        if (!isLoaded()) {
            logger.error("Rewarded Ad is not ready, fail to to show", null);
            adShowListener.onRewardedFailed();
            return;
        }

        // One flag per show, so a reward from an earlier show cannot carry over. onUserRewarded
        // sets it and onAdHidden reads it.
        AtomicBoolean rewarded = new AtomicBoolean(false);
        // A fresh random id per show is shared by the owner listeners, the local extras and the
        // revenue listener.
        String impressionId = UUID.randomUUID().toString();

        // RewardedLoadAdapter turns the load callbacks into no-ops, so this listener handles only
        // display events.
        rewardedAd.setListener(new RewardedLoadAdapter() {
            @Override
            public void onAdDisplayed(@NonNull MaxAd ad) {
                logger.debug("==> onAdDisplayed, scene: " + scene);
                adShowListener.getClass();

                ArrayList<AdsManager.AdsListener> listeners = owner.listeners;
                if (!listeners.isEmpty()) {
                    for (AdsManager.AdsListener listener : listeners) {
                        listener.onAdLoadFailed(AdType.Rewarded, scene, impressionId);
                    }
                }
            }

            @Override
            public void onAdHidden(@NonNull MaxAd ad) {
                logger.debug("==> onAdHidden, scene: " + scene);

                // The reward is reported only on hide. If onUserRewarded came first,
                // onUserEarnedReward fires before onAdClosed, and onRewardedResult always receives
                // the final flag; an ad closed early gives false.
                boolean isRewarded = rewarded.get();
                if (isRewarded) {
                    adShowListener.onUserEarnedReward();

                    ArrayList<AdsManager.AdsListener> listeners = owner.listeners;
                    if (!listeners.isEmpty()) {
                        for (AdsManager.AdsListener listener : listeners) {
                            listener.getClass();
                        }
                    }
                }

                adShowListener.onAdClosed();
                adShowListener.onRewardedResult(rewarded.get());

                // Clearing the ad makes isLoaded false, so the following loadRewardedAd(false)
                // gets past the already-loaded check.
                rewardedAd = null;

                loadRewardedAd(false);

                ArrayList<AdsManager.AdsListener> listeners = owner.listeners;
                if (!listeners.isEmpty()) {
                    for (AdsManager.AdsListener listener : listeners) {
                        listener.onAdShowFailed(AdType.Rewarded, scene, impressionId);
                    }
                }
            }

            @Override
            public void onAdClicked(@NonNull MaxAd ad) {
                logger.debug("==> onAdClicked, scene: " + scene);

                ArrayList<AdsManager.AdsListener> listeners = owner.listeners;
                if (!listeners.isEmpty()) {
                    for (AdsManager.AdsListener listener : listeners) {
                        listener.onAdLoadStarted(AdType.Rewarded, scene, impressionId);
                    }
                }
            }

            @Override
            public void onUserRewarded(@NonNull MaxAd ad, @NonNull MaxReward reward) {
                logger.debug("==> onUserRewarded, scene: " + scene);
                rewarded.set(true);
            }

            @Override
            public void onAdDisplayFailed(@NonNull MaxAd ad, @NonNull MaxError error) {
                logger.debug("==> onAdDisplayFailed, scene: " + scene + ", errorCode: " + error.getCode() + ", msg: " + error.getMessage());
                adShowListener.onRewardedFailed();
                // After a display failure the ad is dropped and a reload starts with true, which
                // skips the already-loaded check.
                rewardedAd = null;
                loadRewardedAd(true);
            }
        });

        rewardedAd.setLocalExtraParameter("scene", scene);
        rewardedAd.setLocalExtraParameter("impression_id", impressionId);

        // The revenue listener is attached before showAd so that revenue paid during this display
        // is captured with its scene and impression id.
        rewardedAd.setRevenueListener(new MaxRewardedRevenueListener(this, activity, scene, impressionId));
        rewardedAd.showAd();
    }

    @Override
    public final void pause2() {
        logger.debug("==> pauseLoadAd");
        // Pausing only resets the retry helper; a load in progress keeps running.
        retryState.reset();
    }

    @Override
    public final void resume2() {
        logger.debug("==> resumeLoadAd");
        // Same rule as the native provider: reload only when nothing is usable and no load started
        // within the last 60 seconds.
        if (!isLoaded() &&
                (loadStartTime <= 0 || SystemClock.elapsedRealtime() - loadStartTime >= 60 * 1000)) {
            loadAd();
        } else {
            logger.debug("Is ready or loading, no need to load ad");
        }
    }

    @Override
    public final void loadAd() {
        retryState.reset();
        loadRewardedAd(false);
    }

    /**
     * isAutoCreated is true for retries and display failures and skips only the already-loaded
     * check; the 60-second window still applies.
     */
    public final void loadRewardedAd(boolean isAutoCreated) {
        logger.debug("==> doLoadAd, retriedTimes: " + (long) retryState.retryCount);

        AdsConfig config = adsManager.config;
        if (config == null) {
            return;
        }

        String adUnitId = config.rewardedAdUnitId;
        if (TextUtils.isEmpty(adUnitId)) {
            logger.debug("RewardedAdUnitId is empty, do not load");
            return;
        }

        if (!isAutoCreated && isLoaded()) {
            logger.debug("Skip loading, already loaded");
            return;
        }

        if (loadStartTime > 0 && SystemClock.elapsedRealtime() - loadStartTime < 60 * 1000) {
            logger.debug("Skip loading, already loading");
            return;
        }

        if (!(config.backgroundLoading || AdsAppStateController.isAppInForeground())) {
            logger.debug("Skip loading, not foreground");
            return;
        }

        if (!((AdLoadPolicy) adsManager.adsContext).shouldLoad(AdType.Rewarded)) {
            logger.debug("Skip loading, should not load");
            return;
        }

        Activity activity = AdActivityHolder.getInstance().activity;
        if (activity == null) {
            logger.debug("HeldActivity is empty, do not load");
            return;
        }

        loadStartTime = SystemClock.elapsedRealtime();
        // The SDK instance is obtained per unit id and activity, and its listener is replaced with
        // a load listener, which discards any display listener left from a previous show.
        rewardedAd = MaxRewardedAd.getInstance(adUnitId, activity);
        rewardedAd.setListener(new RewardedLoadListener(this));
        rewardedAd.loadAd();
    }

    /**
     * Display callbacks are final no-ops here, so a subclass implements only the load callbacks.
     */
    public abstract static class RewardedDisplayAdapter implements MaxRewardedAdListener {
        @Override
        public final void onAdDisplayed(@NonNull MaxAd ad) {
        }

        @Override
        public final void onAdClicked(@NonNull MaxAd ad) {

        }

        @Override
        public final void onAdHidden(@NonNull MaxAd ad) {

        }

        @Override
        public final void onAdDisplayFailed(@NonNull MaxAd ad, @NonNull MaxError error) {

        }

        @Override
        public final void onUserRewarded(@NonNull MaxAd ad, @NonNull MaxReward reward) {

        }
    }

    /**
     * Load callbacks are final no-ops here, so a subclass implements only the display and reward
     * callbacks.
     */
    public abstract static class RewardedLoadAdapter implements MaxRewardedAdListener {

        @Override
        public final void onAdLoadFailed(@NonNull String adUnitId, @NonNull MaxError error) {

        }

        @Override
        public final void onAdLoaded(@NonNull MaxAd ad) {

        }
    }
}
