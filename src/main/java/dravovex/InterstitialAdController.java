/*
 * Decides whether and how to show an interstitial for a named scene, choosing between the
 * AdManager network and a loaded bench-ad provider. showInterstitial reads a progress mode for the
 * scene from remote config and gates on shouldShowInterstitial. It then shows at once, shows a
 * loading dialog and posts a delayed task, or shows a countdown dialog driven by a 200 ms Timer.
 * doShowAd asks chooseBenchPolicy, which checks three bench policies in order against counters, a
 * stored revenue and a last-show time in the ad_config preferences, and sends the show to the
 * matching listener. Outcomes that show nothing are reported through AdShowCallback, mostly via
 * notifyAllCallbacks.
 */
package dravovex;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import app.remoteconfig.AppSettings;
import app.remoteconfig.JsonConfig;
import app.remoteconfig.KeySource;

import app.ads.DravoVex;
import app.ads.AdProvider;
import ads.BenchAdsManager;
import app.ads.BenchAdShowPolicy;

import app.ads.countdown.PreparingAdsCountDownDialog;
import app.ads.countdown.PreparingAdsDialog;

import ads.mediation.AdManager;

import app.log2.MainThreadRunner;
import app.lifecycle2.Logger2;

import com.welvelix.common.ui.dialog.ThemedDialogBuilder;

import adtype.AdType;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Timer;

/**
 * 结合多个策略和参数控制插屏广告展示
 */
public final class InterstitialAdController {
    /**
     * Shared with both show listeners, so all interstitial decisions log under one tag.
     */
    public static final Logger2 logger = new Logger2("InterstitialAdController");

    /**
     * Double-checked locking: the unsynchronized check keeps later calls lock-free, and the second
     * check inside the lock stops two threads from both creating an instance.
     */
    @NonNull
    public static InterstitialAdController getInstance() {
        if (sInstance == null) {
            synchronized (InterstitialAdController.class) {
                if (sInstance == null) {
                    sInstance = new InterstitialAdController();
                }
            }
        }

        return sInstance;
    }

    /**
     * volatile is what makes the double-checked locking in getInstance correct, since other
     * threads must see a fully constructed instance.
     */
    public static volatile InterstitialAdController sInstance;

    /**
     * Internal codes for how the wait before an ad is presented; remote config names them
     * "not_show", "loading" and "countdown".
     */
    @interface ProgressMode {
        int NONE = 1;
        int LOADING = 2;
        int COUNTDOWN = 3;
    }

    /**
     * Shows the dialog for a progress mode; NONE, or any unknown value, shows nothing.
     */
    public static class ProgressDialogHelper {
        public final void showProgress(@NonNull FragmentActivity activity, @ProgressMode int progressMode) {
            ThemedDialogBuilder dialog = null;

            if (progressMode == ProgressMode.COUNTDOWN) {
                dialog = new PreparingAdsCountDownDialog();
                dialog.setCancelable(false);
            }

            if (progressMode == ProgressMode.LOADING) {
                dialog = createDialog();
            }

            // NONE leaves dialog null, so the method returns without touching the activity.
            if (dialog == null) {
                logger.debug("Progress mode is none, don't show progress");
                return;
            }

            dialog.setCancelable(false);
            // Both dialogs use the same tag, "preparing_ads_dialog".
            dialog.showSafely(activity, "preparing_ads_dialog");
        }

        public ThemedDialogBuilder createDialog() {
            var dialog = new PreparingAdsDialog();
            dialog.setCancelable(false);
            return dialog;
        }
    }

    /**
     * Static and non-final, so every controller instance shares one helper and it can be swapped.
     */
    public static ProgressDialogHelper sProgressHelper = new ProgressDialogHelper();

    public AdMarker adController;
    /**
     * Holds the running countdown timer so that a new countdown can cancel the previous one.
     */
    public Timer progressTimer;

    /**
     * The progress mode is resolved before the show check, so config is read even when the ad ends
     * up refused. After the check passes, the mode picks one of three paths; only NONE calls
     * doShowAd directly.
     */
    public final void showInterstitial(@NonNull FragmentActivity activity, @NonNull String adScene, @Nullable AdShowCallback callback) {
        AppSettings controller = AppSettings.getInstance();
        KeySource keySource = new KeySource();
        keySource.key = "ads_InterstitialProgressModeByScene";
        HashMap<String, Object> progressModeByScene;
        // When remote config is not ready the per-scene map stays null, and the scene falls back
        // to the global InterstitialProgressMode lookup.
        if (!controller.ready) {
            AppSettings.LOG.debug("getBooleanMap. RemoteConfigController is not ready, return default. Key: " + keySource);
            progressModeByScene = null;
        } else {
            JsonConfig jsonConfig = controller.getJsonConfig(keySource);
            if (jsonConfig != null) {
                progressModeByScene = new HashMap<>();
                // Only entries with a string value are kept. A null value skips its key, and a
                // ClassCastException is logged and that key is skipped, so one bad entry does not
                // drop the rest.
                Iterator<String> iterator = jsonConfig.json.keys();
                while (iterator.hasNext()) {
                    String scene = iterator.next();
                    try {
                        String value = jsonConfig.getString(scene, null);
                        if (value == null) {
                            continue;
                        }
                        progressModeByScene.put(scene, value);
                    } catch (ClassCastException e) {
                        AppSettings.LOG.error(null, e);
                    }
                }
            } else {
                progressModeByScene = null;
            }
        }
        // A per-scene entry overrides the global setting. With {"home":"countdown"}, scene "home"
        // gets "countdown", while scene "settings" falls back to ads/InterstitialProgressMode.
        String progressModeFromConfig = progressModeByScene != null && progressModeByScene.containsKey(adScene)
                ? (String) progressModeByScene.get(adScene)
                : AppSettings.getInstance().getString("ads", "InterstitialProgressMode", null);

        // LOADING is the default: a null, missing or unrecognised name such as "spinner" matches
        // none of the three names and leaves LOADING. "not_show" maps to NONE and "countdown" to
        // COUNTDOWN.
        int progressMode = ProgressMode.LOADING;
        for (int mode : new int[]{ProgressMode.NONE, ProgressMode.LOADING, ProgressMode.COUNTDOWN}) {
            String modeName;
            if (mode == ProgressMode.NONE) {
                modeName = "not_show";
            } else if (mode == ProgressMode.LOADING) {
                modeName = "loading";
            } else if (mode == ProgressMode.COUNTDOWN) {
                modeName = "countdown";
            } else {
                throw new NullPointerException();
            }
            if (modeName.equals(progressModeFromConfig)) {
                progressMode = mode;
                break;
            }
        }

        logger.debug("Try to show interstitial, adScene: " + adScene + ", activity:" + activity.getClass().getSimpleName());

        // On refusal, shouldShowInterstitial has already notified the callback and reported the
        // reason, so this just returns.
        if (!shouldShowInterstitial(adScene, callback)) {
            return;
        }

        boolean isVelvoTraInterstitialAdReady = AdManager.getInstance().isReady();
        // The check passed, but the normal ad may not be ready because a bench ad qualified.
        // Reporting the opportunity here prompts bench-ad loading either way.
        if (!isVelvoTraInterstitialAdReady) {
            //Normal interstitial ad not ready, try to load bench ads of Interstitial
            logger.debug("Normal Interstitial not ready, try to active bench ads loading");
            BenchAdsManager.getInstance().reportOpportunity(AdType.Interstitial);
        }

        if (progressMode == ProgressMode.NONE) {
            doShowAd(activity, adScene, callback);
        } else if (progressMode == ProgressMode.LOADING) {
            Lifecycle.State state = activity.getLifecycle().getCurrentState();
            // The dialog is shown only when the activity is resumed, but the delayed task below is
            // posted in both cases.
            if (state.compareTo(Lifecycle.State.RESUMED) >= 0) {
                logger.debug("Activity resumed, show progress, adScene: " + adScene + ", activity:" + activity.getClass().getSimpleName());
                sProgressHelper.showProgress(activity, ProgressMode.LOADING);
            } else {
                logger.debug("Activity not resumed, cancel show progress, adScene: " + adScene + ", activity:" + activity.getClass().getSimpleName());
            }

            // The no-argument Handler binds to the calling thread's Looper, so this path must run
            // on a thread that has one, normally the main thread.
            Handler handler = new Handler();
            // The wait is set by ads/InterstitialLoadingProgressTime and defaults to 1000 ms.
            long loadingTimeMs = AppSettings.getInstance().getLong(1000L, "ads", "InterstitialLoadingProgressTime");
            handler.postDelayed(new ShowDialogTask(activity, adScene, callback, this), loadingTimeMs);
        } else {
            Lifecycle.State state = activity.getLifecycle().getCurrentState();
            // Unlike LOADING, a countdown needs a resumed activity. Otherwise only onAdShowFailed
            // is called, not the full notifyAllCallbacks sequence, and no event is reported.
            if (state.compareTo(Lifecycle.State.RESUMED) < 0) {
                logger.debug("Activity not resumed, cancel show progress, adScene: " + adScene + ", activity:" + activity.getClass().getSimpleName());
                if (callback != null) {
                    callback.onAdShowFailed();
                }
                return;
            }

            sProgressHelper.showProgress(activity, ProgressMode.COUNTDOWN);
            // Cancelling first means only one countdown timer ticks, even if the method is called
            // again quickly.
            if (progressTimer != null) {
                progressTimer.cancel();
            }

            progressTimer = new Timer();
            // The first tick runs after 200 ms and then every 200 ms on the Timer's own background
            // thread, not on the main thread.
            progressTimer.schedule(new CountDownTask(activity, adScene, callback, this), 200, 200);
        }
    }

    /** showInterstitial, under the names that the screens call it by. */
    public final void showAd(@NonNull FragmentActivity activity, @NonNull String adScene, @Nullable AdShowCallback callback) {
        showInterstitial(activity, adScene, callback);
    }

    /**
     * Another alias that forwards unchanged to showInterstitial.
     */
    public final void showInterstitialAd(@NonNull FragmentActivity activity, @NonNull String adScene, @Nullable AdShowCallback callback) {
        showInterstitial(activity, adScene, callback);
    }

    /**
     * Another alias that forwards unchanged to showInterstitial.
     */
    public final void show(@NonNull FragmentActivity activity, @NonNull String adScene, @Nullable AdShowCallback callback) {
        showInterstitial(activity, adScene, callback);
    }

    /**
     * Sends the full end sequence for an ad that was not shown: failed, ended, then dismissed. A
     * null callback is a no-op.
     */
    public static void notifyAllCallbacks(@Nullable AdShowCallback callback) {
        if (callback != null) {
            callback.onAdShowFailed();
            callback.onAdEnded();
            callback.onAdDismissed();
        }
    }

    /**
     * Returns true when AdManager allows the scene and either its own interstitial is ready or a
     * bench provider is available under the policy chosen now. Each false result notifies the
     * callback and reports "not_init" when AdManager is not initialised. Otherwise it reports
     * "should_not_show" or "not_ready".
     */
    public static boolean shouldShowInterstitial(@NonNull String adScene, @Nullable AdShowCallback callback) {
        if (!AdManager.getInstance().shouldShowAd(AdType.Interstitial, adScene)) {
            logger.debug("Should not show, adScene: " + adScene);
            notifyAllCallbacks(callback);

            String message = AdManager.getInstance().isInitialized() ? "should_not_show" : "not_init";
            AdManager.reportAdEvent(AdType.Interstitial, adScene, message);
            return false;
        }

        boolean isVelvoTraInterstitialAdReady = AdManager.getInstance().isReady();
        if (!isVelvoTraInterstitialAdReady) {
            // With the normal ad not ready, chooseBenchPolicy skips its 30-minute rule. Only a
            // policy whose condition holds, such as alternating or POLICY_VELVOTRA_NO_ADS, can let
            // a bench ad through.
            DravoVex benchAdShowPolicy = chooseBenchPolicy();
            if (benchAdShowPolicy != null) {
                logger.debug("Check if bench ad interstitial ready");
                AdProvider provider = BenchAdsManager.getInstance().getAvailableProvider(AdType.Interstitial, benchAdShowPolicy);
                if (provider != null) {
                    //Loaded bench ad, can show.
                    return true;
                }
            }

            logger.debug("Interstitial not ready");
            notifyAllCallbacks(callback);

            String message = AdManager.getInstance().isInitialized() ? "not_ready" : "not_init";
            AdManager.reportAdEvent(AdType.Interstitial, adScene, message);
            return false;
        }

        return true;
    }

    /**
     * The bench policy is chosen again at show time, after any progress wait, so the source may
     * differ from the one that passed shouldShowInterstitial.
     */
    public final void doShowAd(@NonNull FragmentActivity activity, @NonNull String adScene, @Nullable AdShowCallback callback) {
        DravoVex benchAdShowPolicy = chooseBenchPolicy();

        logger.debug("doShowAd, adScene: " + adScene +
                ", benchAdShowPolicy: " + benchAdShowPolicy + ", activity:" + activity.getClass().getSimpleName());

        if (benchAdShowPolicy == null) {
            logger.debug("AvailableBenchPolicy is null, show ad tiny interstitial ad");

            // A null policy means the normal network shows. VelvoTraShowListener then updates the
            // counters and the last-source flag.
            AdManager.getInstance().showInterstitialAd(activity, adScene, new VelvoTraShowListener(activity, adScene, callback, this));
            return;
        }

        logger.debug("Show bench ad, benchAdShowPolicy: " + benchAdShowPolicy);

        AdProvider provider = BenchAdsManager.getInstance().getAvailableProvider(AdType.Interstitial, benchAdShowPolicy);
        if (provider != null) {
            provider.show(activity, adScene, new BenchAdShowListener(activity, adScene, callback, this));

            // The last-source flag is cleared right after the show call returns, before the ad
            // reports being shown; BenchAdShowListener writes the same flag again on onAdShown.
            SharedPreferences prefs = activity.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs == null ? null : prefs.edit();
            if (editor != null) {
                editor.putBoolean("last_showed_interstitial_ad_from_ad_tiny", false);
                editor.apply();
            }
        } else {
            // The provider can be gone by this point, for example after a loading wait; the caller
            // then gets the full failure sequence.
            notifyAllCallbacks(callback);
            logger.error("Failed to show bench ad, adScene: " + adScene, null);
        }
    }

    /**
     * Returns the first enabled bench policy whose condition holds, in this order: revenue,
     * alternate, then no-ads. It returns null when no bench ad is loaded, when the 30-minute rule
     * applies, or when no policy qualifies; null means show the normal network's ad.
     */
    @Nullable
    public static DravoVex chooseBenchPolicy() {
        // A null policy asks for any loaded bench interstitial; its revenue is compared below.
        AdProvider provider = BenchAdsManager.getInstance().getAvailableProvider(AdType.Interstitial, null);
        if (provider == null) {
            logger.debug("No loaded bench ad");
            return null;
        }

        boolean isVelvoTraInterstitialAdReady = AdManager.getInstance().isReady();
        AdType adType = AdType.Interstitial;
        // Applies only when the normal ad is ready. A stored time of 0 gives a gap of 0, so the
        // rule never triggers on first use. Example: a show 40 minutes ago gives 2,400,000 ms,
        // which is at least 1,800,000, so the result is null.
        if (isVelvoTraInterstitialAdReady) {
            Context context = MainThreadRunner.application;
            String lastShowTimeKey = "last_interstitial_show_time-".concat(adType.getName());
            SharedPreferences prefs = context.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
            long lastShowTime = prefs == null ? 0L : prefs.getLong(lastShowTimeKey, 0L);
            long lastShowInterstitialTimeGap = lastShowTime != 0L ? System.currentTimeMillis() - lastShowTime : 0L;
            if (lastShowInterstitialTimeGap >= 30 * 60 * 1000) {
                //The last interstitial was shown more than 30 mins ago, force show ad tiny ads.
                logger.debug("Last show interstitial time is more than 30 mins, force show velvotra ads");
                return null;
            }
        }

        DravoVex policy = DravoVex.POLICY_LOADED_AD_REVENUE_MORE_THAN_VELVOTRA_LAST_SHOW;
        // The label lets the forced-normal check leave only this policy with break and fall
        // through to the alternate policy, instead of returning.
        revenuePolicy:
        if (BenchAdShowPolicy.getInstance().isEnabled(policy)) {
            //Show bench ad when its revenue is bigger than the revenue of the last shown ad tiny ad.
            boolean shouldForceShowVelvoTraAdsAfterShowBenchAds = BenchAdShowPolicy.getInstance().getParam(policy, "should_force_show_velvotra_ads_after_show_bench_ads", true);
            logger.debug("shouldShowWhenAdRevenueMoreThanVelvoTraLastShow: " + true + ", shouldForceShowVelvoTraAdsAfterShowBenchAds: " + shouldForceShowVelvoTraAdsAfterShowBenchAds);
            if (shouldForceShowVelvoTraAdsAfterShowBenchAds) {
                SharedPreferences prefs = MainThreadRunner.application.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
                boolean didLastShowInterstitialAdFromVelvoTra = prefs != null && prefs.getBoolean("last_showed_interstitial_ad_from_ad_tiny", false);
                if (!didLastShowInterstitialAdFromVelvoTra) {
                    //If config set as should force show ad tiny ads after show bench ads, and last show interstitial ad is not from ad tiny. So don't show.
                    logger.debug("Last interstitial ad shown not from ad tiny, not going to show bench ad");
                    break revenuePolicy;
                }
            }

            String revenueKey = "last_ad_tiny_ads_ad_revenue-".concat(adType.getName());
            SharedPreferences prefs = MainThreadRunner.application.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
            String revenueString = prefs == null ? null : prefs.getString(revenueKey, null);
            // A missing revenue reads as 0.0, which the check below treats as "no basis for
            // comparison".
            double velvoTraAdRevenue = revenueString != null ? Double.parseDouble(revenueString) : 0.0;
            logger.debug("lastVelvoTraInterstitialAdRevenue: " + velvoTraAdRevenue);

            if (velvoTraAdRevenue > 0) {
                // Strictly greater: with a stored revenue of 0.002, a bench ad at 0.003 wins and
                // one at 0.002 does not.
                if (provider.getRevenue() > velvoTraAdRevenue) {
                    logger.debug("The revenue of Bench ad loaded ad is bigger than lastVelvoTraInterstitialAdRevenue, going to show bench ad. benchAdLoadedAdRevenue: " + provider.getRevenue() + ", lastVelvoTraInterstitialAdRevenue: " + velvoTraAdRevenue);
                    return policy;
                } else {
                    logger.debug("The revenue of Bench ad loaded ad is smaller than lastVelvoTraInterstitialAdRevenue, not going to show bench ad, benchAdLoadedAdRevenue: " + provider.getRevenue() + ", lastVelvoTraInterstitialAdRevenue: " + velvoTraAdRevenue);
                }
            } else {
                logger.debug("lastVelvoTraInterstitialAdRevenue is 0, not going to show bench ad");
            }
        }

        logger.debug("Bench ad provider: " + provider + ", loaded revenue: " + provider.getRevenue());

        policy = DravoVex.POLICY_SHOW_ALTERNATELY_WITH_VELVOTRA;
        if (BenchAdShowPolicy.getInstance().isEnabled(policy)) {
            //Bench ads should be shown alternately with Ad Tiny.
            logger.debug("shouldShowAlternately: " + true);

            // Reached with the normal ad not ready only when chooseBenchPolicy was called from
            // that state, for example by shouldShowInterstitial; the bench ad is then used at
            // once.
            if (!AdManager.getInstance().isReady()) {
                logger.debug("Ad Tiny interstitial ad not ready, force to show bench ad");
                return policy;
            }

            // Defaults to 3 shows per side when the policy has no show_count_before_alternate
            // parameter.
            int showCountBeforeAlternate = BenchAdShowPolicy.getInstance().getParam(policy, "show_count_before_alternate", 3);

            SharedPreferences prefs = MainThreadRunner.application.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
            int showCountOfVelvoTraAfterShowLastBenchAd = prefs == null ? 0 : prefs.getInt("interstitial_ad_show_count_of_ad_tiny_after_show_last_bench_ads", 0);

            prefs = MainThreadRunner.application.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
            int showCountOfBenchAdsAfterShowLastVelvoTraAd = prefs == null ? 0 : prefs.getInt("interstitial_ad_show_count_of_bench_ads_after_show_last_ad_tiny_ads", 0);

            logger.debug("showCountBeforeAlternate: " + showCountBeforeAlternate + ", showCountOfVelvoTraAfterShowLastBenchAd: " + showCountOfVelvoTraAfterShowLastBenchAd + ", showCountOfBenchAdsAfterShowLastVelvoTraAd: " + showCountOfBenchAdsAfterShowLastVelvoTraAd);
            // A value of 0 or less disables alternation. With 3, three normal shows set the normal
            // count to 3, which picks a bench ad. The bench listener then sets bench=1 and
            // normal=0, so bench counts 1 and 2 pick bench again. At bench=3 the condition fails
            // and a normal show resets bench to 0, which repeats the cycle.
            if (showCountBeforeAlternate > 0 && (showCountOfVelvoTraAfterShowLastBenchAd >= showCountBeforeAlternate || (showCountOfBenchAdsAfterShowLastVelvoTraAd > 0 && showCountOfBenchAdsAfterShowLastVelvoTraAd < showCountBeforeAlternate))) {
                logger.debug("Going to show bench ad");
                return policy;
            } else {
                logger.debug("Not going to show bench ad");
            }
        }

        policy = DravoVex.POLICY_VELVOTRA_NO_ADS;
        // This policy only fills gaps: it returns a bench ad when the normal ad is not ready, and
        // otherwise nothing.
        if (BenchAdShowPolicy.getInstance().isEnabled(policy)) {
            if (!AdManager.getInstance().isReady()) {
                logger.debug("No interstitial ad ready, going to show bench ad");
                return policy;
            }
        }

        return null;
    }

    public interface AdMarker {

    }

    /**
     * Every method defaults to a no-op, so callers override only what they need. A shown ad sends
     * onAdShown then onAdEnded, and its close sends onAdClosed then onAdDismissed.
     */
    public interface AdShowCallback {
        default void onAdShowFailed() {
        }

        default void onAdEnded() {
        }

        default void onAdDismissed() {
        }

        /**
         * Called only when Ad shown
         */
        default void onAdClosed() {
        }

        /**
         * Called only when Ad shown
         */
        default void onAdShown() {
        }
    }
}
