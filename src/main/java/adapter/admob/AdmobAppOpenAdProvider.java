/*
 * Loads, caches and shows a single AdMob app-open ad. loadAd or resume start a request through
 * fetchAd, which checks a chain of guards and, on success, stores the ad together with its load
 * time. show attaches an AppOpenFullScreenCallback and an AppOpenPaidListener that share a fresh
 * request id, and those callbacks clear the cached ad and call fetchAd again. Failed loads are
 * rescheduled through retryController, and lastLoadTime marks a request that is still in flight.
 */
package adapter.admob;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velvotra.director.activity.AppOpenCallbacks;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.firebase.perf.metrics.Trace;

import java.util.ArrayList;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;

import ads.mediation.AdListener2;
import ads.mediation.AdListenerRegistry;
import ads.mediation.AdManager;
import ads.mediation.AdManager.AppOpenProvider;
import ads.mediation.AdRetryHelper;
import ads.mediation.AdUnitConfig;
import ads.mediation.ForegroundChecker;
import ads.mediation.TimeUtils;
import adtype.AdType;
import dravovex.AdDirector;
import app.lifecycle2.Logger2;
import perf.PerformanceTracker;

public final class AdmobAppOpenAdProvider implements AppOpenProvider {
    public static final Logger2 LOG = new Logger2("AdmobAppOpenAdProvider");
    public final AdManager adManager;
    public final Context context;
    /**
     * The cached ad; null when nothing is loaded, or after the ad has been shown, dismissed or has
     * failed to show.
     */
    public AppOpenAd appOpenAd;
    @NonNull
    public final AdRetryHelper retryController;
    /**
     * Elapsed-realtime start of the request in flight, or 0 when none is pending; both load
     * callbacks reset it to 0.
     */
    public long lastLoadTime;
    /**
     * Elapsed-realtime moment the current ad finished loading, fed to the expiry check in
     * isAppOpenReady.
     */
    public long loadedTime;
    /**
     * Performance trace covering one load; onAdLoaded stops it.
     */
    public Trace loadTrace;

    public AdmobAppOpenAdProvider(@NonNull Context ctx) {
        this.loadedTime = 0L;
        this.context = ctx.getApplicationContext();
        this.adManager = AdManager.getInstance();
        this.retryController = new AdRetryHelper();
    }

    @Override
    public final boolean isAppOpenReady() {
        // Ready needs both a cached ad and TimeUtils.isNotExpired(4, loadedTime) to hold for the
        // moment that ad was loaded.
        return this.appOpenAd != null && TimeUtils.isNotExpired(4, this.loadedTime);
    }

    @Override
    public final void show(@NonNull Activity activity, @NonNull String scene, @Nullable AppOpenCallbacks appOpenCallbacks) {
        LOG.debug("==> showAd, activity: " + activity + ", scene: " + scene);
        // Each of the three checks below calls onAdFailedToShow when callbacks were given, and
        // returns without showing.
        if (!AdDirector.canShowAd(this.adManager.enablementChecker.context, AdType.AppOpen, scene)) {
            LOG.debug("Skip showAd, should not show");
            if (appOpenCallbacks != null) {
                appOpenCallbacks.onAdFailedToShow();
            }
            return;
        }
        if (!isAppOpenReady()) {
            LOG.error("AppOpen Ad is not ready, fail to show", null);
            if (appOpenCallbacks != null) {
                appOpenCallbacks.onAdFailedToShow();
            }
            return;
        }
        // Copied into a local so the callbacks and show below all use one ad even if the field
        // changes; isAppOpenReady has already checked for non-null, so this branch is a second
        // guard.
        AppOpenAd appOpenAd = this.appOpenAd;
        if (appOpenAd == null) {
            LOG.error("mAppOpenAd is null, should not be here", null);
            if (appOpenCallbacks != null) {
                appOpenCallbacks.onAdFailedToShow();
            }
            return;
        }
        // The random id ties the click, show, dismiss and paid events of this one display together
        // for listeners and revenue reporting.
        String requestId = UUID.randomUUID().toString();
        AppOpenFullScreenCallback fullScreenCallback = new AppOpenFullScreenCallback(this, appOpenCallbacks, scene, requestId, appOpenAd);
        appOpenAd.setFullScreenContentCallback(fullScreenCallback);
        AppOpenPaidListener paidEventListener = new AppOpenPaidListener(this, appOpenAd, scene, requestId);
        appOpenAd.setOnPaidEventListener(paidEventListener);
        appOpenAd.show(activity);
    }

    @Override
    public final void pause() {
        LOG.debug("==> pauseLoadAd");
        // Pausing only resets retryController; a request already passed to AppOpenAd.load is not
        // cancelled.
        this.retryController.reset();
    }

    @Override
    public final void resume() {
        LOG.debug("==> resumeLoadAd");
        // A request counts as loading for 60 s after it starts. For example, lastLoadTime 100000
        // and now 130000 gives 30000 < 60000, so the load is skipped; at now 170000 the gap is
        // 70000 and a new load starts.
        if (isAppOpenReady() || (this.lastLoadTime > 0L && SystemClock.elapsedRealtime() - this.lastLoadTime < 60000L)) {
            LOG.debug("Is ready or loading, no need to load ad");
            return;
        }
        this.loadAd();
    }

    @Override
    public final void loadAd() {
        // This public entry resets the retry count before fetching; the fullscreen callbacks call
        // fetchAd directly, without that reset.
        this.retryController.reset();
        this.fetchAd();
    }

    public final void fetchAd() {
        StringBuilder logBuilder = new StringBuilder("==> doLoadAd, retriedTimes: ");
        app.logging.LogHelper.appendAndLog(logBuilder, this.retryController.retryTimes, LOG);
        // A missing config or an empty unit id ends the call quietly, without setting lastLoadTime
        // or scheduling a retry.
        AdUnitConfig unitConfig = this.adManager.unitConfig;
        if (unitConfig == null) {
            return;
        }
        String appOpenAdUnitId = unitConfig.appOpenAdUnitId;
        if (TextUtils.isEmpty(appOpenAdUnitId)) {
            LOG.debug("AppOpenAdUnitId is empty, do not load");
            return;
        }
        if (this.isAppOpenReady()) {
            LOG.debug("Skip loading, already loaded");
            return;
        }
        if (this.lastLoadTime > 0L && SystemClock.elapsedRealtime() - this.lastLoadTime < 60000L) {
            LOG.debug("Skip loading, already loading");
            return;
        }
        // Background loading is allowed only when the unit config enables it; otherwise the app
        // must be in the foreground.
        if (!unitConfig.backgroundLoadEnabled && !ForegroundChecker.isAppForeground()) {
            LOG.debug("Skip loading, not foreground");
            return;
        }
        if (!this.adManager.enablementChecker.isAdEnabled()) {
            LOG.debug("Skip loading, should not load");
            return;
        }
        // The unit id is either a single id or a JSON array of ids; only the first one is loaded
        String[] units;
        if (!appOpenAdUnitId.contains("[")) {
            units = new String[]{appOpenAdUnitId};
        } else {
            try {
                JSONArray array = new JSONArray(appOpenAdUnitId);
                int length = array.length();
                units = new String[length];
                for (int i = 0; i < length; ++i) {
                    units[i] = array.getString(i);
                }
            } catch (JSONException e) {
                LOG.error(null, e);
                units = null;
            }
        }
        // A parse error leaves units null and "[]" leaves length 0; both cases fall through to the
        // format log below without loading.
        if (units != null && units.length != 0) {
            // Marked before AppOpenAd.load, so a repeat call within 60 s sees the request as in
            // flight.
            this.lastLoadTime = SystemClock.elapsedRealtime();
            AdRequest.Builder builder = new AdRequest.Builder();
            AdmobUtils.applyExtras(builder);
            String firstUnitId = units[0];
            AdRequest build = builder.build();
            AppOpenAd.AppOpenAdLoadCallback loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
                @Override
                public final void onAdLoaded(@NonNull AppOpenAd appOpenAd) {
                    app.logging.LogHelper.log("==> onAdLoaded, adSourceName: ",
                            AdmobUtils.sourceName(appOpenAd.getResponseInfo()), LOG);
                    AdmobAppOpenAdProvider adapterProvider = AdmobAppOpenAdProvider.this;
                    // Stamping loadedTime here starts the expiry window that isAppOpenReady
                    // checks, and clearing lastLoadTime ends the in-flight state.
                    adapterProvider.appOpenAd = appOpenAd;
                    adapterProvider.retryController.reset();
                    adapterProvider.lastLoadTime = 0L;
                    adapterProvider.loadedTime = SystemClock.elapsedRealtime();
                    ArrayList<AdListener2> listeners = AdListenerRegistry.instance.listeners;
                    if (!listeners.isEmpty()) {
                        for (AdListener2 listener : listeners) {
                            listener.onAdLoaded();
                        }
                    }
                    Trace trace = adapterProvider.loadTrace;
                    if (trace != null) {
                        trace.stop();
                    }
                }

                @Override
                public final void onAdFailedToLoad(@NonNull LoadAdError error) {
                    int code = error.getCode();
                    String msg = error.getMessage();
                    AdmobAppOpenAdProvider adapterProvider = AdmobAppOpenAdProvider.this;
                    int retried = adapterProvider.retryController.retryTimes;
                    LOG.error("==> onAdLoadFailed, errCode: " + code + ", msg: " + msg + ", retried: " + retried, null);
                    // Clearing the in-flight mark lets a later fetchAd send a new request at once
                    // instead of waiting out the 60 s window; the retry itself is handed to
                    // retryController.
                    adapterProvider.lastLoadTime = 0L;
                    adapterProvider.retryController.scheduleRetry(new com.unity3d.services.core.webview.a_2(this));
                }
            };
            AppOpenAd.load(this.context, firstUnitId, build, loadCallback);
            PerformanceTracker.getInstance();
            // The trace is created and started after the load call is issued; onAdLoaded stops
            // whichever trace the field holds when it runs.
            this.loadTrace = PerformanceTracker.newTrace("AdmobAppOpenAdLoad");
            this.loadTrace.start();
            return;
        }
        LOG.debug("Unexpected AppOpenAdUnitId format, do not load, appOpenAdUnitId: " + appOpenAdUnitId);
    }
}
