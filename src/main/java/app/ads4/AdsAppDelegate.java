/*
 * Sets up ads from the app's lifecycle hooks. onCreate stores the Application and one default
 * config provider in static AdManager and dravovex.AdDirector fields. It also registers an ad
 * listener that sets or clears a timestamp for interstitial and rewarded events, and a background
 * listener that reads that timestamp. onRemoteConfigReady does the one-time setup: it picks an ad
 * factory from the mediation string, restores eCPM segment statistics from preferences, applies
 * the chosen segment to the ads config and attaches the reporters, then sets AdManager.inited.
 * onRemoteConfigRefreshed acts only after that flag is set, and both config paths reload the
 * disabled-scene and interval-exclude sets from remote config.
 */
package app.ads4;

import one.browser.video.downloader.web.navigation.R;

import ads2.AdEventTracker;
import ads2.AdManager;
import admanager.AdsAppCallback;
import ads2.AdsUnitIdsConfig;
import ads2.AppInitCallback;
import admanager.AppInitHelper;
import admanager.AppStateAdapter;
import ads2.InterstitialAdHelper;

import ads.admob2.AdmobAdapterFactory;

import adreport.AdEventReporter;
import adreport.AdEventSink;

import ads.AdActivityHolder;
import ads.AdFactory;
import ads.AdsConfig;

import adtype.AdType;

import app.bootstrap.AppDelegate;

import app.dialog.MessageDialogFragment;

import dispatch.DispatchTask;

import ecpm.EcpmSegmentManager;
import ecpm.SegmentConfigLoader;
import ecpm.SegmentResult;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.billing.license.LicenseManager;

import app.license.LicenseStatusEvent;

import listeners.CallbackDispatcher;

import app.lifecycle2.Logger2;

import max.MaxAdFactory;

import app.remoteconfig.RemoteConfigManager2;

import app.browser.util.UiUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.SystemClock;

import com.velvotra.core.AdsAppStateController;
import com.velvotra.core.a_2;
import com.velvotra.core.b_2;
import com.velvotra.core.d_2;
import com.velvotra.director.AdsNetworkChangeReceiver;
import com.welvelix.common.AppStateController;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

import org.greenrobot.eventbus.ThreadMode;

public final class AdsAppDelegate implements AppDelegate {
    public static final Logger2 logger = Logger2.forClass(AdsAppDelegate.class);
    /**
     * Set in onCreate; the license event handler returns early while this is still null, so events
     * that arrive before onCreate are ignored.
     */
    public Application mApplication;
    /**
     * Elapsed-realtime millis of the last interstitial or rewarded event seen by callback b of the
     * listener in onCreate; callback d sets it back to 0, and 0 means no recent ad.
     */
    public long lastAdShowTimeMillis;

    public AdsAppDelegate() {
        // Registering in the constructor lets the @Subscribe method receive events as soon as the
        // object exists, even before onCreate runs.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onRemoteConfigReady() {
        logger.debug("==> onRemoteConfigReady");
        Logger2 adLogger = AdManager.logger;
        adLogger.debug("onRemoteConfigReady");
        // inited is set only at the end of this method, so a second call after a completed setup
        // returns here.
        if (AdManager.inited) {
            return;
        }
        adLogger.debug("doSetupAd");
        // Reads the Application that onCreate stored in AdManager.application, so onCreate must
        // run before this method.
        Application application = AdManager.application;
        b_2 adsManager = b_2.d();
        // When l is already true, the whole manager block is skipped, but the init callback and
        // scene sets after it are still set.
        if (!adsManager.l) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            application.registerReceiver(new AdsNetworkChangeReceiver(), filter);
            AdsAppCallback adsCallback = new AdsAppCallback(application);
            AdsUnitIdsConfig unitIds = AdManager.getAdUnitIds(application);
            String mediation = unitIds.mediation;
            // A missing mediation falls back to "admob"; the value is kept in
            // AdManager.initMediation so that a later refresh can compare against it.
            if (mediation == null) {
                mediation = "admob";
            }
            adLogger.debug("Mediation: ".concat(mediation));
            AdManager.initMediation = mediation;
            AdFactory adFactory;
            // Only "max", in any letter case, selects MaxAdFactory; every other value, such as
            // "admob" or "foo", takes the AdmobAdapterFactory branch.
            if (mediation.equalsIgnoreCase("max")) {
                adFactory = new MaxAdFactory();
                adLogger.debug("Set Max as mediation");
            } else {
                adFactory = new AdmobAdapterFactory();
                adLogger.debug("Set Admob as mediation");
            }
            adLogger.debug("Init with ad units: " + unitIds);

            // Both debug switches default to false when the "ad_config" preferences or their keys
            // are absent; each value is stored in p or q and is also passed to c when c is already
            // non-null.
            SharedPreferences adConfigPrefs = application.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
            boolean logEnabled = adConfigPrefs != null && adConfigPrefs.getBoolean("is_ad_log_enabled", false);
            adsManager.p = logEnabled;
            a_2 logAdapter = adsManager.c;
            if (logAdapter != null) {
                logAdapter.i(logEnabled);
            }
            boolean testAdsEnabled = adConfigPrefs != null && adConfigPrefs.getBoolean("is_test_ads_enabled", false);
            adsManager.q = testAdsEnabled;
            a_2 testAdapter = adsManager.c;
            if (testAdapter != null) {
                testAdapter.m(testAdsEnabled);
            }

            AdsConfig adsConfig = AdManager.createAdsConfig(unitIds);
            EcpmSegmentManager segmentManager = EcpmSegmentManager.getInstance();
            AdManager.SegmentListener segmentListener = new AdManager.SegmentListener(application);
            segmentManager.context = application.getApplicationContext();
            segmentManager.segmentListener = segmentListener;
            // Restore interstitial statistics used for eCPM segmentation
            EcpmSegmentManager.InterstitialStats stats = new EcpmSegmentManager.InterstitialStats();
            SharedPreferences segmentPrefs = application.getSharedPreferences("ad_segment_config", Context.MODE_PRIVATE);
            // Each stat falls back to zero when the preference file is null or the key is missing,
            // so a first launch starts with begin time 0, 0 impressions and revenue 0.0.
            stats.beginTime = segmentPrefs != null ? segmentPrefs.getLong("interstitial_begin_time", 0L) : 0L;
            stats.impressionCount = segmentPrefs == null ? 0 : segmentPrefs.getInt("interstitial_impression_count", 0);
            double revenueSum = 0.0;
            if (segmentPrefs != null) {
                // The revenue sum is stored as a String and parsed here, e.g. "1.25" becomes 1.25;
                // text that is not a number makes Double.parseDouble throw NumberFormatException
                // out of this method before inited is set.
                String revenue = segmentPrefs.getString("interstitial_revenue_sum", null);
                if (revenue != null) {
                    revenueSum = Double.parseDouble(revenue);
                }
            }
            stats.revenueSum = revenueSum;
            segmentManager.stats = stats;
            // The segment config must be loaded before the isEnabled and selectSegment calls below
            // read it.
            segmentManager.config = SegmentConfigLoader.load();
            EcpmSegmentManager.logger.debug("==> setup, EcpmSegmentConfig, mode: " + segmentManager.config.mode
                    + ", mediation: " + segmentManager.config.mediation + ", segments: "
                    + Collections.unmodifiableList(segmentManager.config.segments).size());
            adsManager.b(segmentManager.adListener);
            SegmentResult segment;
            // With segmentation off, the current segment is cleared, putting null for segment_name
            // removes that key, and the stats are saved, so applySegment receives null.
            if (segmentManager.config.isEnabled()) {
                segment = segmentManager.selectSegment();
            } else {
                segmentManager.currentSegment = null;
                SharedPreferences prefs = segmentManager.context.getSharedPreferences("ad_segment_config", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs == null ? null : prefs.edit();
                if (editor != null) {
                    editor.putString("segment_name", null);
                    editor.apply();
                }
                segmentManager.stats.save(segmentManager.context);
                segment = null;
            }

            AdsConfig segmentedConfig = AdManager.applySegment(adsConfig, segment);
            Logger2 coreLogger = b_2.s;
            coreLogger.debug("==> setup, " + segmentedConfig);
            // n is set to true at the end of this block, so a later pass with n already true skips
            // factory creation, lifecycle registration and the dispatcher setup.
            if (!adsManager.n) {
                adsManager.a = segmentedConfig;
                // The adapter must be assigned here first, because getName and the values copied
                // into d through i are all read from it.
                adsManager.c = adFactory.create(application, adsManager.j);
                coreLogger.debug("Use mediation: ".concat(adsManager.c.getName()));
                adsManager.b = adsCallback;
                adsManager.m = application;
                adsManager.d = adsManager.c.d();
                adsManager.e = adsManager.c.h();
                adsManager.f = adsManager.c.j();
                adsManager.g = adsManager.c.l();
                adsManager.h = adsManager.c.f();
                adsManager.i = adsManager.c.a();
                // The same d_2 instance is registered as Activity lifecycle callbacks on the
                // Application and added to the state controller's list a, and its field c receives
                // a CallbackDispatcher built from the manager and 2.
                d_2 lifecycleController = d_2.c();
                adsManager.m.registerActivityLifecycleCallbacks(lifecycleController);
                AdsAppStateController.a().a.add(lifecycleController);
                d_2.c().c = new CallbackDispatcher(adsManager, 2);
                adsManager.n = true;
                adsManager.c();
            }

            // Double-checked lazy creation under the class lock; each pass reuses the shared
            // reporter and overwrites its context, sink and manager.
            if (AdEventReporter.sInstance == null) {
                synchronized (AdEventReporter.class) {
                    if (AdEventReporter.sInstance == null) {
                        AdEventReporter.sInstance = new AdEventReporter();
                    }
                }
            }
            AdEventReporter reporter = AdEventReporter.sInstance;
            reporter.context = application.getApplicationContext();
            reporter.sink = new AdEventSink();
            reporter.adsManager = adsManager;
            adsManager.b(reporter.adListener);
            adsManager.b(new AdEventTracker(application));
        }

        AppInitHelper.callback = new AppInitCallback(AdManager.application);
        AdsAppStateController.a().a.add(new AppStateAdapter());
        AdManager.refreshSettings();
        // Each remote array replaces its set: the set is cleared, then filled; a null array leaves
        // the set empty, and ["a","b","a"] yields two scenes.
        String[] disabled = RemoteConfigManager2.getInstance().getStringArray("DisabledScenes", null);
        HashSet<String> disabledScenes = AdManager.disabledScenes;
        disabledScenes.clear();
        if (disabled != null) {
            disabledScenes.addAll(Arrays.asList(disabled));
        }
        String[] excluded = RemoteConfigManager2.getInstance().getStringArray("InterstitialIntervalExcludeScenes", null);
        HashSet<String> intervalExcludeScenes = AdManager.intervalExcludeScenes;
        intervalExcludeScenes.clear();
        if (excluded != null) {
            intervalExcludeScenes.addAll(Arrays.asList(excluded));
        }
        // Set after every other step; until it is true, onRemoteConfigRefreshed does nothing.
        AdManager.inited = true;
    }

    @Override
    public void onRemoteConfigRefreshed(Application application) {
        logger.debug("==> AdsAppDelegate onRemoteConfigRefreshed");
        Logger2 adLogger = AdManager.logger;
        adLogger.debug("onRemoteConfigRefreshed");
        // Refreshes that come before setup has finished are dropped, not queued.
        if (!AdManager.inited) {
            adLogger.debug("Ad not init, skip this refresh");
            return;
        }
        AdsUnitIdsConfig unitIds = AdManager.getAdUnitIds(application);
        String initMediation = AdManager.initMediation;
        // The new unit ids are applied only if their mediation matches the one chosen at setup,
        // ignoring case. With initMediation "admob", a remote "ADMOB" refreshes, but "max" or a
        // null mediation only logs the warning.
        if (initMediation != null && initMediation.equalsIgnoreCase(unitIds.mediation)) {
            adLogger.debug("Refresh ads config, new config: " + unitIds);
            EcpmSegmentManager segmentManager = EcpmSegmentManager.getInstance();
            // Reloads the segment config and reselects the segment with the same enabled and
            // disabled handling as setup, then passes the segmented config to j.
            segmentManager.config = SegmentConfigLoader.load();
            EcpmSegmentManager.logger.debug("==> onRemoteConfigRefresh, EcpmSegmentConfig, mode: " + segmentManager.config.mode
                    + ", mediation: " + segmentManager.config.mediation + ", segments: "
                    + Collections.unmodifiableList(segmentManager.config.segments).size());
            SegmentResult segment;
            if (segmentManager.config.isEnabled()) {
                segment = segmentManager.selectSegment();
            } else {
                segmentManager.currentSegment = null;
                SharedPreferences prefs = segmentManager.context.getSharedPreferences("ad_segment_config", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs == null ? null : prefs.edit();
                if (editor != null) {
                    editor.putString("segment_name", null);
                    editor.apply();
                }
                segmentManager.stats.save(segmentManager.context);
                segment = null;
            }
            b_2.d().j(AdManager.applySegment(AdManager.createAdsConfig(unitIds), segment));
        } else {
            adLogger.warn("Mediation not equals with initMediation, cancel refresh ad config", null);
        }
        // Settings and scene sets are refreshed whether or not the mediation matched.
        AdManager.refreshSettings();
        String[] disabled = RemoteConfigManager2.getInstance().getStringArray("DisabledScenes", null);
        HashSet<String> disabledScenes = AdManager.disabledScenes;
        disabledScenes.clear();
        if (disabled != null) {
            disabledScenes.addAll(Arrays.asList(disabled));
        }
        adLogger.debug("Disabled Scenes Count after remote config refresh:" + disabledScenes.size());
        String[] excluded = RemoteConfigManager2.getInstance().getStringArray("InterstitialIntervalExcludeScenes", null);
        HashSet<String> intervalExcludeScenes = AdManager.intervalExcludeScenes;
        intervalExcludeScenes.clear();
        if (excluded != null) {
            intervalExcludeScenes.addAll(Arrays.asList(excluded));
        }
    }

    @Override
    public void onCreate(Application application) {
        mApplication = application;

        DefaultAdConfigProvider adConfigProvider = new DefaultAdConfigProvider(application);
        // Must be set before onRemoteConfigReady, which takes the Application for all its setup
        // from this field.
        AdManager.application = application;
        AdManager.adProvider = adConfigProvider;
        // One provider instance serves both AdManager and dravovex.AdDirector, so both see the
        // same default unit ids.
        dravovex.AdDirector.config = adConfigProvider;
        if (AdManager.initCallback != null) {
            throw null;
        }
        // AsyncTask.execute runs the task on AsyncTask's shared serial executor, off the calling
        // thread.
        AsyncTask.execute(new DispatchTask(23, application, null));

        InterstitialAdHelper.loadingCallback = new PreparingAdsDialogHandler();
        // Anonymous listener passed to b; its callbacks set and clear the timestamp that the
        // background listener compares against.
        b_2.d().b(new b_2.c_2() {
            @Override
            public void b(AdType adType, String s, String s1) {
                // Only interstitial and rewarded types are tracked; other ad types leave the
                // timestamp unchanged.
                if (adType == AdType.Interstitial || adType == AdType.Rewarded) {
                    // elapsedRealtime keeps counting during deep sleep and ignores wall-clock
                    // changes, so the 120000 ms window is not shifted by clock updates.
                    long now = SystemClock.elapsedRealtime();
                    lastAdShowTimeMillis = now;
                }
            }

            @Override
            public void d(AdType adType, String s, String s1) {
                if (adType == AdType.Interstitial || adType == AdType.Rewarded) {
                    // Zero makes the first condition of the background check false.
                    lastAdShowTimeMillis = 0;
                }
            }
        });

        AppStateController.getInstance().addAppListener(new AppStateController.AppStateListener() {
            @Override
            public void onActiveApplication(@Nullable Activity activity) {}

            @Override
            public void onAppGoBackground(@Nullable Activity activity) {
                // With a null activity, the timestamp is not checked.
                if (activity == null) {
                    return;
                }
                // Going to background within two minutes of an interstitial or rewarded ad is caused by the ad
                if (lastAdShowTimeMillis > 0 && SystemClock.elapsedRealtime() - lastAdShowTimeMillis < 120000L) {
                    logger.debug("onAppGoBackground because AD showing, Locking and AppOpen skip once.");
                }
            }
        });
    }

    /**
     * ThreadMode.MAIN makes EventBus deliver this on the main thread. It acts only when the
     * license is not valid, and then calls g only if l is true and an activity is currently held.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLicenseStatusChangedEvent(LicenseStatusEvent event) {
        if (mApplication == null) {
            return;
        }

        if (!LicenseManager.getInstance().hasValidLicense()) {
            b_2 adsManager = b_2.d();
            if (adsManager.l && AdActivityHolder.getInstance().currentActivity != null) {
                adsManager.g();
            }
        }
    }

    /**
     * showProgress and dismissProgress use the same tag, "vd_preparing_ads_dialog", which is how
     * dismissal finds the dialog that was shown.
     */
    public static final class PreparingAdsDialogHandler implements InterstitialAdHelper.InterstitialLoadingCallback {

        @Override
        public void showProgress(FragmentActivity host) {
            String msg = host.getString(R.string.msg_preparing_view_ads);
            MessageDialogFragment messageDialogFragment = MessageDialogFragment.newInstance(msg);
            messageDialogFragment.showDialog(host, "vd_preparing_ads_dialog");
        }

        @Override
        public void dismissProgress(FragmentActivity host) {
            UiUtils.dismissDialogByTag(host, "vd_preparing_ads_dialog");
        }

    }

    /**
     * Implements both provider interfaces so that onCreate can install a single object in
     * AdManager and dravovex.AdDirector.
     */
    public static final class DefaultAdConfigProvider implements AdManager.AdProvider, adconfig.AdConfigProvider {
        public final Application application;

        public DefaultAdConfigProvider(Application application) {
            this.application = application;
        }

        @Override
        public AdsUnitIdsConfig createConfig() {
            // Each call builds a new config with mediation "admob", so if these defaults reach
            // onRemoteConfigReady, the factory chosen there is AdmobAdapterFactory.
            AdsUnitIdsConfig config = new AdsUnitIdsConfig();
            config.mediation = "admob";
            config.interstitial = "YOUR_INTERSTITIAL_AD_UNIT_ID";
            config.nativeAd = "YOUR_NATIVE_AD_UNIT_ID";
            config.rewarded = "YOUR_REWARDED_AD_UNIT_ID";
            config.banner = "YOUR_BANNER_AD_UNIT_ID";
            // The app open unit is given as a JSON array string of ids, unlike the plain single
            // ids above.
            config.appOpen = "[\"YOUR_APP_OPEN_AD_UNIT_ID\"]";
            return config;
        }

        /** dravovex.AdDirector's default unit ids: the same config. */
        @Override
        public AdsUnitIdsConfig getDefaultUnitIds() {
            // createConfig builds a new object on each call, so changing the result does not
            // affect later calls.
            return createConfig();
        }
    }
}
