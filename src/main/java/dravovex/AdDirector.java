/*
 * Static coordination for ads: it chooses ad unit ids from remote settings, region, VPN state and
 * local preferences, turns them into an AdUnitConfig, and decides whether an ad of a given type
 * may show for a scene. canShowAd reads the static timestamps and per-scene maps that adListener
 * writes when ads show, close and are clicked, so intervals take effect only once adListener
 * receives those callbacks. The consent flags here are set and cleared by UmpHandleCallback.
 * SegmentListener rebuilds the config through getUnitIds, createAdConfig and applySegment whenever
 * the ad segment changes, and config and application must be assigned before those paths run.
 */
package dravovex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import adconfig.AdConfigProvider;
import ads.mediation.AdListener2;
import ads.mediation.AdManager;
import ads.mediation.AdUnitConfig;
import ads2.AdsReporterState;
import ads2.AdsUnitIdsConfig;
import ads.region.RegionUnitIds;
import ads.callback.EventListener2;
import y3.AdSegment;
import adtype.AdType;
import app.analytics.EventTracker;
import app.bridge.AppBridge;
import app.consent.ConsentCallback;
import app.consent.UmpConsent;
import app.lifecycle2.ErrorReporter;
import app.lifecycle2.Logger2;
import app.lifecycle2.MainThreadHandler;
import app.lifecycle2.PreferencesHelper;
import app.prefs.BrowserPrefs;
import app.remoteconfig.AppSettings;
import app.remoteconfig.JsonConfig;
import app.remoteconfig.RemoteConfig;
import app.util.SystemUtils;
import billing.license.LicenseCache;
import app.media.MediaCallbackAdapter;
import org.greenrobot.eventbus.EventBus;

import com.applovin.impl.sdk.i0_2;
import com.applovin.impl.sdk.n0_2;
import com.applovin.impl.UmpConsentStep;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import com.sollevik.MainApplication;
import com.sollevik.feature.browser.ui.activity.DetectByShareActivity;
import com.sollevik.feature.browser.ui.activity.LandingActivity;
import com.sollevik.feature.browser.ui.activity.RemoveAdsActivity;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;

final public class AdDirector {

    /**
     * Application context used by adListener for preferences and for starting RemoveAdsActivity;
     * it must be set before any ad callback arrives.
     */
    public static MainApplication application;

    /**
     * Source of default unit ids: getUnitIds falls back to it when no other source yields ids, and
     * reads it to borrow a max mediation app id.
     */
    public static AdConfigProvider config;

    public static final Logger2 log = new Logger2("VelvoTraDirector");

    public static volatile boolean initialized;

    /**
     * Set by UmpHandleCallback when ads cannot yet be requested after the consent info update, and
     * cleared once the first-handle-complete event is tracked; volatile so writes from consent
     * callbacks are seen on other threads.
     */
    public static volatile boolean firstConsentPending;

    /**
     * Same pattern as firstConsentPending, but for the update flow that UmpHandleCallback starts
     * on consent status code 3.
     */
    public static volatile boolean updateConsentPending;

    /**
     * When non-null, handleUmp runs the consent step at once instead of scheduling it on a
     * background executor.
     */
    public static String umpStatus;

    public static RemoteConfigTimer remoteConfigTimer;

    public static String locale;

    /**
     * Scenes that canShowAd refuses unless the is_all_scene_enabled preference is on.
     */
    public static final HashSet<String> disabledScenes = new HashSet<>();

    /**
     * Scenes exempt only from the global InterstitialInterval; per-scene and app-open spacing
     * still apply to them.
     */
    public static final HashSet<String> noIntervalScenes = new HashSet<>();

    /**
     * Holds the last clicked impression id and its click count for the threshold check in
     * onAdClicked.
     */
    public static final InvalidTrafficRecord impressionTracker = new InvalidTrafficRecord();

    /**
     * elapsedRealtime of the last interstitial show or close; 0 means none since the process
     * started, which skips the interval checks that use it.
     */
    public static long lastInterstitialTime = 0;

    /**
     * Same for app-open ads; it also spaces interstitials through
     * InterstitialIntervalBetweenAppOpen.
     */
    public static long lastAppOpenTime = 0;

    /**
     * Scene to elapsedRealtime of its last interstitial, checked against
     * InterstitialIntervalByScene; kept in memory only.
     */
    public static final HashMap<String, Long> sceneInterstitialTimes = new HashMap<>();

    /**
     * Scene to elapsedRealtime of its last app-open ad, checked against AppOpenIntervalByScene.
     */
    public static final HashMap<String, Long> sceneAppOpenTimes = new HashMap<>();

    /**
     * Activity class names filled by initAppOpenLists from remote AppOpenAdWhitelist.
     */
    public static final HashSet<String> appOpenWhitelist = new HashSet<>();

    /**
     * Activity class names filled by initAppOpenLists with builtin entries plus remote
     * AppOpenAdBlacklist.
     */
    public static final HashSet<String> appOpenBlacklist = new HashSet<>();

    /**
     * Snapshot of consent state used as analytics event parameters; each call re-reads
     * ConsentInformation, so the values reflect the moment of the event.
     */
    public static HashMap<String, Object> getConsentInfo(Context context) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("can_request_ads", Boolean.valueOf(UserMessagingPlatform.getConsentInformation(context).canRequestAds()));
        map.put("consent_status", MediaCallbackAdapter.toStatusName(UmpConsent.getConsentStatusCode(context)));
        map.put("is_form_available", Boolean.valueOf(UserMessagingPlatform.getConsentInformation(context).isConsentFormAvailable()));
        map.put("privacy_option_status", getPrivacyOptionStatus(context));
        return map;
    }

    /**
     * Maps the privacy options requirement to a label; any other value, UNKNOWN included, becomes
     * "Unknown".
     */
    private static String getPrivacyOptionStatus(Context activity) {
        ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(activity);
        ConsentInformation.PrivacyOptionsRequirementStatus status = consentInformation.getPrivacyOptionsRequirementStatus();
        if (status == ConsentInformation.PrivacyOptionsRequirementStatus.NOT_REQUIRED) {
            return "NotRequired";
        } else if (status == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED) {
            return "Required";
        } else {
            return "Unknown";
        }
    }

    /**
     * Builds the base AdUnitConfig from the chosen unit ids plus ad-wide remote settings. The
     * constructor is positional, so the argument order must match AdUnitConfig's parameters;
     * applySegment repeats the same order.
     */
    public static AdUnitConfig createAdConfig(AdsUnitIdsConfig adUnitIds) {
        String mediationAppId = adUnitIds.mediationAppId;
        String interstitial = adUnitIds.interstitial;
        String nativeAdUnitId = adUnitIds.nativeAd;
        String rewarded = adUnitIds.rewarded;
        String rewardedInterstitial = adUnitIds.rewardedInterstitial;
        String banner = adUnitIds.banner;
        HashMap bannerOfScene = adUnitIds.bannerOfScene;
        String appOpen = adUnitIds.appOpen;

        String[] appOpenAdmobFallbackArray = adUnitIds.appOpenAdmobFallback;
        String appOpenAdmobFallback = null;
        // Fallback ids are passed as one JSON array string, e.g. {"a", "b"} becomes ["a","b"]; a
        // null or empty array leaves the value null.
        if (appOpenAdmobFallbackArray != null && appOpenAdmobFallbackArray.length != 0) {
            JSONArray jsonArray = new JSONArray();
            for (String item: appOpenAdmobFallbackArray) {
                jsonArray.put(item);
            }
            appOpenAdmobFallback = jsonArray.toString();
        }

        boolean appOpenAdmobAlwaysFallback = adUnitIds.appOpenAdmobAlwaysFallback;

        long retryIntervalOrigin = AppSettings.getInstance().getLong(500, "ads", "RetryInterval");
        // A non-positive RetryInterval, e.g. 0 or -1, falls back to 500.
        long retryInterval = retryIntervalOrigin > 0 ? retryIntervalOrigin : 500;

        boolean muteEnabled = AppSettings.getInstance().getBoolean("ads", "IsMuteEnabled", false);
        boolean disableBackupAdLoading = AppSettings.getInstance().getBoolean("ads", "DisableBackupAdLoading", false);

        boolean disableAutoAdLoading = AppSettings.getInstance().getBoolean("ads", "DisableAutoAdLoading", false);

        boolean enableBackgroundLoading = AppSettings.getInstance().getBoolean("ads", "EnableBackgroundLoading", false);

        return new AdUnitConfig(interstitial, rewarded, nativeAdUnitId,
                banner, appOpen, appOpenAdmobFallback, appOpenAdmobAlwaysFallback,
                rewardedInterstitial, enableBackgroundLoading, retryInterval, muteEnabled,
                disableBackupAdLoading, disableAutoAdLoading,  bannerOfScene, mediationAppId);
    }

    /**
     * Picks unit ids in priority order: VPN-specific ids (only when enabled and a VPN is
     * connected), ids for the device country, ids for the build channel, the remote UnitIds JSON,
     * then config defaults. Each later source is tried only when the earlier one yields null. The
     * chosen object may then be altered in place for test ads or a missing max app id.
     */
    public static AdsUnitIdsConfig getUnitIds(Context context) {
        AppSettings remoteConfig = AppSettings.getInstance();

        AdsUnitIdsConfig unitIds = null;

        if (remoteConfig.getBoolean("ads", "VpnUserSpecificUnitIdsEnabled", false) && SystemUtils.isVpnConnected(context)) {
            log.debug("Use vpn remote config");
            JsonConfig jsonConfig = AppSettings.getInstance().getJson("ads", "VpnUserUnitIds");
            // A missing VpnUserUnitIds entry, or fromConfig returning null, leaves unitIds null so
            // the region chain runs next.
            unitIds = jsonConfig == null ? null : AdsUnitIdsConfig.fromConfig(jsonConfig);
        }

        if (unitIds == null) {
            String countryCode = SystemUtils.getCountryCode(context);
            unitIds = RegionUnitIds.getUnitIds("RegionUnitIds", countryCode);
            if (unitIds != null) {
                log.debug("Get unit ids by the region:" + countryCode);
            } else {
                // The build channel lookup is made with a null key.
                unitIds = RegionUnitIds.getUnitIds("BuildChannelUnitIds", null);
                if (unitIds != null) {
                    log.debug("Get unit ids by the build channel:null");
                } else {
                    JsonConfig jsonConfig = AppSettings.getInstance().getJson("ads", "UnitIds");
                    unitIds = jsonConfig == null ? null : AdsUnitIdsConfig.fromConfig(jsonConfig);
                    if (unitIds == null) {
                        unitIds = config.getDefaultUnitIds();
                    }
                }
            }
        }

        // Debug override: when the is_test_ads_enabled preference is on and mediation is admob,
        // the chosen config's ids are overwritten with fixed test ids.
        SharedPreferences sharedPreferences = context.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
        if ((sharedPreferences != null && sharedPreferences.getBoolean("is_test_ads_enabled", false))
                && Objects.equals(unitIds.mediation, "admob")) {
            log.debug("Use test admob unit ids");

            // Native and interstitial each pick one of two fixed ids at random on every call.
            unitIds.nativeAd = new Random().nextBoolean()
                    ? "ca-app-pub-3940256099942544/1044960115"
                    : "ca-app-pub-3940256099942544/2247696110";
            unitIds.interstitial = new Random().nextBoolean()
                    ? "ca-app-pub-3940256099942544/1033173712"
                    : "ca-app-pub-3940256099942544/8691691433";
            unitIds.rewarded = "ca-app-pub-3940256099942544/5224354917";
            unitIds.rewardedInterstitial = "ca-app-pub-3940256099942544/5354046379";
            unitIds.banner = "ca-app-pub-3940256099942544/2014213617";
            // appOpen is given as a one-element JSON array string, not a bare id.
            unitIds.appOpen = "[\"ca-app-pub-3940256099942544/9257395921\"]";
        } else if (Objects.equals(unitIds.mediation, "max") && TextUtils.isEmpty(unitIds.mediationAppId)) {
            AdsUnitIdsConfig defaultUnitIds = config.getDefaultUnitIds();
            if (Objects.equals(defaultUnitIds.mediation, "max") && !TextUtils.isEmpty(defaultUnitIds.mediationAppId)) {
                unitIds.mediationAppId = defaultUnitIds.mediationAppId;
            }
        }

        return unitIds;
    }

    /**
     * Builds the consent step from UmpConsentStep with the activity and callback. When umpStatus
     * is already set, the step runs synchronously on the caller's thread; otherwise it is wrapped
     * in i0_2 and handed to AsyncTask's shared executor.
     */
    public static void handleUmp(Activity context, ConsentCallback umpCallback) {
        AdDirector.log.debug("handleUmp, activity:" + context.getClass().getSimpleName());
        Runnable runnable = new UmpConsentStep(3, context, umpCallback);
        if (umpStatus != null) {
            runnable.run();
            return;
        }
        AsyncTask.execute(new i0_2(4, context, runnable));
    }

    /**
     * Overlays a segment onto a base config. The interstitial, native, banner, app-open and admob
     * fallback ids come from the segment, while the rewarded ids, loading flags, retry, mute,
     * per-scene banners and the mediation app id stay from adConfig. A null segment returns
     * adConfig itself.
     */
    public static AdUnitConfig applySegment(AdUnitConfig adConfig, AdSegment segment) {
        if (segment == null) {
            return adConfig;
        }

        String mediationAppId = adConfig.mediationAppId;
        String rewarded = adConfig.rewarded;
        String rewardedInterstitial = adConfig.rewardedInterstitial;
        boolean enableBackgroundLoading = adConfig.backgroundLoading;

        long retryInterval = adConfig.retryInterval;
        // A non-positive value in adConfig is clamped to 500 here as well.
        retryInterval = retryInterval <= 0 ? 500 : retryInterval;

        boolean muteEnabled = adConfig.muteEnabled;
        boolean disableBackupAdLoading = adConfig.disableBackupLoading;
        boolean disableAutoAdLoading = adConfig.disableAutoLoading;
        Map bannerOfScene = adConfig.bannerOfScene;

        String interstitial = segment.interstitialAdUnitId;
        String nativeAd = segment.nativeAdUnitId;
        String banner = segment.bannerAdUnitId;
        String appOpen = segment.appOpenAdUnitId;
        String appOpenAdmobFallback = segment.appOpenAdUnitIdAdmobFallback;
        boolean appOpenAdmobAlwaysFallback = segment.appOpenAdmobAlwaysFallback;

        return new AdUnitConfig(interstitial, rewarded, nativeAd,
                banner, appOpen, appOpenAdmobFallback, appOpenAdmobAlwaysFallback,
                rewardedInterstitial, enableBackgroundLoading, retryInterval, muteEnabled,
                disableBackupAdLoading, disableAutoAdLoading, bannerOfScene, mediationAppId);
    }

    /**
     * Adds the landing and share-detection activities to the blacklist, then adds the remote
     * lists. The sets only grow: calling this again adds new entries but never removes ones
     * dropped from remote config.
     */
    public static void initAppOpenLists() {
        List<String> builtins = Arrays.asList(
                LandingActivity.class.getName(),
                DetectByShareActivity.class.getName()
        );
        appOpenBlacklist.addAll(builtins);

        String[] whitelist = AppSettings.getInstance().getStringArray("AppOpenAdWhitelist", null);
        if (whitelist != null) {
            appOpenWhitelist.addAll(Arrays.asList(whitelist));
        }

        String[] blacklist = AppSettings.getInstance().getStringArray("AppOpenAdBlacklist", null);
        if (blacklist != null) {
            appOpenBlacklist.addAll(Arrays.asList(blacklist));
        }
    }

    /**
     * Keeps up to five distinct recent http or https urls in AdsReporterState, under its lock. Null,
     * empty, Play Store and non-http urls are ignored.
     */
    public static void reportContentUrl(String url) {
        synchronized (AdsReporterState.class) {
            AdsReporterState.logger.debug("==> reportContentUrl: " + url);
            if (url == null || url.isEmpty()) {
                return;
            }
            if (url.startsWith("https://play.google.com/")) {
                AdsReporterState.logger.debug("Google play, skip");
                return;
            }
            if (!url.startsWith("https://") && !url.startsWith("http://")) {
                AdsReporterState.logger.debug("Not https or http, skip");
                return;
            }
            else if (url.length() > 500) {
                AdsReporterState.logger.debug("Url is too long, trim to 500");
                url = url.substring(0, 500);
            }
            if (AdsReporterState.contentUrls.contains(url)) {
                AdsReporterState.logger.debug("Already contains, skip");
                return;
            }
            // Keep only the five most recent urls
            if (AdsReporterState.contentUrls.size() >= 5) {
                // add appends, so index 0 is the oldest; with five stored, a sixth url evicts the
                // first.
                AdsReporterState.contentUrls.remove(0);
            }
            AdsReporterState.contentUrls.add(url);
            AdsReporterState.logger.debug("reportContentUrl added: " + url);
        }
    }

    /**
     * Checks run in order. Hard blocks come first: the local switch, the remote switch, VPN,
     * region, the pro license and disabled scenes. Then is_always_show_ads_enabled returns true
     * and skips every later check. After that come the daily cap, the per-scene delay since first
     * open and the spacing for each type. Only Interstitial and AppOpen have spacing checks; other
     * types pass once the earlier checks pass.
     */
    public static boolean canShowAd(Context context, AdType adType, @Nullable String scene) {
        SharedPreferences adConfigPrefs = context.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
        // A null preferences object counts as enabled.
        boolean adsEnabled = adConfigPrefs == null || adConfigPrefs.getBoolean("is_ads_enabled", true);
        if (!adsEnabled) {
            log.debug("Ads not enabled");
            return false;
        }

        if (!AppSettings.getInstance().getBoolean("ads", "IsAdEnabled", true)) {
            log.debug("Ad is not enabled by remote config globally, should not show");
            return false;
        }

        if (AppSettings.getInstance().getBoolean("ads", "VpnDisableAds", false) && SystemUtils.isVpnConnected(context)) {
            log.debug("Is vpn, should not show ad");
            return false;
        }

        String countryCode = SystemUtils.getCountryCode(context);
        if (RegionUnitIds.isRegionDisabled(countryCode)) {
            log.debug("The ads is disable for the region, should not show ad. Region: " + countryCode);
            return false;
        }

        if (LicenseCache.getInstance().isPro()) {
            log.debug("Should disable ad");
            return false;
        }
        if (scene != null) {
            SharedPreferences allScenePrefs = context.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
            // When is_all_scene_enabled is true, the disabledScenes check is skipped, so every
            // scene passes it.
            boolean disableAdAll = allScenePrefs != null && allScenePrefs.getBoolean("is_all_scene_enabled", false);
            if (!disableAdAll) {
                if (disabledScenes.contains(scene)) {
                    log.debug("Should disable ad by scene by remote config, scene: " + scene);
                    return false;
                }
            }
        }
        SharedPreferences alwaysShowPrefs = context.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
        boolean alwaysShow = alwaysShowPrefs != null && alwaysShowPrefs.getBoolean("is_always_show_ads_enabled", false);
        
        if (alwaysShow) {
            log.debug("Always show ads is enabled");
            return true;
        }

        AppSettings settings = AppSettings.getInstance();
        // The cap key is MaxShowCountPerDay_ plus the type name; 0 or absent means no cap.
        int maxShowCountPerDayVal = (int) settings.getLongByKey(settings.makeKey("ads", "MaxShowCountPerDay_" + adType.getName()), 0);
        if (maxShowCountPerDayVal > 0) {
            SharedPreferences showTimePrefs = context.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
            long lastInterstitialShowTime = showTimePrefs == null ? 0 : showTimePrefs.getLong("last_interstitial_show_time-" + adType.getName(), 0);
            // Wall-clock time is used here because calendar days are compared. A stored 0 (never
            // shown) is not today, so the counter is also reset before its first use.
            if (!DateUtils.isToday(lastInterstitialShowTime)) {
                // A new day started, reset the daily show count
                SharedPreferences resetPrefs = context.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
                if (resetPrefs != null) {
                    // apply updates the in-memory preferences at once, so the read just below
                    // already sees 0.
                    resetPrefs.edit().putInt("interstitial_show_count_today", 0).apply();
                }
            }
            SharedPreferences countPrefs = context.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
            // The counter key has no type suffix, and onAdShowed increments it only for
            // interstitials. With a cap of 3, a count of 3 is refused and a count of 2 passes.
            int interstitialShowCountToday = countPrefs == null ? 0 : countPrefs.getInt("interstitial_show_count_today", 0);
            log.debug("maxShowCountPerDay: "  + maxShowCountPerDayVal + ", ShowCountToday: " + interstitialShowCountToday + ", " + "adType: " + adType.getName());
            if (interstitialShowCountToday >= maxShowCountPerDayVal) {
                log.debug("Has exceed max interstitial show count per day, adType: " + adType);

                log.debug("Frequency exceed, should not show");
                return false;
            }
        }

        if (scene != null && !TextUtils.isEmpty(scene)) {
            SharedPreferences remoteConfigPrefs = context.getSharedPreferences("app_remote_config", Context.MODE_PRIVATE);
            long firstOpenTime = remoteConfigPrefs == null ? 0 : remoteConfigPrefs.getLong("first_init_time", 0);
            // A first_init_time of 0 skips this delay check.
            if (firstOpenTime > 0) {
                String key = "DelayShowIntervalSinceFirstOpenByScene";
                JsonConfig jsonConfig = AppSettings.getInstance().getJson("ads", key);
                long delayShowInterval = jsonConfig == null ? 0 : jsonConfig.getLong(scene, 0);
                // Example: a scene delay of 3600000 with the first open 600000 ms ago gives
                // delayTime 600000, which is below 3600000, so the ad is refused. A zero or
                // negative delayTime does not block.
                if (delayShowInterval > 0) {
                    long delayTime = System.currentTimeMillis() - firstOpenTime;
                    if (delayTime > 0 && delayTime < delayShowInterval) {
                        log.debug("In delay show interval since first open. Interval Threshold: " + delayShowInterval + ", Interval since first open: " + delayTime);
                        log.debug("Should not show by IntervalSinceFirstOpenByScene, scene: " + scene);
                        return false;
                    }
                }
            }
        }

        if (adType == AdType.Interstitial) {
            boolean notNoIntervalDelay = scene == null || !noIntervalScenes.contains(scene);
            if (notNoIntervalDelay && lastInterstitialTime > 0) {
                long interstitialInterval = AppSettings.getInstance().getLong(0, "ads", "InterstitialInterval");
                if (interstitialInterval > 0) {
                    // Example: with InterstitialInterval 60000 and the last show or close 20000 ms
                    // ago, the period 20000 is below 60000 and the ad is refused; after 60000 ms
                    // it passes.
                    long period = SystemClock.elapsedRealtime() - lastInterstitialTime;
                    if (period > 0 && period < interstitialInterval) {
                        log.debug("In global interstitial interval, should not show. Interval: " + interstitialInterval + ", Period: " + period);
                        log.debug("In interstitial max interval, don't show");
                        return false;
                    }
                }
            }

            if (scene != null) {
                Long lastSceneInterstitialTime = sceneInterstitialTimes.get(scene);
                // Per-scene spacing applies only once this scene has shown an interstitial in this
                // process. InterstitialIntervalByScene maps each scene to milliseconds, and a
                // scene missing from it gets 0, which means no limit.
                if (lastSceneInterstitialTime != null && lastSceneInterstitialTime > 0) {
                    String key = "InterstitialIntervalByScene";
                    JsonConfig jsonConfig = AppSettings.getInstance().getJson("ads", key);
                    long sceneInterval = jsonConfig == null ? 0 : jsonConfig.getLong(scene, 0);
                    log.debug("intervalAdShowIntervalByScene: " + sceneInterval + ", scene: " + scene);
                    if (sceneInterval > 0) {
                        long period = SystemClock.elapsedRealtime() - lastSceneInterstitialTime;
                        if (period > 0 && period < sceneInterval) {
                            log.debug("In scene interstitial interval. Scene Interval: " + sceneInterval + ", Period: " + period + ", Scene: " + scene);
                            log.debug("In interstitial max interval by scene, don't show. Scene: " + scene);
                            return false;
                        }
                    }
                }
            }

            // Interstitials also wait InterstitialIntervalBetweenAppOpen after the last app-open
            // show or close.
            if (lastAppOpenTime > 0) {
                long interstitialSinceAppOpenInterval = AppSettings.getInstance().getLong(0, "ads", "InterstitialIntervalBetweenAppOpen");
                if (interstitialSinceAppOpenInterval > 0) {
                    long period = SystemClock.elapsedRealtime() - lastAppOpenTime;
                    if (period > 0 && period < interstitialSinceAppOpenInterval) {
                        log.debug("In interstitial and AppOpen interval. Interval: " + interstitialSinceAppOpenInterval + ", Period: " + period);
                        log.debug("In interstitial and app open interval");
                        return false;
                    }
                }
            }
        } else if (adType == AdType.AppOpen) {
            // Same per-scene pattern as for interstitials, using sceneAppOpenTimes and
            // AppOpenIntervalByScene.
            if (scene != null) {
                Long lastSceneAppOpenTime = sceneAppOpenTimes.get(scene);
                if (lastSceneAppOpenTime != null && lastSceneAppOpenTime > 0) {
                    String key = "AppOpenIntervalByScene";
                    JsonConfig jsonConfig = AppSettings.getInstance().getJson("ads", key);
                    long sceneInterval = jsonConfig == null ? 0 : jsonConfig.getLong(scene, 0);
                    if (sceneInterval > 0) {
                        long period = SystemClock.elapsedRealtime() - lastSceneAppOpenTime;
                        if (period > 0 && period < sceneInterval) {
                            log.debug("In scene app open interval. Scene Interval: " + sceneInterval + ", Period: " + period + ", Scene: " + scene);
                            log.debug("In app open max interval by scene, don't show. Scene: " + scene);
                            return false;
                        }
                    }
                }
            }

            // App-open ads are spaced only by their own global and per-scene intervals, not by
            // interstitial times.
            if (lastAppOpenTime > 0) {
                long appOpenInterval = AppSettings.getInstance().getLong(0, "ads", "AppOpenInterval");
                if (appOpenInterval > 0) {
                    long period = SystemClock.elapsedRealtime() - lastAppOpenTime;
                    if (period > 0 && period < appOpenInterval) {
                        log.debug("In app open interval, should not show. Interval: " + appOpenInterval + ", Period: " + period);
                        log.debug("In app open max interval, don't show.");
                        return false;
                    }
                }
            }
        }

        return true;
    }

    /**
     * Ad lifecycle callbacks that record the state canShowAd reads. Each load, show and close also
     * posts an AdStateEvent on the default EventBus.
     */
    public static final AdListener2 adListener = new AdListener2() {

        @Override
        public final void onAdRevenuePaid(@NonNull EventListener2 adRevenue) {
            AdDirector.log.info("==> onAdImpression, adRevenue: " + adRevenue);
            AdType adType = AdType.valueOf(adRevenue.adType);
            boolean isTestAds = adRevenue.extras.getBoolean("is_bench_ads", false);
            if (!isTestAds) {
                Context appContext = MainThreadHandler.appContext;
                double revenue = adRevenue.revenue;
                SharedPreferences revenuePrefs = appContext.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
                if (revenuePrefs != null) {
                    revenuePrefs.edit()
                            .putString("last_ad_tiny_ads_ad_revenue-" + adType.getName(), String.valueOf(revenue))
                            .apply();
                }
            }

            SharedPreferences toastPrefs = application.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
            boolean showToastAdInfo = toastPrefs != null
                    && toastPrefs.getBoolean("is_show_toast_ad_info_enabled", false);
            if (showToastAdInfo) {
                MainThreadHandler.post(new TaskRunnable(0, adType, adRevenue));
            }
        }

        @Override
        public final void onActivity(@Nullable Activity activity) {
            // Hands the activity, wrapped in n0_2, to the main thread.
            MainThreadHandler.post(new n0_2(activity, 3));
        }

        @Override
        public final void onAdLoaded() {
            EventBus.getDefault().post(new AdStateEvent());
        }

        @Override
        public final void onAdShowed(@NonNull AdType adType, @NonNull String scene, @NonNull String impressionId) {
            log.info("==> onAdShowed, adType: " + adType + ", scene: " + scene + ", impressionId: " + impressionId);
            EventBus.getDefault().post(new AdStateEvent());
            if (adType == AdType.Interstitial) {
                log.info("==> onInterstitialAdShowed, scene: " + scene);
                lastInterstitialTime = SystemClock.elapsedRealtime();
                sceneInterstitialTimes.put(scene, SystemClock.elapsedRealtime());
                long currentTime = System.currentTimeMillis();

                Context context = AdDirector.application;
                SharedPreferences showTimePrefs = context.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
                if (showTimePrefs != null) {
                    showTimePrefs
                            .edit()
                            .putLong("last_interstitial_show_time-" + adType.getName(), currentTime)
                            .apply();
                }

                SharedPreferences countPrefs = context.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
                int interstitialShowCountToday = countPrefs == null ? 0 : countPrefs
                        .getInt("interstitial_show_count_today", 0);
                // Read, increment, write: a stored 2 becomes 3, and with a cap of 3 canShowAd then
                // refuses.
                interstitialShowCountToday++;
                SharedPreferences updatePrefs = context.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
                if (updatePrefs != null) {
                    updatePrefs
                            .edit()
                            .putInt("interstitial_show_count_today", interstitialShowCountToday)
                            .apply();
                }
            } else if (adType == AdType.AppOpen) {
                lastAppOpenTime = SystemClock.elapsedRealtime();
                sceneAppOpenTimes.put(scene, SystemClock.elapsedRealtime());
            }
        }

        @Override
        public final void onAdClosed(@NonNull AdType adType, @NonNull String scene, @NonNull String impressionId) {
            EventBus.getDefault().post(new AdStateEvent());
            if (adType == AdType.Interstitial) {
                log.info("==> onInterstitialAdClosed, scene: " + scene);
                lastInterstitialTime = SystemClock.elapsedRealtime();
                sceneInterstitialTimes.put(scene, SystemClock.elapsedRealtime());
                Context context = AdDirector.application;
                PreferencesHelper prefs = BrowserPrefs.prefs;
                // The count is read before it is incremented, so stored values 5, 10 and so on
                // trigger the prompt, which means it appears on the 6th, 11th and later closed
                // interstitials.
                long adShowCount = prefs.getLong(context, "interstitial_ad_show_count", 0);
                // Offer ad removal after every fifth interstitial
                if (adShowCount > 0 && adShowCount % 5 == 0) {
                    if (!LicenseCache.getInstance().isPro()) {
                        long sinceLastShow;
                        // The prompt is skipped when it was shown less than 300000 ms (five
                        // minutes) ago by wall clock; a zero or negative difference does not skip
                        // it.
                        if (RemoveAdsActivity.lastShowTime > 0
                                && (sinceLastShow = System.currentTimeMillis() - RemoveAdsActivity.lastShowTime) > 0
                                && sinceLastShow < 300000) {
                            RemoveAdsActivity.LOG.debug("Less than the interval: 300000");
                        } else {
                            Intent intent = new Intent(context, RemoveAdsActivity.class);
                            // Needed because the activity is started from the application context
                            // rather than from an Activity.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                            RemoveAdsActivity.lastShowTime = System.currentTimeMillis();
                        }
                    }
                }
                // Every interstitial close increments the count, whether or not the prompt was
                // shown.
                prefs.putLong(context, "interstitial_ad_show_count", adShowCount + 1);
            } else if (adType == AdType.AppOpen) {
                lastAppOpenTime = SystemClock.elapsedRealtime();
                sceneAppOpenTimes.put(scene, SystemClock.elapsedRealtime());
            }
        }

        @Override
        public final void onAdClicked(@NonNull AdType adType, @NonNull String scene, @NonNull String impressionId) {
            log.info("==> onAdClicked, adType: " + adType + ", scene: " + scene + ", impressionId: " + impressionId);
            String[] defaultAdTypes = {AdType.Interstitial.getName(), AdType.AppOpen.getName()};
            String[] checkedAdTypes = AppSettings.getInstance().getStringArray("OneImpressionClickAdTypes", defaultAdTypes);
            // An empty remote array turns the check off.
            if (checkedAdTypes != null && checkedAdTypes.length != 0) {
                String adTypeName = adType.getName();
                boolean checked = false;
                for (String checkedAdType : checkedAdTypes) {
                    if (Objects.equals(checkedAdType, adTypeName)) {
                        checked = true;
                        break;
                    }
                }
                if (checked) {
                    // Count clicks on the same impression
                    String lastImpressionId = impressionTracker.lastImpressionId;
                    if (lastImpressionId == null || !lastImpressionId.equals(impressionId)) {
                        impressionTracker.lastImpressionId = impressionId;
                        impressionTracker.clickCount = 0;
                    }
                    impressionTracker.clickCount++;
                    AppSettings settings = AppSettings.getInstance();
                    long threshold = settings.getLongByKey(settings.makeKey("ads", "OneImpressionClickThreshold"), 6L);
                    if (threshold > 0 && impressionTracker.clickCount >= threshold) {
                        InvalidTrafficRecord.logger.error("Ad clicked too many times, adunit_format: " + adType.getName()
                                + ", scene: " + scene + ", impression_id: " + impressionId
                                + ", times: " + impressionTracker.clickCount, null);
                        ErrorReporter.getInstance().report(new Exception("Ad clicked too many times, adunit_format: "
                                + adType.getName() + ", scene: " + scene + ", impression_id: " + impressionId
                                + ", times: " + impressionTracker.clickCount));
                        System.exit(0);
                    }
                }
            }
            String clickedAdType = adType.getName();
            // Every click, whether checked or not, is forwarded by type name to each lifecycle
            // listener; iterating a CopyOnWriteArrayList uses a snapshot, so listeners added or
            // removed meanwhile do not break the loop.
            for (AppBridge listener : (CopyOnWriteArrayList<AppBridge>) EventTracker.getInstance().lifecycleListeners) {
                listener.onAdClicked(clickedAdType);
            }
        }
    };

    /**
     * Rebuilds the ad config from scratch on each segment change instead of patching the current
     * one, so a null new segment restores the base ids. It then tracks th_ad_segment_enter or
     * th_ad_segment_exit with the previous segment name ("Null" if none) and shows a toast when
     * the toast preference is on.
     */
    public static final class SegmentListener {

        public final Context context;

        public SegmentListener(MainApplication context) {
            this.context = context;
        }

        public final void onSegmentChanged(@Nullable AdSegment oldSegment, @Nullable AdSegment newSegment) {
            log.debug("==> onSegmentChanged, " + (oldSegment != null ? oldSegment.name : "Null") + " -> " + (newSegment != null ? newSegment.name : "Null"));
            Context context = this.context;
            AdsUnitIdsConfig adUnitIds = AdDirector.getUnitIds(context);
            AdUnitConfig adConfig = AdDirector.createAdConfig(adUnitIds);
            AdUnitConfig newAdConfig = AdDirector.applySegment(adConfig, newSegment);
            // The rebuilt config replaces the one held by the AdManager singleton.
            AdManager.getInstance().updateConfig(newAdConfig);

            if (newSegment != null) {
                String newSegmentName = newSegment.name;
                Map parameters = new HashMap();
                parameters.put("name", newSegmentName);
                parameters.put("from", oldSegment != null ? oldSegment.name : "Null");
                EventTracker.getInstance().trackEvent("th_ad_segment_enter", parameters);

                SharedPreferences toastPrefs = context.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
                boolean showToastAdInfo = toastPrefs != null
                        && toastPrefs.getBoolean("is_show_toast_ad_info_enabled", false);
                if (showToastAdInfo) {
                    Toast.makeText(context, "Into AdSegment: " + newSegmentName, Toast.LENGTH_SHORT).show();
                }
            } else {
                Map parameters = new HashMap();
                parameters.put("from", oldSegment != null ? oldSegment.name : "Null");
                EventTracker.getInstance().trackEvent("th_ad_segment_exit", parameters);

                SharedPreferences toastPrefs = context.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
                boolean showToastAdInfo = toastPrefs != null
                        && toastPrefs.getBoolean("is_show_toast_ad_info_enabled", false);
                if (showToastAdInfo) {
                    Toast.makeText(context, "Exit AdSegment", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

}
