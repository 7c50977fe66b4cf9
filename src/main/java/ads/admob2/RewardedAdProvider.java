/*
 * Preloads one AdMob rewarded ad and shows it, reporting reward and close outcomes to the caller's
 * RewardedAdListener and full-screen events to the listeners registered on callbacks. show removes
 * the ad from the provider before displaying it, so each loaded ad is shown at most once, and both
 * the dismiss and the show-failure paths start the next load. doLoadAd applies the same gate
 * sequence as the other providers, except that its fromRetry flag bypasses the already-loaded
 * check. The load callback either stores the ad, stamps loadedAt and clears loadingStartedAt, or
 * clears state and schedules a retry.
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
import com.applovin.impl.RewardedPaidEventListener;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import ads.AdActivityHolder;
import ads.AdRetryHelper;
import ads.AdsConfig;
import ads.AdsUtils;
import ads2.AdLoadPolicy;
import ads2.AdManager;
import app.lifecycle2.Logger2;
import io.bidmachine.ads.networks.gam_dynamic.o_2;
import adtype.AdType;

import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

public final class RewardedAdProvider implements AdsManager.RewardedInterstitialAd2 {
    public static final Logger2 LOG = new Logger2("AdmobRewardedAdProvider");

    public final Context context;
    public final AdsManager adsManager;
    public final AdRequestConfig callbacks;
    public @NonNull
    final AdRetryHelper retryScheduler;
    public RewardedAd rewardedAd;

    public long loadingStartedAt;
    public long loadedAt;

    public RewardedAdProvider(Context context, AdRequestConfig callbacks) {
        this.context = context.getApplicationContext();
        this.callbacks = callbacks;
        adsManager = AdsManager.getInstance();
        retryScheduler = new AdRetryHelper();
    }

    @Override
    public boolean isLoaded() {
        return rewardedAd != null && AdsUtils.isWithinFourHours(loadedAt);
    }

    @Override
    public void show(@NonNull Activity activity, @NonNull String scene, @NonNull AdsManager.RewardedAdListener listener) {
        // The policy check runs before the readiness check, so a disallowed scene fails without
        // touching the cached ad; both early exits report only through onRewardedFailed and never
        // display anything.
        if (!AdManager.shouldShowAd(((AdLoadPolicy) adsManager.adsContext).application, AdType.Rewarded, scene)) {
            LOG.debug("Skip showAd, should not show");
            listener.onRewardedFailed();
            return;
        }

        if (!isLoaded()) {
            LOG.error("Rewarded Ad is not ready, fail to to show", null);
            listener.onRewardedFailed();
            return;
        }

        // The ad is moved out of the field before display, so isLoaded turns false at once and a
        // second show call during this showing fails instead of reusing the same ad.
        RewardedAd rewardedAd = this.rewardedAd;
        this.rewardedAd = null;

        // A fresh id per showing is given to the paid-event listener and passed in every listener
        // callback below, so all events of one showing carry the same value.
        final String requestId = UUID.randomUUID().toString();

        rewardedAd.setOnPaidEventListener(new RewardedPaidEventListener(this, rewardedAd, scene, requestId, 3));

        // Set once the user has earned the reward while the ad is showing
        final AtomicBoolean earned = new AtomicBoolean(false);

        rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdClicked() {
                LOG.debug("==> onAdClicked");

                ArrayList<AdsManager.AdsListener> listeners = callbacks.listeners;
                if (!listeners.isEmpty()) {
                    for (AdsManager.AdsListener listener : listeners) {
                        listener.onAdLoadStarted(AdType.Rewarded, scene, requestId);
                    }
                }
            }

            @Override
            public void onAdShowedFullScreenContent() {
                LOG.debug("==> onAdShowedFullScreenContent");

                ArrayList<AdsManager.AdsListener> listeners = callbacks.listeners;
                if (!listeners.isEmpty()) {
                    for (AdsManager.AdsListener listener : listeners) {
                        listener.onAdLoadFailed(AdType.Rewarded, scene, requestId);
                    }
                }
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                LOG.debug("==> onAdFailedToShowFullScreenContent");

                // This path sends only onRewardedFailed; onAdClosed and onRewardedResult are
                // reserved for the dismissal path.
                listener.onRewardedFailed();

                RewardedAdProvider.this.rewardedAd = null;
                // fromRetry true bypasses the already-loaded check in doLoadAd, while the
                // in-flight, foreground, policy and activity checks still apply.
                doLoadAd(true);
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                LOG.debug("==> onAdDismissedFullScreenContent");

                // onUserEarnedReward comes before onAdClosed, and onRewardedResult then reports
                // the same flag: true once it has been set during the showing, false if it never
                // was.
                if (earned.get()) {
                    listener.onUserEarnedReward();
                }

                listener.onAdClosed();
                listener.onRewardedResult(earned.get());

                RewardedAdProvider.this.rewardedAd = null;
                // A normal close starts the next preload with fromRetry false, so the
                // already-loaded check applies.
                doLoadAd(false);

                ArrayList<AdsManager.AdsListener> listeners = callbacks.listeners;
                if (!listeners.isEmpty()) {
                    for (AdsManager.AdsListener listener : listeners) {
                        listener.onAdShowFailed(AdType.Rewarded, scene, requestId);
                    }
                }
            }
        });

        // Display starts only after both the paid-event listener and the full-screen callback are
        // attached, so no event from this showing can arrive before its handlers.
        rewardedAd.show(activity, new o_2(earned, 9));
    }

    @Override
    public void pause2() {
        LOG.debug("==> pauseLoadAd");

        // Only the retry state is reset; a request already in flight still completes and updates
        // the provider.
        retryScheduler.reset();
    }

    @Override
    public void resume2() {
        LOG.debug("==> resumeLoadAd");

        // Loads only when no usable ad is held and no request started within the last 60 seconds;
        // going through loadAd also resets the retry count.
        if (!isLoaded() && !(loadingStartedAt > 0 && (SystemClock.elapsedRealtime() - loadingStartedAt) < 60 * 1000)) {
            loadAd();
        } else {
            LOG.debug("Is ready or loading, no need to load ad");
        }
    }

    @Override
    public void loadAd() {
        retryScheduler.reset();
        doLoadAd(false);
    }

    /**
     * fromRetry is true when called from the failure retry or after a failed show, and false for
     * direct loads and after a dismissal.
     */
    public void doLoadAd(boolean fromRetry) {
        LOG.debug("==> doLoadAd, retriedTimes: " + retryScheduler.retryCount);

        AdsConfig config = adsManager.config;
        if (config == null) {
            return;
        }

        String rewardedAdUnitId = config.rewardedAdUnitId;
        if (TextUtils.isEmpty(rewardedAdUnitId)) {
            LOG.debug("RewardedAdUnitId is empty, do not load");
            return;
        }

        // With fromRetry set, isLoaded is not consulted, so the request proceeds even while an ad
        // is held.
        if (!fromRetry && isLoaded()) {
            LOG.debug("Skip loading, already loaded");
            return;
        }

        // A start more than 60000 ms old counts as abandoned: started at 10000 and now 75000 gives
        // 65000, so loading proceeds.
        if (loadingStartedAt > 0 && (SystemClock.elapsedRealtime() - loadingStartedAt) < 60 * 1000) {
            LOG.debug("Skip loading, already loading");
            return;
        }

        if (!config.backgroundLoading && !AdsAppStateController.isAppInForeground()) {
            LOG.debug("Skip loading, not foreground");
            return;
        }

        if (!((AdLoadPolicy) adsManager.adsContext).shouldLoad(AdType.Rewarded)) {
            LOG.debug("Skip loading, should not load");
            return;
        }

        Activity activity = AdActivityHolder.getInstance().activity;
        if (activity == null) {
            LOG.debug("HeldActivity is empty, do not load");
            return;
        }

        // Marked before the SDK call, so further calls are refused by the in-flight check until a
        // callback clears it or 60 seconds pass.
        loadingStartedAt = SystemClock.elapsedRealtime();

        RewardedAd.load(activity, rewardedAdUnitId, AdmobContentUrlHelper.createAdRequest(), new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                LOG.debug("==> onAdLoaded");

                // The ad, loadedAt and the cleared marker are all set before listeners are told,
                // so any listener that calls isLoaded sees true.
                RewardedAdProvider.this.rewardedAd = rewardedAd;

                retryScheduler.reset();
                RewardedAdProvider.this.loadedAt = SystemClock.elapsedRealtime();
                RewardedAdProvider.this.loadingStartedAt = 0;

                ArrayList<AdsManager.AdsListener> listeners = callbacks.listeners;
                if (!listeners.isEmpty()) {
                    for (AdsManager.AdsListener listener : listeners) {
                        listener.onAdLoaded();
                    }
                }
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                LOG.error("==> onAdFailedToLoad, errorCode: " + loadAdError.getCode() + ", msg: " + loadAdError.getMessage(), null);
                // rewardedAd here is the provider field, since the callback has no parameter of
                // that name; resetting loadingStartedAt lets the scheduled doLoadAd(true) pass the
                // in-flight check.
                rewardedAd = null;
                loadingStartedAt = 0;
                retryScheduler.scheduleRetry(() -> doLoadAd(true));
            }
        });
    }
}
