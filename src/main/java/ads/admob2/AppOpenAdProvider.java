/*
 * Loads and shows one app-open ad at a time through the Mobile Ads SDK. A load must pass
 * doLoadAd's gates: config present, ad unit set, not already loaded, no load started in the last
 * 60 seconds, foreground unless background loading is allowed, and load policy agreeing. The
 * result is stored in appOpenAd. Failed loads are retried through AdRetryHelper, which loadAd and
 * pause2 reset. show attaches an AppOpenFullScreenCallback, which clears appOpenAd and reloads
 * after the ad closes or fails. It also attaches a paid-event listener, and both share one
 * transaction id.
 */
package ads.admob2;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.lifecycle2.Logger2;
import ads.AdLoadCondition;
import ads.AdRetryHelper;
import ads.AdsConfig;
import ads.AdsUtils;
import ads2.AdLoadPolicy;
import ads2.AdManager;
import com.velvotra.core.AdRequestConfig;
import com.velvotra.core.AdsAppStateController;
import com.velvotra.core.AdsManager;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import adtype.AdType;

import java.util.ArrayList;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;

public final class AppOpenAdProvider implements AdsManager.AppOpenAd2 {
    static final Logger2 LOG = new Logger2("AdmobAppOpenAdProvider");

    final Context appContext;
    final AdRequestConfig config;
    private final AdsManager adsManager;
    /**
     * SystemClock.elapsedRealtime at the last successful load, checked by isLoaded through
     * AdsUtils.isWithinFourHours.
     */
    private long lastLoadedTime = 0;
    @NonNull
    private final AdRetryHelper retryPolicy;
    /**
     * elapsedRealtime when the current load began, or 0 when none is in flight. A nonzero value
     * younger than 60 seconds blocks new loads, and the age limit lets a load whose callback never
     * arrives stop blocking.
     */
    private long loadStartTime;
    /**
     * Package-private so AppOpenFullScreenCallback can set it to null once the ad has been used.
     */
    AppOpenAd appOpenAd;

    public AppOpenAdProvider(Context context, AdRequestConfig adsConfig) {
        this.appContext = context.getApplicationContext();
        this.config = adsConfig;
        this.adsManager = AdsManager.getInstance();
        this.retryPolicy = new AdRetryHelper();
    }

    @Override
    public void resume2() {
        LOG.d("==> resumeLoadAd");
        // If a load started at 10 000 ms and now is 50 000, the 40 000 ms gap is under 60 000 and
        // nothing happens. At 75 000 the gap is 65 000 and a new load starts.
        if (isLoaded() || (loadStartTime > 0 && SystemClock.elapsedRealtime() - loadStartTime < 60 * 1000)) {
            LOG.d("Is ready or loading, no need to load ad");
            return;
        }
        loadAd();
    }

    @Override
    public boolean isLoaded() {
        return appOpenAd != null && AdsUtils.isWithinFourHours(lastLoadedTime);
    }

    @Override
    public void pause2() {
        LOG.d("==> pauseLoadAd");
        retryPolicy.reset();
    }

    @Override
    public void loadAd() {
        // A caller-started load resets the helper first. Scheduled retries call doLoadAd directly
        // and so keep the helper's accumulated state.
        retryPolicy.reset();
        doLoadAd();
    }

    public void doLoadAd() {
        LOG.d("==> doLoadAd, retriedTimes: " + retryPolicy.retryCount);
        AdsConfig adsConfig = adsManager.config;
        // Without a config, nothing is loaded and no retry is scheduled.
        if (adsConfig == null) {
            return;
        }
        String adUnitId = adsConfig.appOpenAdUnitId;
        if (TextUtils.isEmpty(adUnitId)) {
            LOG.d("AppOpenAdUnitId is empty, do not load");
            return;
        }
        if (isLoaded()) {
            LOG.d("Skip loading, already loaded");
            return;
        }

        if (loadStartTime > 0 && SystemClock.elapsedRealtime() - loadStartTime < 60 * 1000) {
            LOG.d("Skip loading, already loading");
            return;
        }

        // With backgroundLoading off, loads only start while AdsAppStateController reports the app
        // in the foreground.
        if (!adsConfig.backgroundLoading && !AdsAppStateController.isAppInForeground()) {
            LOG.d("Skip loading, not foreground");
            return;
        }

        AdLoadCondition dravoVex = adsManager.adsContext;
        if (!((AdLoadPolicy) dravoVex).shouldLoad(AdType.AppOpen)) {
            LOG.d("Skip loading, should not load");
            return;
        }

        String[] appOpenAdUnits = null;
        // The setting is either a plain id or, when it contains '[', a JSON array of ids, of which
        // only the first is used below. "[]" gives an empty array and malformed JSON is logged and
        // nulled; both end at the check that follows.
        if (!adUnitId.contains("[")) {
            appOpenAdUnits = new String[]{adUnitId};
        } else {
            try {
                JSONArray jsonArray = new JSONArray(adUnitId);
                appOpenAdUnits = new String[jsonArray.length()];
                for (int i = 0; i < appOpenAdUnits.length; ++i) {
                    appOpenAdUnits[i] = jsonArray.getString(i);
                }
            } catch (JSONException e) {
                LOG.e(null, e);
                appOpenAdUnits = null;
            }
        }

        if (appOpenAdUnits == null || appOpenAdUnits.length == 0) {
            LOG.d("Unexpected AppOpenAdUnitId format, do not load, appOpenAdUnitId: " + adUnitId);
            return;
        }

        // Stamped only after every gate has passed, so a skipped attempt never blocks later loads
        // for 60 seconds.
        loadStartTime = SystemClock.elapsedRealtime();
        adUnitId = appOpenAdUnits[0];
        AdRequest adRequest = AdmobContentUrlHelper.createAdRequest();

        AppOpenAd.load(appContext, adUnitId, adRequest, new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull AppOpenAd ad) {
                LOG.d("==> onAdLoaded");
                appOpenAd = ad;
                retryPolicy.reset();
                // Clearing the start time ends the in-flight state, and the new lastLoadedTime
                // starts the ad's validity window.
                loadStartTime = 0;
                lastLoadedTime = SystemClock.elapsedRealtime();
                ArrayList<AdsManager.AdsListener> listeners = config.listeners;
                if (!listeners.isEmpty()) {
                    for (AdsManager.AdsListener listener : listeners) {
                        listener.onAdLoaded();
                    }
                }
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                LOG.e("==> onAdLoadFailed, errCode: " + loadAdError.getCode() + ", msg: " + loadAdError.getMessage() + ", retried: " + retryPolicy.retryCount, null);
                // Cleared before scheduling, otherwise the retried doLoadAd would hit the
                // 60-second in-flight check and skip itself.
                loadStartTime = 0;
                retryPolicy.scheduleRetry(() -> doLoadAd());
            }
        });
    }

    @Override
    public void show(Activity activity, String scene, AdsManager.BannerAdListener callback) {
        LOG.d("==> showAd, activity: " + activity + ", scene: " + scene);
        // Every refusal reports onBannerFailed when a callback is given.
        if (!AdManager.shouldShowAd(((AdLoadPolicy) adsManager.adsContext).application, AdType.AppOpen, scene)) {
            LOG.d("Skip showAd, should not show");
            if (callback != null) callback.onBannerFailed();
            return;
        }

        if (!isLoaded()) {
            LOG.e("AppOpen Ad is not ready, fail to show", null);
            if (callback != null) callback.onBannerFailed();
            return;
        }

        // Read once into a local so the listeners built below and the show call use one instance,
        // even though the callback classes set the field to null.
        AppOpenAd appOpenAd = this.appOpenAd;
        if (appOpenAd == null) {
            LOG.e("mAppOpenAd is null, should not be here", null);
            if (callback != null) callback.onBannerFailed();
            return;
        }

        // Generate UUID
        String transactionId = UUID.randomUUID().toString();

        // Set FullScreenContentCallback
        appOpenAd.setFullScreenContentCallback(new AppOpenFullScreenCallback(this, callback, scene, transactionId, appOpenAd));

        // Set on paid event listener
        appOpenAd.setOnPaidEventListener(new AppOpenPaidEventListener(this, appOpenAd, scene, transactionId));

        // Show ad
        appOpenAd.show(activity);
    }
}
