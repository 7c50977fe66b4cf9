/*
 * Loads and shows AppLovin MAX rewarded ads one at a time and reports the outcome to a caller's
 * RewardCallback. doLoadAd requests an ad after a chain of gating checks, with
 * RewardedAdLoadListener handling the load result. show swaps that listener for a display listener
 * scoped to one impression. Each show gets its own impression id and reward flag, passes display,
 * click and close events to registered AdListener2 listeners, and reloads once the ad closes or
 * fails to display.
 */
package ads2;

import android.app.Activity;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.google.firebase.perf.metrics.Trace;

import dravovex.AdShowPolicy;
import adtype.AdType;
import app.lifecycle2.Logger2;
import mediation.ActivityHolder;
import ads.mediation.AdListener2;
import ads.mediation.AdListenerRegistry;
import ads.mediation.AdManager;
import ads.mediation.AdRetryHelper;
import ads.mediation.AdUnitConfig;
import mediation.ForegroundTracker;
import ads.mediation.TimeUtils;
import tracing.TraceFactory;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

public final class MaxRewardedAdProvider implements AdManager.RewardedProvider {

    public static final Logger2 logger = new Logger2("MaxRewardedAdProvider");

    public final AdManager adManager = AdManager.getInstance();

    @NonNull
    public final AdRetryHelper retryState = new AdRetryHelper();

    /**
     * Current rewarded ad; set to null after each close or display failure so the next load
     * fetches it again from the SDK.
     */
    public MaxRewardedAd rewardedAd;

    public long loadedTime;
    public Trace trace;
    public long loadStartTime;

    @Override
    public boolean isReady() {
        // Besides being held and fresh per TimeUtils, the SDK itself must report the ad ready.
        return rewardedAd != null && rewardedAd.isReady() && TimeUtils.isFresh(4, loadedTime);
    }

    @Override
    public void pause() {
        logger.info("==> pauseLoadAd");
        retryState.reset();
    }

    @Override
    public void show(@NonNull final Activity activity, @NonNull final String scene, @NonNull final AdManager.RewardCallback callback) {
        // Show policy for this scene is checked first, and both early exits report onShowFailed so
        // the caller always gets an answer.
        if (!AdShowPolicy.canShowAd(adManager.enablementChecker.context, AdType.Rewarded, scene)) {
            logger.info("Skip showAd, should not show");
            callback.onShowFailed();
            return;
        }

        if (!isReady()) {
            logger.error("Rewarded Ad is not ready, fail to to show", null);
            callback.onShowFailed();
            return;
        }

        // Per-show state captured by the listener below: onUserRewarded sets the flag and
        // onAdHidden reads it, and the impression id ties this impression's events and revenue
        // together.
        final AtomicBoolean rewarded = new AtomicBoolean(false);
        final String impressionId = UUID.randomUUID().toString();

        // Replaces the load listener set in doLoadAd; extending LoadAdapter makes load callbacks
        // no-ops while the ad is showing, and doLoadAd installs a load listener again afterwards.
        rewardedAd.setListener(new LoadAdapter() {
            @Override
            public void onUserRewarded(@NonNull final MaxAd ad, @NonNull final MaxReward reward) {
                logger.info("==> onUserRewarded, scene: " + scene);

                rewarded.set(true);
            }

            @Override
            public void onAdDisplayed(@NonNull final MaxAd maxAd) {
                logger.info("==> onAdDisplayed, scene: " + scene);
                for (AdListener2 listener : AdListenerRegistry.instance.listeners) {
                    listener.onAdDisplayed(AdType.Rewarded, scene, impressionId);
                }
            }

            @Override
            public void onAdDisplayFailed(@NonNull final MaxAd maxAd, @NonNull final MaxError error) {
                logger.info("==> onAdDisplayFailed, scene: " + scene +
                        ", errorCode: " + error.getCode() + ", msg: " + error.getMessage());

                // Clearing rewardedAd drops the failed ad, and passing true bypasses the
                // already-loaded check in doLoadAd.
                callback.onShowFailed();
                rewardedAd = null;
                doLoadAd(true);
            }

            @Override
            public void onAdClicked(@NonNull final MaxAd maxAd) {
                logger.info("==> onAdClicked, scene: " + scene);

                for (AdListener2 listener : AdListenerRegistry.instance.listeners) {
                    listener.onAdClicked(AdType.Rewarded, scene, impressionId);
                }
            }

            @Override
            public void onAdHidden(@NonNull final MaxAd maxAd) {
                logger.info("==> onAdHidden, scene: " + scene);

                // Callback order on close: onUserEarnedReward only when a reward arrived, then
                // onAdClosed, then onRewardResult with the same flag; closing before any reward
                // gives onAdClosed and onRewardResult(false).
                if (rewarded.get()) {
                    callback.onUserEarnedReward();
                }
                callback.onAdClosed();
                callback.onRewardResult(rewarded.get());
                rewardedAd = null;
                doLoadAd(false);

                for (AdListener2 listener : AdListenerRegistry.instance.listeners) {
                    listener.onAdHidden(AdType.Rewarded, scene, impressionId);
                }
            }
        });
        rewardedAd.setLocalExtraParameter("scene", scene);
        rewardedAd.setLocalExtraParameter("impression_id", impressionId);
        // Revenue for this impression is reported with the same scene and impression id attached
        // as local extras above.
        rewardedAd.setRevenueListener(new RewardedRevenueListener(activity, scene, impressionId));
        rewardedAd.showAd();
    }

    @Override
    public void resume() {
        logger.info("==> resumeLoadAd");

        if (!isReady() && (loadStartTime <= 0L || SystemClock.elapsedRealtime() - loadStartTime >= 60000L)) {
            loadAd();
        } else {
            logger.info("Is ready or loading, no need to load ad");
        }
    }

    /**
     * True skips only the already-loaded check; the in-progress, foreground, enablement and
     * activity checks still apply.
     */
    public void doLoadAd(final boolean isRetryIfFailure) {
        logger.info("==> doLoadAd, retriedTimes: " + retryState.retryTimes);

        final AdUnitConfig adUnitConfig = adManager.adUnitConfig;
        if (adUnitConfig == null) {
            return;
        }

        final String adUnitId = adUnitConfig.rewardedAdUnitId;
        if (TextUtils.isEmpty(adUnitId)) {
            logger.info("RewardedAdUnitId is empty, do not load");
            return;
        }

        if (!isRetryIfFailure && isReady()) {
            logger.info("Skip loading, already loaded");
            return;
        }

        // A load started less than a minute ago is treated as still in progress
        if (loadStartTime > 0L && SystemClock.elapsedRealtime() - loadStartTime < 60000L) {
            logger.info("Skip loading, already loading");
            return;
        }

        // Unless the ad unit config allows background loading, a load starts only while
        // ForegroundTracker reports the app in the foreground.
        if (!adUnitConfig.allowBackground && !ForegroundTracker.isForeground()) {
            logger.info("Skip loading, not foreground");
            return;
        }

        if (!adManager.enablementChecker.isAdEnabled()) {
            logger.info("Skip loading, should not load");
            return;
        }

        final Activity heldActivity = ActivityHolder.getInstance().activity;
        if (heldActivity == null) {
            logger.info("HeldActivity is empty, do not load");
            return;
        }

        // Stamped before the request, so a second call 30000 ms later is skipped as already
        // loading.
        loadStartTime = SystemClock.elapsedRealtime();

        rewardedAd = MaxRewardedAd.getInstance(adUnitId, heldActivity);
        rewardedAd.setListener(new RewardedAdLoadListener(MaxRewardedAdProvider.this));
        trace = TraceFactory.getInstance().createTrace("MaxRewardedAdLoad");
        trace.start();
        rewardedAd.loadAd();
    }

    @Override
    public void loadAd() {
        retryState.reset();
        // A normal load, so an ad that is already ready is kept rather than replaced.
        doLoadAd(false);
    }


    /**
     * Base for listeners that handle only load events: the display callbacks are final no-ops, so
     * subclasses such as RewardedAdLoadListener cannot react to showing.
     */
    public abstract static class DisplayAdapter implements MaxRewardedAdListener {

        @Override
        public final void onUserRewarded(@NonNull final MaxAd ad, @NonNull final MaxReward reward) {
        }

        @Override
        public final void onAdDisplayed(@NonNull final MaxAd maxAd) {
        }

        @Override
        public final void onAdDisplayFailed(@NonNull final MaxAd maxAd, @NonNull final MaxError error) {
        }

        @Override
        public final void onAdClicked(@NonNull final MaxAd maxAd) {
        }

        @Override
        public final void onAdHidden(@NonNull final MaxAd maxAd) {
        }
    }

    /**
     * Counterpart of DisplayAdapter for the show-time listener, whose load callbacks are final
     * no-ops.
     */
    public abstract static class LoadAdapter implements MaxRewardedAdListener {

        @Override
        public final void onAdLoadFailed(@NonNull final String adUnitId, @NonNull final MaxError error) {
        }

        @Override
        public final void onAdLoaded(@NonNull final MaxAd ad) {
        }
    }
}
