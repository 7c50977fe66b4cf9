/*
 * Keeps at most one preloaded AdMob native ad, hands it to a presenter on demand, then immediately
 * starts loading the next one. doLoadAd guards each load behind config, ad unit, freshness,
 * in-flight, foreground, policy and held-activity checks. A successful load stores the ad together
 * with its NativeAdListener and notifies registered listeners, while a failure goes through
 * NativeAdListener back into the retry scheduler. loadingStartedAt is the in-flight marker:
 * nonzero and under 60 seconds old means a request is pending, and both the success and failure
 * paths reset it to 0.
 */
package ads.admob2;

import android.app.Activity;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.velvotra.core.AdRequestConfig;
import com.velvotra.core.AdsAppStateController;
import com.velvotra.core.AdsManager;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import java.util.ArrayList;

import ads.AdActivityHolder;
import ads.AdRetryHelper;
import ads.AdsConfig;
import ads.AdsUtils;
import ads2.AdLoadPolicy;
import app.lifecycle2.Logger2;
import adtype.AdType;

public final class NativeAdProvider implements AdsManager.NativeAdProvider {
    public static final Logger2 LOG = new Logger2("AdmobNativeAdProvider");

    public final AdsManager adsManager;
    public final AdRequestConfig callbacks;
    public NativeAd nativeAd;
    public @NonNull
    final AdRetryHelper retryScheduler;
    /**
     * Elapsed-realtime millis when the pending request began, 0 when none is pending; a start
     * older than 60 seconds counts as abandoned, so a lost callback cannot block loading for good.
     */
    public long loadingStartedAt;
    /**
     * Elapsed-realtime millis of the last successful load, passed to AdsUtils.isWithinFourHours by
     * isLoaded to decide whether the held ad is still usable.
     */
    public long loadedAt;
    /**
     * Listener of the request that produced nativeAd; it is set and cleared together with nativeAd
     * and handed to the presenter alongside it.
     */
    public AdInfoListener info;

    public NativeAdProvider(AdRequestConfig callbacks) {
        adsManager = AdsManager.getInstance();
        this.callbacks = callbacks;
        retryScheduler = new AdRetryHelper();
    }

    @Override
    public boolean isLoaded() {
        return nativeAd != null && AdsUtils.isWithinFourHours(loadedAt);
    }

    @Override
    public void setPresenter(AdsManager.NativeAdPresenter2 presenter) {
        // With no ad, or a presenter that is not a BaseNativeAd, the cached ad stays in place for
        // a later presenter.
        if (nativeAd == null) {
            return;
        }

        if (!(presenter instanceof AdsManager.BaseNativeAd)) {
            return;
        }
        ((AdsManager.BaseNativeAd<?, ?, ?>) presenter).onLoaded(nativeAd, null, (NativeAdListener) info);

        // The ad now belongs to the presenter, so both fields are cleared before reloading;
        // otherwise isLoaded would still be true and doLoadAd would skip the new request.
        nativeAd = null;
        info = null;

        doLoadAd();
    }

    @Override
    public void pause2() {
        LOG.debug("==> pauseLoadAd");

        // Only the retry state is reset; a request already in flight is not cancelled and its
        // callbacks still update this provider.
        retryScheduler.reset();
    }

    @Override
    public void resume2() {
        LOG.debug("==> resumeLoadAd");

        if (!isLoaded() && !(loadingStartedAt > 0 && (SystemClock.elapsedRealtime() - loadingStartedAt) < 60 * 1000)) {
            loadAd();
        } else {
            LOG.debug("Is ready or loading, no need to load ad");
        }
    }

    @Override
    public void loadAd() {
        // A direct load starts the retry count from zero, unlike the failure path, which calls
        // doLoadAd without resetting.
        retryScheduler.reset();
        doLoadAd();
    }

    public void doLoadAd() {
        LOG.debug("==> doLoadAd, retriedTimes: " + retryScheduler.retryCount);

        AdsConfig config = adsManager.config;
        if (config == null) {
            return;
        }

        String nativeAdUnitId = config.nativeAdUnitId;
        if (TextUtils.isEmpty(nativeAdUnitId)) {
            LOG.debug("NativeAdUnitId is empty, do not load");
            return;
        }

        if (isLoaded()) {
            LOG.debug("Skip loading, already loaded");
            return;
        }

        if (loadingStartedAt > 0 && (SystemClock.elapsedRealtime() - loadingStartedAt) < 60 * 1000) {
            LOG.debug("Skip loading, already loading");
            return;
        }

        if (!config.backgroundLoading && !AdsAppStateController.isAppInForeground()) {
            LOG.debug("Skip loading, not foreground");
            return;
        }

        if (!((AdLoadPolicy) adsManager.adsContext).shouldLoad(AdType.Native)) {
            LOG.debug("Skip loading, should not load");
            return;
        }

        Activity activity = AdActivityHolder.getInstance().activity;
        if (activity == null) {
            LOG.debug("HeldActivity is empty, do not load");
            return;
        }

        // Marked before the request is built, so any further call while this one is pending stops
        // at the 60-second in-flight check.
        loadingStartedAt = SystemClock.elapsedRealtime();
        // Reached only when an ad is still held but isLoaded rejected its loadedAt, so the stale
        // ad is destroyed before a new one replaces it.
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }

        NativeAdListener adListener = new NativeAdListener(this);

        AdLoader.Builder builder = new AdLoader.Builder(activity, nativeAdUnitId)
                .forNativeAd(nativeAd -> {
                    NativeAdProvider.this.nativeAd = nativeAd;
                    NativeAdProvider.this.info = adListener;

                    retryScheduler.reset();
                    NativeAdProvider.this.loadedAt = SystemClock.elapsedRealtime();
                    NativeAdProvider.this.loadingStartedAt = 0;

                    ArrayList<AdsManager.AdsListener> listeners = callbacks.listeners;
                    if (!listeners.isEmpty()) {
                        for (AdsManager.AdsListener listener : listeners) {
                            listener.onAdLoaded();
                        }
                    }
                })
                .withAdListener(adListener);

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .build();
        builder.withNativeAdOptions(adOptions);

        AdLoader adLoader = builder.build();
        adLoader.loadAd(AdmobContentUrlHelper.createAdRequest());
    }

    /**
     * Placement and scene both start null, and NativeAdListener forwards no impression, click or
     * close events until a placement is set.
     */
    public static class AdInfoListener extends AdListener {
        public String adPlacement = null;
        public String adScene = null;
    }
}
