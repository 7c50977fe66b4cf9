/*
 * Central static coordinator for ad setup and for display decisions. getAdUnitIds picks the unit
 * ids and createAdConfig turns them into an AdsConfig. applySegmentConfig can overlay an
 * AdSegment, and the result goes to the AdsManager singleton, either on refresh or when the
 * segment changes. shouldShowAd gates each show using local preferences, remote config, the
 * license, scene sets and timestamps kept in static fields, which it only reads. handleUmp starts
 * the consent flow, and UmpCallback records its pending state in the static flags here.
 */
package ads2;

import ads.AdActivityHolder;
import ads.AdsConfig;
import analytics.Analytics;
import app.billing.license.LicenseManager;
import app.dispatch4.DispatchTask2;
import app.file2.AppUtils;
import app.lifecycle2.Logger2;
import app.media.MediaCallbackAdapter;
import app.remoteconfig.ConfigObject;
import app.remoteconfig.RemoteConfigManager2;
import com.velvotra.core.AdsManager;
import consent.ConsentCallback;
import consent.UmpManager;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import com.sollevik.feature.browser.ui.activity.DetectByShareActivity;
import com.sollevik.feature.browser.ui.activity.LandingActivity;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.Toast;
import androidx.annotation.Nullable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;
import java.util.Random;
import org.json.JSONArray;
import ads.region.RegionUnitIds;
import adtype.AdType;
import y3.AdSegment;
import y3.SegmentManager;

public final class AdManager {
    public static final Logger2 logger = new Logger2("VelvoTraDirector");

    public static volatile boolean initialized;
    public static Application application;
    /**
     * A null value makes handleUmp hand its consent action to a background executor instead of
     * running it directly.
     */
    public static String initTag;
    /**
     * Mediation name that refreshAdConfig compares ignoring case; while it is null, every refresh
     * is cancelled.
     */
    public static String initMediation;
    /**
     * Scenes that shouldShowAd refuses unless the is_all_scene_enabled preference is on.
     */
    public static final HashSet<String> blockedScenes = new HashSet<>();
    /**
     * Scenes exempt only from the global InterstitialInterval check; their per-scene interval and
     * the gap after an app open ad still apply.
     */
    public static final HashSet<String> intervalExemptScenes = new HashSet<>();
    /**
     * Last show times in milliseconds on the SystemClock.elapsedRealtime clock, which is the clock
     * shouldShowAd subtracts them from. A value of 0 means nothing was recorded and turns the
     * related interval checks off.
     */
    public static long lastInterstitialTime = 0;
    public static long lastAppOpenTime = 0;
    /**
     * Per-scene last show times on the same elapsedRealtime clock; a missing key or a value of 0
     * skips that scene's interval check.
     */
    public static final HashMap<String, Long> sceneInterstitialTimes = new HashMap<>();
    public static final HashMap<String, Long> sceneAppOpenTimes = new HashMap<>();
    /**
     * Filled by initAppOpenLists from two fixed activity class names and from remote config
     * entries.
     */
    public static final HashSet<String> appOpenWhitelist = new HashSet<>();
    public static final HashSet<String> appOpenBlacklist = new HashSet<>();

    /**
     * Set by UmpCallback when a consent flow starts and cleared in its onComplete, so each start
     * tracks its matching complete event once.
     */
    public static volatile boolean firstUmpPending;
    public static volatile boolean updateUmpPending;

    /**
     * Source of the built-in unit ids; it must be set before getAdUnitIds reaches its last
     * fallback or needs a default Max app id.
     */
    public static AdProvider adProvider;

    /**
     * Holds the running RemoteConfigTimer, which cancels it and resets this field to null once
     * config is ready or time runs out.
     */
    public static CountDownTimer remoteConfigTimer;
    public static final AdClickTracker clickTracker = new AdClickTracker();

    public interface AdProvider {
        AdsUnitIdsConfig createConfig();
    }

    /**
     * Builds analytics parameters: can_request_ads, the status name for the UMP status code, form
     * availability, and the privacy options requirement as NotRequired or Required. Any other
     * requirement status, including UNKNOWN, maps to Unknown.
     */
    public static HashMap<String, Object> getConsentInfo(Context context) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("can_request_ads", UserMessagingPlatform.getConsentInformation(context).canRequestAds());

        int consentStatusCode = UmpManager.getConsentStatusCode(context);
        map.put("consent_status", MediaCallbackAdapter.toStatusName(consentStatusCode));

        map.put("is_form_available", UserMessagingPlatform.getConsentInformation(context).isConsentFormAvailable());

        ConsentInformation.PrivacyOptionsRequirementStatus privacyOptionsRequirementStatus =
                UserMessagingPlatform.getConsentInformation(context).getPrivacyOptionsRequirementStatus();
        String s;
        if (privacyOptionsRequirementStatus == ConsentInformation.PrivacyOptionsRequirementStatus.NOT_REQUIRED) {
            s = "NotRequired";
        } else if (privacyOptionsRequirementStatus == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED) {
            s = "Required";
        } else {
            s = "Unknown";
        }
        map.put("privacy_option_status", s);

        return map;
    }

    /**
     * Pushes a new config only when the unit ids belong to the mediation chosen at init and the
     * built config differs from the current one. A null or different mediation cancels the
     * refresh, so unit ids for another network are not applied.
     */
    public static void refreshAdConfig(AdsUnitIdsConfig adcg) {
        if (initMediation == null || !initMediation.equalsIgnoreCase(adcg.mediation)) {
            logger.warning("Mediation not equals with initMediation, cancel refresh ad config", null);
            return;
        }

        AdsConfig adsConfig = createAdConfig(adcg);
        final AdsConfig oldAdsConfig = AdsManager.getInstance().config;
        // An equal config returns early, so updateConfig is called only when something actually
        // changed.
        if (adsConfig.equals(oldAdsConfig)) {
            logger.info("New ads config equals with the old one, no need to refresh");
            return;
        }

        AdsManager.getInstance().updateConfig(adsConfig);
        logger.info("Refresh ads config, new config: " + adsConfig);
    }

    /**
     * Maps unit ids to an AdsConfig and adds three remote values under ads: RetryInterval,
     * IsMuteEnabled and DisableBackupAdLoading. The constructor arguments are positional, so their
     * order must match the AdsConfig constructor.
     */
    public static AdsConfig createAdConfig(AdsUnitIdsConfig adcg) {
        final String mediationAppId = adcg.mediationAppId;
        final String interstitialAdUnitId = adcg.interstitial;
        final String nativeAdUnitId = adcg.nativeAd;
        final String bannerAdUnitId = adcg.banner;
        final HashMap<String, String> bannerAdUnitIdOfScene = adcg.bannerOfScene;

        final String rewardedAdUnitId = adcg.rewarded;
        final String rewardedInterstitialAdUnitId = adcg.rewardedInterstitial;
        final String appOpenAdUnitId = adcg.appOpen;
        String[] appOpenAdmobFallbackUnitIds = adcg.appOpenAdmobFallback;
        boolean hasAppOpenAdmobFallbackUnitIds = appOpenAdmobFallbackUnitIds != null && appOpenAdmobFallbackUnitIds.length > 0;
        boolean appOpenAdmobAlwaysFallback = adcg.appOpenAdmobAlwaysFallback;
        String appOpenAdmobFallbackUnitIdsStr = null;
        // Fallback ids are passed on as one JSON array string: the ids a and b become ["a","b"]. A
        // null or empty array leaves the value null.
        if (hasAppOpenAdmobFallbackUnitIds) {
            JSONArray jsonArray = new JSONArray();
            for (String str : appOpenAdmobFallbackUnitIds) {
                jsonArray.put(str);
            }

            appOpenAdmobFallbackUnitIdsStr = jsonArray.toString();
        }

        long retryInterval = RemoteConfigManager2.getInstance().getLong(500L, "ads", "RetryInterval");
        // A zero or negative remote value falls back to the 500 ms default, so the retry interval
        // passed on is always positive.
        if (retryInterval <= 0) {
            retryInterval = 500L;
        }

        boolean mute = RemoteConfigManager2.getInstance().getBoolean("ads", "IsMuteEnabled", false);
        boolean disableBackupAdLoading = RemoteConfigManager2.getInstance().getBoolean("ads", "DisableBackupAdLoading", false);
        return new AdsConfig(
                interstitialAdUnitId, rewardedAdUnitId, nativeAdUnitId, bannerAdUnitId,
                appOpenAdUnitId, appOpenAdmobFallbackUnitIdsStr, appOpenAdmobAlwaysFallback,
                rewardedInterstitialAdUnitId, retryInterval, mute, disableBackupAdLoading,
                bannerAdUnitIdOfScene, mediationAppId);
    }

    /**
     * Records a URL in the shared list that AdLoadPolicy.getContentUrls reads, under the
     * AdsReporterState class lock that both use.
     */
    public static void reportContentUrl(String url) {
        synchronized (AdsReporterState.class) {
            Logger2 reporterLogger = AdsReporterState.logger;
            reporterLogger.info("reportContentUrl: " + url);
            if (url != null) {
                if (url.startsWith("https://play.google.com/")) {
                    reporterLogger.info("Google play, skip");
                } else if (!url.startsWith("https://") && !url.startsWith("http://")) {
                    reporterLogger.info("Not https or http, skip");
                } else {
                    ArrayList<String> contentUrls = AdsReporterState.contentUrls;
                    if (contentUrls.contains(url)) {
                        reporterLogger.info("Already contains, skip");
                    } else {
                        // 最多保留 5 个，超出时移除最早的
                        if (contentUrls.size() == 5) {
                            contentUrls.remove(0);
                        }
                        contentUrls.add(url);
                        reporterLogger.info("reportContentUrl added: " + url);
                    }
                }
            }
        }
    }

    /**
     * Answers whether an ad of the given type may be shown now for an optional scene. The global
     * switches, region and license come first, then blocked scenes, then the always-show override,
     * then frequency, the first-open delay and the intervals. The first failing check returns
     * false.
     */
    public static boolean shouldShowAd(Context context, AdType adType, @Nullable String scene) {
        // 后台配置关闭广告
        SharedPreferences adc = context.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
        // Missing preferences count as enabled; only an explicit false turns ads off.
        boolean isAdEnabled = adc == null || adc.getBoolean("is_ads_enabled", true);
        if (!isAdEnabled) {
            return false;
        }

        // 来自于 remote config 的广告开关
        boolean isAdEnabledByRc = RemoteConfigManager2.getInstance().getBoolean("ads", "IsAdEnabled", true);
        if (!isAdEnabledByRc) {
            logger.info("Ad is not enabled by remote config globally, should not show");
            return false;
        }

        boolean vpnDisableAds = RemoteConfigManager2.getInstance().getBoolean("ads", "VpnDisableAds", false);
        if (vpnDisableAds && AppUtils.isMobileNetworkConnected(context)) {
            logger.info("Is vpn, should not show ad");
            return false;
        }

        String country = AppUtils.getCountryCode(context);
        if (RegionUnitIds.isRegionDisabled(country)) {
            logger.info("The ads is disable for the region, should not show ad. Region: " + country);
            return false;
        }

        LicenseManager licenseManager = LicenseManager.getInstance();
        if (licenseManager.hasValidLicense()) {
            return false;
        }

        // 全场景广告开关
        boolean isAllSceneEnabled = false;
        // Blocked scenes are checked only for a non-null scene, and the all-scene switch bypasses
        // the block entirely.
        if (scene != null) {
            SharedPreferences prefs = context.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
            isAllSceneEnabled = prefs != null && prefs.getBoolean("is_all_scene_enabled", false);
            if (!isAllSceneEnabled) {
                if (blockedScenes.contains(scene)) {
                    return false;
                }
            }
        }

        SharedPreferences prefs = context.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
        // 始终输出广告的开关
        boolean alwaysShowAdsEnabled = prefs != null && prefs.getBoolean("is_always_show_ads_enabled", false);
        // This override returns true before the frequency, first-open delay and interval checks,
        // but only after the switch, region, license and blocked-scene checks have already passed.
        if (alwaysShowAdsEnabled) {
            return true;
        }

        // 检查插屏广告展示频次
        if (adType == AdType.Interstitial) {
            boolean interstitialAllowed = CloudService.isInterstitialAllowed();
            if (!interstitialAllowed) {
                logger.info("Interstitial frequency exceed, should not show");
                return false;
            }
        }

        // 首次打开后按场景延迟展示
        if (scene != null && !TextUtils.isEmpty(scene)) {
            // Compares System.currentTimeMillis with first_init_time, whereas the later interval
            // checks use elapsedRealtime.
            SharedPreferences sp = context.getSharedPreferences("app_remote_config", Context.MODE_PRIVATE);
            long firstInitTime = sp == null ? 0 : sp.getLong("first_init_time", 0);
            if (firstInitTime > 0) {
                ConfigObject configObject = RemoteConfigManager2.getInstance().getConfigObject("ads", "DelayShowIntervalSinceFirstOpenByScene");
                // Reads the window for this scene from the DelayShowIntervalSinceFirstOpenByScene
                // object; a null object gives 0, which turns the delay off. Example: a window of
                // 600000 and a first init 120000 ms ago block the show for 480000 ms more.
                long delayShowWindow = configObject == null ? 0 : configObject.getLongValue(0L, scene);
                if (delayShowWindow > 0) {
                    long now = System.currentTimeMillis();
                    long period = now - firstInitTime;
                    // A non-positive period, as when the wall clock was set back before
                    // first_init_time, does not block.
                    if (period > 0 && period < delayShowWindow) {
                        String message = "In delay show interval since first open. Interval Threshold: "
                                + delayShowWindow + ", Interval since first open: " + period;
                        logger.info(message);
                        return false;
                    }
                }
            }
        }

        if (adType == AdType.Interstitial) {
            // 插屏广告间隔
            if ((scene == null || !intervalExemptScenes.contains(scene))) {
                if (lastInterstitialTime > 0) {
                    long interstitialInterval = RemoteConfigManager2.getInstance().getLong(0L, "ads", "InterstitialInterval");
                    if (interstitialInterval > 0) {
                        long now = SystemClock.elapsedRealtime();
                        long period = now - lastInterstitialTime;
                        // Example: an InterstitialInterval of 30000, a last show at 100000 and now
                        // at 120000 give a period of 20000, which blocks. At 130000 the period is
                        // 30000, which is not below the interval, so the check passes.
                        if (period > 0 && period < interstitialInterval) {
                            String message = "In global interstitial interval, should not show. Interval: "
                                    + interstitialInterval + ", Period: " + period;
                            logger.info(message);
                            return false;
                        }
                    }
                }
            }

            // 场景间隔
            if (scene != null) {
                // Per-scene interstitial gap, keyed by scene in the InterstitialIntervalByScene
                // object; it applies even to scenes that are exempt from the global interval.
                Long lastSceneIntervalTime = sceneInterstitialTimes.get(scene);
                if (lastSceneIntervalTime != null) {
                    if (lastSceneIntervalTime > 0) {
                        ConfigObject sceneIntervalConfigObj = RemoteConfigManager2.getInstance().getConfigObject("ads", "InterstitialIntervalByScene");
                        long sceneInterval = sceneIntervalConfigObj == null ? 0 : sceneIntervalConfigObj.getLongValue(0L, scene);
                        if (sceneInterval > 0) {
                            long now = SystemClock.elapsedRealtime();
                            long sceneIntervalPeriod = now - lastSceneIntervalTime;

                            if (sceneIntervalPeriod > 0 && sceneIntervalPeriod < sceneInterval) {
                                String message = "In scene interstitial interval. Scene Interval: "
                                        + sceneInterval + ", Period: " + sceneIntervalPeriod + ", Scene: " + scene;
                                logger.info(message);
                                return false;
                            }
                        }
                    }
                }
            }

            //插屏广告与app open间隔
            if (lastAppOpenTime > 0) {
                // Keeps interstitials away from a recent app open ad using
                // InterstitialIntervalBetweenAppOpen, whatever the scene.
                long interstitialAndAppOpenInterval = RemoteConfigManager2.getInstance().getLong(0L, "ads", "InterstitialIntervalBetweenAppOpen");
                if (interstitialAndAppOpenInterval > 0) {
                    long now = SystemClock.elapsedRealtime();
                    long period = now - lastAppOpenTime;
                    if (period > 0 && period < interstitialAndAppOpenInterval) {
                        String message = "In interstitial and AppOpen interval. Interval: "
                                + interstitialAndAppOpenInterval + ", Period: " + period;
                        logger.info(message);
                        return false;
                    }
                }
            }
        } else if (adType == AdType.AppOpen) {
            // App Open广告场景间隔
            if (scene != null) {
                // App open ads follow the same pattern: first AppOpenIntervalByScene against
                // sceneAppOpenTimes, then the global AppOpenInterval against lastAppOpenTime.
                Long lastSceneIntervalTime = sceneAppOpenTimes.get(scene);
                if (lastSceneIntervalTime != null) {
                    if (lastSceneIntervalTime > 0) {
                        ConfigObject sceneIntervalConfigObj = RemoteConfigManager2.getInstance().getConfigObject("ads", "AppOpenIntervalByScene");
                        long sceneInterval = sceneIntervalConfigObj == null ? 0 : sceneIntervalConfigObj.getLongValue(0L, scene);
                        if (sceneInterval > 0) {
                            long now = SystemClock.elapsedRealtime();
                            long sceneIntervalPeriod = now - lastSceneIntervalTime;

                            if (sceneIntervalPeriod > 0 && sceneIntervalPeriod < sceneInterval) {
                                String message = "In scene app open interval. Scene Interval: "
                                        + sceneInterval + ", Period: " + sceneIntervalPeriod + ", Scene: " + scene;
                                logger.info(message);
                                return false;
                            }
                        }
                    }
                }
            }

            if (lastAppOpenTime > 0) {
                long cloudAppOpenInterval = RemoteConfigManager2.getInstance().getLong(0L, "ads", "AppOpenInterval");
                if (cloudAppOpenInterval > 0) {
                    long now = SystemClock.elapsedRealtime();
                    long period = now - lastAppOpenTime;
                    if (period > 0 && period < cloudAppOpenInterval) {
                        String message = "In app open interval, should not show. Interval: "
                                + cloudAppOpenInterval + ", Period: " + period;
                        logger.info(message);
                        return false;
                    }
                }
            }
        }

        // Ad types other than interstitial and app open reach this point without any frequency or
        // interval check.
        return true;
    }

    /**
     * Reacts to AdSegment changes by rebuilding the full config, overlaying the new segment and
     * pushing the result to AdsManager. Unlike refreshAdConfig, it neither checks initMediation
     * nor compares with the current config.
     */
    public static final class SegmentChangeListener implements SegmentManager.OnSegmentChangedListener {
        public final Context context;

        public SegmentChangeListener(Context context) {
            this.context = context;
        }

        @Override
        public void onSegmentChanged(@Nullable AdSegment from, @Nullable AdSegment to) {
            StringBuilder sb = new StringBuilder("==> onSegmentChanged, ");
            sb.append(from == null ? "Null" : from.name);
            sb.append(" -> ");
            sb.append(to == null ? "Null" : to.name);
            logger.info(sb.toString());

            // Unit ids are resolved again on every change, so the VPN, region and remote config
            // state is read at that moment. A null target segment restores the plain config.
            AdsUnitIdsConfig adcg = getAdUnitIds(context);
            AdsConfig adsConfig = createAdConfig(adcg);
            adsConfig = applySegmentConfig(adsConfig, to);
            AdsManager.getInstance().updateConfig(adsConfig);

            // Entering a segment tracks th_ad_segment_enter with both segment names, and leaving
            // to null tracks th_ad_segment_exit. A toast for either appears only when
            // is_show_toast_ad_info_enabled is set.
            if (to != null) {
                HashMap<String, Object> params = new HashMap<>();
                params.put("name", to.name);
                params.put("from", from == null ? "Null" : from.name);
                Analytics.getInstance().trackEvent("th_ad_segment_enter", params);

                SharedPreferences adc = context.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
                boolean isShowToastAdInfoEnabled = adc != null && adc.getBoolean("is_show_toast_ad_info_enabled", false);
                if (isShowToastAdInfoEnabled) {
                    Toast.makeText(context, "Into AdSegment: " + to.name, Toast.LENGTH_SHORT).show();
                }
            } else {
                HashMap<String, Object> params = new HashMap<>();
                params.put("from", from == null ? "Null" : from.name);
                Analytics.getInstance().trackEvent("th_ad_segment_exit", params);

                SharedPreferences adc = context.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
                boolean isShowToastAdInfoEnabled = adc != null && adc.getBoolean("is_show_toast_ad_info_enabled", false);
                if (isShowToastAdInfoEnabled) {
                    Toast.makeText(context, "Exit AdSegment", Toast.LENGTH_SHORT).show();
                }
            }
        }

    }

    /**
     * Returns the default unchanged for a null segment. Otherwise the segment supplies the
     * interstitial, native, banner and app open ids plus the app open fallback fields. The
     * rewarded ids, mute, backup loading, scene banners and mediation app id come from the
     * default.
     */
    public static AdsConfig applySegmentConfig(AdsConfig defAdsConfig, AdSegment segment) {
        if (segment == null) {
            return defAdsConfig;
        }

        long retryInterval = defAdsConfig.retryInterval;
        // Applies the 500 ms floor again in case the default config carries a non-positive retry
        // interval.
        if (retryInterval <= 0) {
            retryInterval = 500L;
        }

        final String mediationAppId = defAdsConfig.mediationAppId;
        // The cast requires the default's scene map to be a HashMap; any other Map type throws
        // ClassCastException.
        final HashMap<String, String> bannerAdUnitIdOfScene = (HashMap<String, String>) defAdsConfig.bannerAdSceneToAdUnit;
        final String interstitialAdUnitId = segment.interstitialAdUnitId;
        final String rewardedAdUnitId = defAdsConfig.rewardedAdUnitId;
        final String nativeAdUnitId = segment.nativeAdUnitId;
        final String bannerAdUnitId = segment.bannerAdUnitId;
        final String appOpenAdUnitId = segment.appOpenAdUnitId;
        final String appOpenAdmobFallbackUnitIds = segment.appOpenAdUnitIdAdmobFallback;
        final boolean appOpenAdmobAlwaysFallback = segment.appOpenAdmobAlwaysFallback;
        final String rewardedInterstitialAdUnitId = defAdsConfig.rewardedInterstitialAdUnitId;
        final boolean mute = defAdsConfig.mute;
        final boolean disableBackupAdLoading = defAdsConfig.disableBackupAdLoading;
        return new AdsConfig(
                interstitialAdUnitId, rewardedAdUnitId, nativeAdUnitId, bannerAdUnitId,
                appOpenAdUnitId, appOpenAdmobFallbackUnitIds, appOpenAdmobAlwaysFallback,
                rewardedInterstitialAdUnitId, retryInterval, mute, disableBackupAdLoading,
                bannerAdUnitIdOfScene, mediationAppId);
    }

    /**
     * Starts the consent step for the first activity. The prepared action runs at once on the
     * calling thread when initTag is set; otherwise it is wrapped in DispatchTask2 and handed to
     * AsyncTask's executor.
     */
    public static void handleUmp(Activity firstActivity, ConsentCallback callback) {
        logger.info("handleUmp, activity:" + firstActivity.getClass().getSimpleName());

        AdsManager.LOG.info("setHeldActivity, heldActivity: " + firstActivity.getClass().getSimpleName());
        // An activity that is already held is kept, so later calls do not replace it.
        if (AdActivityHolder.getInstance().activity == null) {
            AdActivityHolder.getInstance().activity = firstActivity;
        }

        Runnable action = new io.bidmachine.media3.exoplayer.drm.b_2(9, firstActivity, callback);
        // 尚未初始化时在后台线程执行
        if (initTag != null) {
            action.run();
        } else {
            AsyncTask.execute(new DispatchTask2(23, firstActivity, action));
        }

        logger.info("handleUmp");
    }

    /**
     * Fills the app open lists: the two fixed activity names and any remote AppOpenAdBlacklist
     * entries go to the blacklist, and AppOpenAdWhitelist entries go to the whitelist. Nothing
     * here clears the sets, so repeat calls only add entries, and duplicates collapse.
     */
    public static void initAppOpenLists() {
        appOpenBlacklist.addAll(Arrays.asList(
                LandingActivity.class.getName(),
                DetectByShareActivity.class.getName()
        ));

        String[] appOpenAdWhitelistStrArr = RemoteConfigManager2.getInstance().getStringArray("AppOpenAdWhitelist", null);
        if (appOpenAdWhitelistStrArr != null) {
            appOpenWhitelist.addAll(Arrays.asList(appOpenAdWhitelistStrArr));
        }

        String[] appOpenAdBlackListStrArr = RemoteConfigManager2.getInstance().getStringArray("AppOpenAdBlacklist", null);
        if (appOpenAdBlackListStrArr != null) {
            appOpenBlacklist.addAll(Arrays.asList(appOpenAdBlackListStrArr));
        }
    }

    /**
     * Resolves unit ids by priority, and each step runs only if the one before it yielded null.
     * The order is VPN-specific ids when VpnUserSpecificUnitIdsEnabled is on and a mobile network
     * is connected, then region ids for the country code, then build channel ids, then the remote
     * UnitIds object, and last adProvider's built-in config.
     */
    public static AdsUnitIdsConfig getAdUnitIds(Context context) {
        AdsUnitIdsConfig adcg = null;
        boolean useVpnRemoteConfig = RemoteConfigManager2.getInstance().getBoolean("ads", "VpnUserSpecificUnitIdsEnabled", false);
        if (useVpnRemoteConfig) {
            if (AppUtils.isMobileNetworkConnected(context)) {
                logger.info("Use vpn remote config");
                ConfigObject configObject = RemoteConfigManager2.getInstance().getConfigObject("ads", "VpnUserUnitIds");
                adcg = configObject == null ? null : AdsUnitIdsConfig.fromConfig(configObject);
            }
        }

        if (adcg == null) {
            String country = AppUtils.getCountryCode(context);

            adcg = RegionUnitIds.getUnitIds("RegionUnitIds", country);
            if (adcg != null) {
                logger.info("Get unit ids by the region:" + country);
            } else {

                String buildChannel = null;
                adcg = RegionUnitIds.getUnitIds("BuildChannelUnitIds", buildChannel);
                if (adcg != null) {
                    logger.info("Get unit ids by the build channel:" + buildChannel);
                } else {

                    ConfigObject configObject = RemoteConfigManager2.getInstance().getConfigObject("ads", "UnitIds");
                    adcg = configObject == null ? null : AdsUnitIdsConfig.fromConfig(configObject);

                    if (adcg == null) {
                        adcg = adProvider.createConfig();
                    }
                }
            }
        }

        SharedPreferences prefs = context.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
        boolean isTestAdsEnabled = (prefs != null) && prefs.getBoolean("is_test_ads_enabled", false);
        // With is_test_ads_enabled set and AdMob mediation, the ids in the resolved object are
        // overwritten with fixed test ids. Native and interstitial each pick one of two at random
        // on every call, and the app open value is written as a one-element JSON array string.
        // Objects.equals keeps a null mediation from throwing.
        if (isTestAdsEnabled && Objects.equals(adcg.mediation, "admob")) {
            logger.info("Use test admob unit ids");

            adcg.nativeAd = new Random().nextBoolean() ? "ca-app-pub-3940256099942544/1044960115" : "ca-app-pub-3940256099942544/2247696110";
            adcg.interstitial = new Random().nextBoolean() ? "ca-app-pub-3940256099942544/1033173712" : "ca-app-pub-3940256099942544/8691691433";
            adcg.rewarded = "ca-app-pub-3940256099942544/5224354917";
            adcg.rewardedInterstitial = "ca-app-pub-3940256099942544/5354046379";
            adcg.banner = "ca-app-pub-3940256099942544/2014213617";
            adcg.appOpen = "[\"ca-app-pub-3940256099942544/9257395921\"]";
        } else if (Objects.equals(adcg.mediation, "max") && TextUtils.isEmpty(adcg.mediationAppId)) {

            // Max 的 app id 为空时，从默认配置中取
            AdsUnitIdsConfig defAdcg = adProvider.createConfig();
            // The default app id is copied only if the default is also Max and its id is
            // non-empty; otherwise the empty id stays.
            if (Objects.equals(defAdcg.mediation, "max") && !TextUtils.isEmpty(defAdcg.mediationAppId)) {
                adcg.mediationAppId = defAdcg.mediationAppId;
            }
        }
        return adcg;
    }

    /**
     * Checked exception that carries only a message.
     */
    public static final class AdConfigException extends Exception {
        public AdConfigException(String message) {
            super(message);
        }
    }
}
