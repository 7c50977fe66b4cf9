/*
 * Keeps at most one preloaded AdMob interstitial and shows it on demand. doLoadAd only sends a
 * request when all of these pass: config, readiness, a 60-second in-flight window, foreground
 * state, enablement and a held Activity. It then records lastRequestTime and starts a performance
 * trace. InterstitialLoadCallback later either fills interstitialAd and lastLoadTime, or clears
 * lastRequestTime and schedules a retry through retryPolicy. showAd takes the cached ad out of the
 * field and attaches callbacks that forward to the caller and the listener registry. It starts a
 * new load once the ad is dismissed or fails to show.
 */
package adapter.admob;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.firebase.perf.metrics.Trace;

import ads.mediation.ActivityHolder;
import ads.mediation.AdListener2;
import ads.mediation.AdListenerRegistry;
import ads.mediation.AdManager;
import ads.mediation.AdRetryHelper;
import ads.mediation.AppForeground;
import ads.mediation.AdUnitConfig;
import ads.mediation.TimeUtils;

import dravovex.AdDirector;

import app.lifecycle2.Logger2;

import adtype.AdType;

import perf.PerfTracer;

import java.util.List;
import java.util.UUID;

public final class AdmobInterstitialAdProvider implements AdManager.InterstitialProvider {

    /**
     * The single cached ad. InterstitialLoadCallback sets it on success; it is cleared when taken
     * for showing, on dismissal, on show failure and on load failure.
     */
    public InterstitialAd interstitialAd;

    /**
     * elapsedRealtime of the pending request, or 0 when none is in flight. A nonzero value less
     * than 60 s old blocks new loads.
     */
    public long lastRequestTime;
    /**
     * elapsedRealtime at which interstitialAd was stored. isReady uses it for the expiry check.
     */
    public long lastLoadTime;

    public final Context context;

    @NonNull
    public final AdRetryHelper retryPolicy;
    public final AdManager adsManager;

    public static final Logger2 LOG = new Logger2("AdmobInterstitialAdProvider");

    /**
     * A new trace is started for each request in doLoadAd and replaces the previous one.
     * InterstitialLoadCallback stops it only on success.
     */
    public Trace loadTrace;

    public AdmobInterstitialAdProvider(@NonNull Context context) {
        this.context = context.getApplicationContext();
        this.adsManager = AdManager.getInstance();
        retryPolicy = new AdRetryHelper();
    }

    @Override
    public final boolean isReady() {
        if (interstitialAd == null) {
            return false;
        }

        // A cached ad counts as ready only while TimeUtils.isNotExpired(4, lastLoadTime) holds. A
        // stale ad is reported not ready but stays in the field until a new load overwrites it.
        return TimeUtils.isNotExpired(4, lastLoadTime);
    }

    @Override
    public final void showAd(@NonNull Activity activity, @NonNull String scene, @Nullable AdManager.AdCallback callback) {
        if (!AdDirector.canShowAd(adsManager.enablementChecker.context, AdType.Interstitial, scene)) {
            LOG.info("Skip showAd, should not show");
            if (callback != null) {
                callback.onAdFailedToShow();
            }
            return;
        }
        if (!isReady()) {
            LOG.error("Interstitial Ad is not ready, fail to to show", null);
            if (callback != null) {
                callback.onAdFailedToShow();
            }
            return;
        }
        // The ad is moved out of the field before showing. A second showAd call, or isReady, then
        // finds nothing cached, and this provider cannot show the same ad twice.
        InterstitialAd ad = this.interstitialAd;
        this.interstitialAd = null;
        // A fresh id is made for each show. It ties this show's paid, click, close and impression
        // events together.
        final String requestId = UUID.randomUUID().toString();
        ad.setOnPaidEventListener(new InterstitialPaidListener(this, ad, scene, requestId));
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public final void onAdClicked() {
                LOG.info("==> onAdClicked");
                List<AdListener2> listeners = (List) AdListenerRegistry.instance.listeners;
                if (!listeners.isEmpty()) {
                    for (AdListener2 listener : listeners) {
                        AdListener2 o = listener;
                        o.onAdClicked(AdType.Interstitial, scene, requestId);
                    }
                }
            }

            @Override
            public final void onAdDismissedFullScreenContent() {
                LOG.info("==> onAdDismissedFullScreenContent");
                if (callback != null) {
                    callback.onAdClosed();
                }
                interstitialAd = null;
                List<AdListener2> listeners = (List) AdListenerRegistry.instance.listeners;
                if (!listeners.isEmpty()) {
                    for (AdListener2 listener : listeners) {
                        AdListener2 o = listener;
                        o.onAdClosed(AdType.Interstitial, scene, requestId);
                    }
                }
                doLoadAd();
            }

            @Override
            public final void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                LOG.info("==> onAdFailedToShowFullScreenContent, errorCode: " + adError.getCode() + ", msg: " + adError.getMessage());
                if (callback != null) {
                    AdValueReporter.reportShowFailure(ad.getResponseInfo());
                    callback.onAdFailedToShow();
                }
                interstitialAd = null;
                doLoadAd();
            }

            @Override
            public final void onAdShowedFullScreenContent() {
                LOG.info("==> onAdShowedFullScreenContent, ad source name: " + AdUtils.getAdSourceName(ad.getResponseInfo()));
                if (callback != null) {
                    callback.onAdShowed();
                }
                List<AdListener2> listeners = (List) AdListenerRegistry.instance.listeners;
                if (!listeners.isEmpty()) {
                    for (AdListener2 listener : listeners) {
                        AdListener2 o = listener;
                        o.onAdImpression(AdType.Interstitial, scene, requestId);
                    }
                }
            }
        });
        ad.show(activity);
    }

    @Override
    public final void pauseLoad() {
        LOG.info("==> pauseLoadAd");
        retryPolicy.reset();
    }

    @Override
    public final void resumeLoad() {
        LOG.info("==> resumeLoadAd");
        if (isReady()) {
            LOG.info("Is ready or loading, no need to load ad");
            return;
        }
        long requestTime = lastRequestTime;
        // Example: with lastRequestTime 100000 and now 130000, the gap is 30000 < 60000, so the
        // request counts as still loading and nothing is sent. At 170000 the gap is 70000 and
        // loadAd runs.
        if (requestTime > 0 && SystemClock.elapsedRealtime() - requestTime < 60000) {
            LOG.info("Is ready or loading, no need to load ad");
        } else {
            loadAd();
        }
    }

    public final void doLoadAd() {
        LOG.info("==> doLoadAd, retriedTimes: " + retryPolicy.retryTimes);
        AdUnitConfig config = adsManager.config;
        if (config == null) {
            return;
        }
        String str = config.interstitialAdUnitId;
        if (TextUtils.isEmpty(str)) {
            LOG.info("InterstitialAdUnitId is empty, do not load");
            return;
        }
        if (isReady()) {
            LOG.info("Skip loading, already loaded");
            return;
        }
        long requestTime = lastRequestTime;
        // This is the same 60 s window as in resumeLoad. Both load callbacks reset lastRequestTime
        // to 0, which opens the window early.
        if (requestTime > 0 && SystemClock.elapsedRealtime() - requestTime < 60000) {
            LOG.info("Skip loading, already loading");
            return;
        }
        // When backgroundLoadEnabled is false, loads happen only while the app is in the
        // foreground.
        if (!config.backgroundLoadEnabled && !AppForeground.isForeground()) {
            LOG.info("Skip loading, not foreground");
            return;
        }
        if (!adsManager.enablementChecker.isAdEnabled()) {
            LOG.info("Skip loading, should not load");
            return;
        }
        // InterstitialAd.load needs the held Activity, so no load runs until one is held.
        Activity activity = ActivityHolder.getInstance().activity;
        if (activity == null) {
            LOG.info("HeldActivity is empty, do not load");
            return;
        }
        // The time is stamped before the request goes out, so a second doLoadAd within 60 s is
        // skipped while this one is pending.
        lastRequestTime = SystemClock.elapsedRealtime();
        AdRequest.Builder builder = new AdRequest.Builder();
        AdUtils.configureRequest(builder);
        InterstitialAd.load(activity, str, builder.build(), new InterstitialLoadCallback(this));

        // The trace starts after load is called and overwrites any trace from an earlier request.
        PerfTracer perfTracer = PerfTracer.getInstance();
        this.loadTrace = perfTracer.newTrace("AdmobInterstitialAdLoad");
        this.loadTrace.start();
    }

    @Override
    public final void loadAd() {
        retryPolicy.reset();
        doLoadAd();
    }
}
