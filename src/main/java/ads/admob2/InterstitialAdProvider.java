/*
 * Keeps at most one loaded AdMob interstitial and refills it. loadAd resets the retry count and
 * calls doLoadAd, which runs a chain of checks (config, unit id, already loaded, loading under 60
 * s, foreground, policy, held activity) before requesting. A load failure schedules a retry
 * through AdRetryHelper; a successful load resets it and notifies the config's listeners. show()
 * takes the ad out of the field before showing, and both the close and a show failure start the
 * next load.
 */
package ads.admob2;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velvotra.core.AdRequestConfig;
import com.velvotra.core.AdsAppStateController;
import com.velvotra.core.AdsManager;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import ads.AdActivityHolder;
import ads.AdRetryHelper;
import ads.AdsConfig;
import ads.AdsUtils;
import ads2.AdLoadPolicy;
import ads2.AdManager;
import app.lifecycle2.Logger2;
import adtype.AdType;

import java.util.ArrayList;
import java.util.UUID;

/**
 * Interstitial ad provider of the AdMob adapter. It follows the load-state rules of the rewarded
 * provider beside it, and show() consumes the held ad.
 */
public final class InterstitialAdProvider implements AdsManager.InterstitialAd2 {
    public static final Logger2 LOG = new Logger2("AdmobInterstitialAdProvider");

    public final Context context;
    public final AdsManager adsManager;
    public final AdRequestConfig callbacks;
    public @NonNull
    final AdRetryHelper retryScheduler;
    /**
     * The loaded ad, set by a successful load and cleared when shown, when a load fails, or when
     * the ad closes or fails to show.
     */
    public InterstitialAd interstitialAd;

    /**
     * Elapsed-realtime of the request in flight, 0 when none; a value under 60 s old counts as
     * loading.
     */
    public long loadingStartedAt;
    /**
     * Elapsed-realtime of the last successful load, used by isLoaded to age out old ads.
     */
    public long loadedAt;

    public InterstitialAdProvider(Context context, AdRequestConfig callbacks) {
        // The application context is kept, so the provider holds no activity.
        this.context = context.getApplicationContext();
        this.callbacks = callbacks;
        adsManager = AdsManager.getInstance();
        retryScheduler = new AdRetryHelper();
    }

    @Override
    public boolean isLoaded() {
        // An ad counts as loaded only while AdsUtils.isWithinFourHours accepts its load time; an
        // older ad is still held but not shown, and doLoadAd will replace it.
        return interstitialAd != null && AdsUtils.isWithinFourHours(loadedAt);
    }

    @Override
    public void show(@NonNull Activity activity, @NonNull String scene, @Nullable AdsManager.InterstitialAdListener listener) {
        // Policy first, then readiness; either refusal reports onInterstitialFailed and keeps the
        // held ad.
        if (!AdManager.shouldShowAd(((AdLoadPolicy) adsManager.adsContext).application, AdType.Interstitial, scene)) {
            LOG.debug("Skip showAd, should not show");
            if (listener != null) {
                listener.onInterstitialFailed();
            }
            return;
        }

        if (!isLoaded()) {
            LOG.error("Interstitial Ad is not ready, fail to to show", null);
            if (listener != null) {
                listener.onInterstitialFailed();
            }
            return;
        }

        InterstitialAd interstitialAd = this.interstitialAd;
        // Taken out of the field before showing, so a second show call fails the readiness check
        // and doLoadAd no longer sees an ad as loaded.
        this.interstitialAd = null;
        // A fresh id per show, used only in the show-failure report to the config's listeners.
        final String requestId = UUID.randomUUID().toString();

        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdClicked() {
                LOG.debug("==> onAdClicked");
            }

            @Override
            public void onAdShowedFullScreenContent() {
                LOG.debug("==> onAdShowedFullScreenContent");
                if (listener != null) {
                    listener.onAdShowed();
                }
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                LOG.debug("==> onAdFailedToShowFullScreenContent");
                if (listener != null) {
                    listener.onInterstitialFailed();
                }
                InterstitialAdProvider.this.interstitialAd = null;
                // fromRetry true skips the already-loaded check, and the retry count is left as it
                // was.
                doLoadAd(true);

                ArrayList<AdsManager.AdsListener> listeners = callbacks.listeners;
                for (AdsManager.AdsListener adsListener : listeners) {
                    adsListener.onAdShowFailed(AdType.Interstitial, scene, requestId);
                }
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                LOG.debug("==> onAdDismissedFullScreenContent");
                if (listener != null) {
                    listener.onAdClosed();
                }
                // Cleared before reloading so a dismissed ad is never shown again.
                InterstitialAdProvider.this.interstitialAd = null;
                // The retry count is not reset here; only loadAd, pause2 and a successful load
                // reset it.
                doLoadAd(false);
            }
        });

        interstitialAd.show(activity);
    }

    @Override
    public void pause2() {
        LOG.debug("==> pauseLoadAd");
        // Only the retry state is reset; a request already in flight still completes and its
        // callbacks still run.
        retryScheduler.reset();
    }

    @Override
    public void resume2() {
        LOG.debug("==> resumeLoadAd");
        // Loads unless an ad is ready or a request started under 60 s ago: a request sent 70 s ago
        // with no answer yet no longer blocks a new one.
        if (!isLoaded() && !(loadingStartedAt > 0 && (SystemClock.elapsedRealtime() - loadingStartedAt) < 60 * 1000)) {
            loadAd();
        } else {
            LOG.debug("Is ready or loading, no need to load ad");
        }
    }

    @Override
    public void loadAd() {
        // An outside load request starts from a fresh retry count, then runs the same checks as
        // any load.
        retryScheduler.reset();
        doLoadAd(false);
    }

    public void doLoadAd(boolean fromRetry) {
        LOG.debug("==> doLoadAd, retriedTimes: " + retryScheduler.retryCount);

        // Nothing loads before AdsManager has a config, and nothing is retried from here either.
        AdsConfig config = adsManager.config;
        if (config == null) {
            return;
        }

        String interstitialAdUnitId = config.interstitialAdUnitId;
        if (TextUtils.isEmpty(interstitialAdUnitId)) {
            LOG.debug("InterstitialAdUnitId is empty, do not load");
            return;
        }

        // Retries pass this check so a reload after a failed show is not refused by an aged-out
        // check order; outside calls stop when a fresh ad is held.
        if (!fromRetry && isLoaded()) {
            LOG.debug("Skip loading, already loaded");
            return;
        }

        // The 60-second window keeps a lost callback from blocking loading for good: after it a
        // new request is allowed even though loadingStartedAt is still set.
        if (loadingStartedAt > 0 && (SystemClock.elapsedRealtime() - loadingStartedAt) < 60 * 1000) {
            LOG.debug("Skip loading, already loading");
            return;
        }

        // Background loading is refused unless the config allows it.
        if (!config.backgroundLoading && !AdsAppStateController.isAppInForeground()) {
            LOG.debug("Skip loading, not foreground");
            return;
        }

        if (!((AdLoadPolicy) adsManager.adsContext).shouldLoad(AdType.Interstitial)) {
            LOG.debug("Skip loading, should not load");
            return;
        }

        // InterstitialAd.load is given the held activity; without one nothing is requested and no
        // retry is scheduled.
        Activity activity = AdActivityHolder.getInstance().activity;
        if (activity == null) {
            LOG.debug("HeldActivity is empty, do not load");
            return;
        }

        // Marked before the request so calls arriving while it runs are skipped as already
        // loading.
        loadingStartedAt = SystemClock.elapsedRealtime();

        InterstitialAd.load(activity, interstitialAdUnitId, AdmobContentUrlHelper.createAdRequest(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                LOG.debug("==> onAdLoaded");
                InterstitialAdProvider.this.interstitialAd = interstitialAd;
                // On success the retry count is reset and the loading mark cleared, so the next
                // load is not treated as in flight.
                retryScheduler.reset();
                InterstitialAdProvider.this.loadedAt = SystemClock.elapsedRealtime();
                InterstitialAdProvider.this.loadingStartedAt = 0;

                ArrayList<AdsManager.AdsListener> listeners = callbacks.listeners;
                for (AdsManager.AdsListener adsListener : listeners) {
                    adsListener.onAdLoaded();
                }
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                LOG.error("==> onAdFailedToLoad, errorCode: " + loadAdError.getCode() + ", msg: " + loadAdError.getMessage(), null);
                InterstitialAdProvider.this.interstitialAd = null;
                // The loading mark is cleared so the scheduled retry is not skipped as already
                // loading.
                loadingStartedAt = 0;
                // The retry runs as fromRetry, so it skips the already-loaded check; the delay and
                // any limit are AdRetryHelper's.
                retryScheduler.scheduleRetry(() -> doLoadAd(true));
            }
        });
    }
}
