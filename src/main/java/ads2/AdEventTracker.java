/*
 * Reacts to ad callbacks from AdsManager by updating static state shared with AdManager,
 * AdClickTracker and InterstitialShowLimiter, and by forwarding events to the analytics trackers.
 * onAdLoadStarted counts clicks per impression and ends the process when one impression gets too
 * many. onAdLoadFailed and onAdShowFailed stamp global and per-scene times for interstitial and
 * app open ads, and they apply a session show limit and a periodic remove-ads offer. onAdRevenue
 * hands revenue to every tracker. Every limit and switch is read from RemoteConfigManager2 at call
 * time, so a config change applies on the next callback.
 */
package ads2;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import adtype.AdType;
import admodel.IlrdInfo;
import analytics.Analytics;
import analytics2.AdRevenueData;
import analytics2.TrackHandler;
import app.ads4.AdsAppDelegate;
import app.billing.license.LicenseManager;
import com.velvotra.core.AdsManager;
import com.sollevik.feature.browser.ui.activity.RemoveAdsActivity;
import app.log2.CrashReporter;
import app.log2.MainThreadRunner;
import app.log2.PrefsHelper;
import app.settings.AppSettings;
import org.greenrobot.eventbus.EventBus;
import events.CodedEvent;
import app.remoteconfig.RemoteConfigManager2;

import java.util.Objects;

public final class AdEventTracker implements AdsManager.AdsListener {
    /**
     * Context for the "ad_config" preferences read in onAdRevenue and for the task posted in
     * onActivityChanged.
     */
    public final Application application;

    public AdEventTracker(Application application) {
        this.application = application;
    }

    /**
     * Treats each call as a click on the given impression. It runs the per-impression click guard
     * first, then reports the ad type through trackAdClick to every analytics tracker, so the
     * trackers are reached only if the guard did not end the process.
     */
    @Override
    public final void onAdLoadStarted(AdType adType, @NonNull String adScene, @NonNull String impressionId) {
        AdManager.logger.i("==> onAdClicked, adType: " + adType + ", scene: " + adScene + ", impressionId: " + impressionId);

        // Check the clicks of the configured ad types (Interstitial and App Open by default) in one impression
        AdClickTracker clickTracker = AdManager.clickTracker;
        String[] defaultAdTypes = {AdType.Interstitial.getName(), AdType.AppOpen.getName()};
        String[] oneImpressionClickAdTypes = RemoteConfigManager2.getInstance().getStringArray("OneImpressionClickAdTypes", defaultAdTypes);
        if (oneImpressionClickAdTypes != null && oneImpressionClickAdTypes.length != 0) {
            String adTypeName = adType.getName();
            // Linear search for the ad type's name; index stays -1 when the type is not listed,
            // and then nothing is counted.
            int index = -1;
            for (int i = 0; i < oneImpressionClickAdTypes.length; i++) {
                if (Objects.equals(oneImpressionClickAdTypes[i], adTypeName)) {
                    index = i;
                    break;
                }
            }
            if (index != -1) {
                String lastImpressionId = clickTracker.lastImpressionId;
                // A new impression id, or none seen yet, restarts the count, so only calls for the
                // same impression add up.
                if (lastImpressionId == null || !lastImpressionId.equals(impressionId)) {
                    clickTracker.lastImpressionId = impressionId;
                    clickTracker.clickCount = 0;
                }
                clickTracker.clickCount++;
                RemoteConfigManager2 remoteConfigManager = RemoteConfigManager2.getInstance();
                long threshold = remoteConfigManager.getLong(remoteConfigManager.buildKey("ads", "OneImpressionClickThreshold"), 6L);
                // A threshold of zero or less turns the guard off. With the default 6, the sixth
                // call for one impression id reaches clickCount 6; that count is reported to the
                // crash reporter and System.exit(0) ends the process before trackAdClick runs.
                if (threshold > 0L && clickTracker.clickCount >= threshold) {
                    String message = "Ad clicked too many times, adunit_format: " + adType.getName() + ", scene: " + adScene
                            + ", impression_id: " + impressionId + ", times: " + clickTracker.clickCount;
                    AdClickTracker.logger.error(message, null);
                    CrashReporter.getInstance().report(new Exception(message));
                    System.exit(0);
                }
            }
        }

        String clickedAdType = adType.getName();
        for (TrackHandler handler : Analytics.getInstance().trackers) {
            handler.trackAdClick(clickedAdType);
        }
    }

    /**
     * Posts CodedEvent(19) for every ad type. For an interstitial it also records the show times
     * and applies the per-session show limit; for an app open ad it records the times only.
     */
    @Override
    public final void onAdLoadFailed(AdType adType, @NonNull String adScene, @NonNull String impressionId) {
        AdManager.logger.i("==> onAdShowed, adType: " + adType + ", scene: " + adScene + ", impressionId: " + impressionId);
        EventBus.getDefault().post(new CodedEvent(19));

        if (adType == AdType.Interstitial) {
            AdManager.logger.i("==> onInterstitialAdShowed, scene: " + adScene);
            // Elapsed realtime, so these stamps are unaffected by changes to the wall clock; the
            // global field and the per-scene entry are overwritten on each call.
            AdManager.lastInterstitialTime = SystemClock.elapsedRealtime();
            AdManager.sceneInterstitialTimes.put(adScene, SystemClock.elapsedRealtime());

            // Switch to a specific interstitial unit id once the show count of this session reaches the limit
            RemoteConfigManager2 remoteConfigManager = RemoteConfigManager2.getInstance();
            // When MaxInterstitialShowCountPerSession is zero or less, showCount is left alone.
            // With a limit of 3, the third call and every later one find showCount >= 3, and if
            // InterstitialUnitIdAfterExceedMaxShow is non-empty, that unit id is reapplied.
            if ((int) remoteConfigManager.getLong(remoteConfigManager.buildKey("ads", "MaxInterstitialShowCountPerSession"), 0L) > 0) {
                InterstitialShowLimiter.showCount++;
                RemoteConfigManager2 remoteConfigManager2 = RemoteConfigManager2.getInstance();
                if ((int) remoteConfigManager2.getLong(remoteConfigManager2.buildKey("ads", "MaxInterstitialShowCountPerSession"), 0L) > 0) {
                    int showCount = InterstitialShowLimiter.showCount;
                    RemoteConfigManager2 remoteConfigManager3 = RemoteConfigManager2.getInstance();
                    if (showCount >= (int) remoteConfigManager3.getLong(remoteConfigManager3.buildKey("ads", "MaxInterstitialShowCountPerSession"), 0L)) {
                        String unitId = RemoteConfigManager2.getInstance().getString("ads", "InterstitialUnitIdAfterExceedMaxShow", null);
                        if (!TextUtils.isEmpty(unitId)) {
                            InterstitialShowLimiter.logger.debug("Report UseSpecificInterstitialUnitId, unit id:" + unitId);
                            // The cast requires InterstitialShowLimiter.listener to be a
                            // SpecificUnitIdListener. Its context loads the current unit ids, and
                            // only the interstitial entry is replaced before refreshAdConfig
                            // applies them.
                            SpecificUnitIdListener listener = (SpecificUnitIdListener) InterstitialShowLimiter.listener;
                            AdManager.logger.debug("onUseSpecificInterstitialUnitId, interstitialUnitId: " + unitId);
                            AdsUnitIdsConfig adsUnitIdsConfig = AdManager.getAdUnitIds(listener.context);
                            adsUnitIdsConfig.interstitial = unitId;
                            AdManager.refreshAdConfig(adsUnitIdsConfig);
                        }
                    }
                }
            }
        } else if (adType == AdType.AppOpen) {
            AdManager.lastAppOpenTime = SystemClock.elapsedRealtime();
            AdManager.sceneAppOpenTimes.put(adScene, SystemClock.elapsedRealtime());
        }
    }

    /**
     * Posts CodedEvent(19). For an interstitial it records the times, may open RemoveAdsActivity
     * and then increments the persisted interstitial_ad_show_count; for an app open ad it records
     * the times only.
     */
    @Override
    public final void onAdShowFailed(AdType adType, @NonNull String adScene, @NonNull String impressionId) {
        EventBus.getDefault().post(new CodedEvent(19));

        if (adType == AdType.Interstitial) {
            AdManager.logger.i("==> onInterstitialAdClosed, scene: " + adScene);
            AdManager.lastInterstitialTime = SystemClock.elapsedRealtime();
            AdManager.sceneInterstitialTimes.put(adScene, SystemClock.elapsedRealtime());

            // Offer removing ads after every 5 interstitial ads, at most once in 5 minutes
            AdsAppDelegate.DefaultAdConfigProvider adProvider = (AdsAppDelegate.DefaultAdConfigProvider) AdManager.adProvider;
            PrefsHelper prefsHelper = AppSettings.prefs;
            Context context = adProvider.application;
            long showCount = prefsHelper.getLong(context, "interstitial_ad_show_count", 0L);
            // The stored count is tested before it is incremented. Starting from 0, the call that
            // reads 5 (the sixth) offers the screen, then the call that reads 10, and so on. A
            // valid license suppresses the offer.
            if (showCount > 0L && showCount % 5L == 0L && !LicenseManager.getInstance().hasValidLicense()) {
                long interval;
                // Skips when the screen was shown less than 300000 ms (five minutes) ago by the
                // wall clock. A zero lastShowTime, or a negative difference after the clock moves
                // back, lets it show.
                if (RemoveAdsActivity.lastShowTime > 0L
                        && (interval = System.currentTimeMillis() - RemoveAdsActivity.lastShowTime) > 0L
                        && interval < 300000L) {
                    RemoveAdsActivity.LOG.debug("Less than the interval: 300000");
                } else {
                    Intent intent = new Intent(context, RemoveAdsActivity.class);
                    // The context is the Application rather than an Activity, and starting an
                    // activity from such a context requires a new task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    RemoveAdsActivity.lastShowTime = System.currentTimeMillis();
                }
            }
            // Incremented whether or not the screen was offered, which keeps the multiple-of-5
            // spacing fixed.
            prefsHelper.putLong(context, "interstitial_ad_show_count", showCount + 1L);
        } else if (adType == AdType.AppOpen) {
            AdManager.lastAppOpenTime = SystemClock.elapsedRealtime();
            AdManager.sceneAppOpenTimes.put(adScene, SystemClock.elapsedRealtime());
        }
    }

    /**
     * Passes the new activity, which may be null, and the application to a task posted through
     * MainThreadRunner.
     */
    @Override
    public final void onActivityChanged(@Nullable Activity activity) {
        MainThreadRunner.post(new io.bidmachine.ads.networks.gam_dynamic.versions.v21_0_0.d_2(11, activity, application));
    }

    @Override
    public final void onAdLoaded() {
        EventBus.getDefault().post(new CodedEvent(19));
    }

    @Override
    public final void onAdRevenue(IlrdInfo ilrdInfo) {
        AdManager.logger.i("==> onILRDInfo, ilrdInfo: " + ilrdInfo);
        // A credential is reported only for networks other than admob_native and applovin_sdk,
        // only when the impression has no network placement but does carry a credential, and only
        // when TrackAdapterCredentialsEnabled is true (false by default).
        if (!"admob_native".equals(ilrdInfo.networkName)
                && !"applovin_sdk".equals(ilrdInfo.networkName)
                && TextUtils.isEmpty(ilrdInfo.networkPlacement)
                && ilrdInfo.credential != null) {
            if (RemoteConfigManager2.getInstance().getBoolean("ads", "TrackAdapterCredentialsEnabled", false)) {
                CrashReporter.getInstance().report(new AdManager.AdConfigException("Network Name: " + ilrdInfo.networkName + ", Credential: " + ilrdInfo.credential));
            }
        }

        Context context = application;
        SharedPreferences sharedPreferences = context.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
        // Debug switch in the "ad_config" preferences, off unless set to true. When it is on, the
        // context and the revenue info are posted through MainThreadRunner.
        if (sharedPreferences != null && sharedPreferences.getBoolean("is_show_toast_ad_info_enabled", false)) {
            MainThreadRunner.post(new io.bidmachine.media3.exoplayer.audio.b_2(9, context, ilrdInfo));
        }

        AdRevenueData adRevenueData = new AdRevenueData(ilrdInfo.mediation, ilrdInfo.revenue, ilrdInfo.currency, ilrdInfo.networkName, ilrdInfo.adUnitId, ilrdInfo.networkPlacement, ilrdInfo.adType.getName());
        for (TrackHandler handler : Analytics.getInstance().trackers) {
            handler.trackAdRevenue(adRevenueData);
        }
    }
}
