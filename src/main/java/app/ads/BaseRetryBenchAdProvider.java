/*
 * Drives the load and show cycle of one bench ad, logged as an interstitial or app-open placement.
 * Subclasses supply the backend, the actual load and show, and a state reset; this class tracks
 * when the ad loaded, refuses a new load within a minute of the last start, and hands each load to
 * a BackgroundTask on a new thread. show wraps the subclass's show in a listener that reports to
 * the caller and to every registered AdListener2, clears showPending, and reloads when the config
 * flag ad_closed is true. A two-second DelayedAdTask fails the show if no callback cleared
 * showPending.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ads.mediation.AdListener2;
import ads.mediation.AdListenerRegistry;
import ads.mediation.AdRetryHelper;
import ads.mediation.TimeUtils;
import adtype.AdType;

import app.lifecycle2.Logger2;
import app.lifecycle2.MainThreadHandler;
import app.remoteconfig.JsonConfig;

import download.BackgroundTask;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.UUID;

public abstract class BaseRetryBenchAdProvider<PARAM> extends BaseAdProvider {
    public static final Logger2 LOG = new Logger2("BaseRetryBenchAdProvider");
    /**
     * Time of the last successful load, 0 while none; isLoaded counts it as fresh only while
     * TimeUtils.isWithin(12, loadedAt) holds.
     */
    public long loadedAt;
    /**
     * elapsedRealtime in ms when the last load started; loadAd uses it to refuse a new load within
     * 60000 ms of the last.
     */
    public long loadStartTime;
    public final PARAM param;
    /**
     * Set when show hands off to showInternal; onAdShowed, onAdShowFailed and the timeout act only
     * while it is set, so the first of them to run wins.
     */
    public boolean showPending;
    /**
     * Random id, assigned at construction, passed to every AdListener2 callback.
     */
    public String requestId = UUID.randomUUID().toString();

    /**
     * Retry state; startLoading and stopLoading reset it, and AdLoadErrorListener logs its
     * retryTimes.
     */
    @NonNull
    public final AdRetryHelper throttle = new AdRetryHelper();

    public BaseRetryBenchAdProvider(@NonNull String str, @NonNull Serializable serializable) {
        super(str);
        this.param = (PARAM) serializable;
    }

    /** What a bench provider's ad reports while it shows. */
    public interface AdShowListener {
        void onAdDismissed();

        void onAdShowFailed(int code, @NonNull String message);

        void onAdShowed();
    }

    @NonNull
    public abstract AdProviderCallback getProvider();

    /**
     * Performs the actual load of obj, reporting failures through the given AdLoadErrorListener,
     * which counts down its latch.
     */
    public abstract void loadInternal(@NonNull Object obj, @NonNull AdLoadErrorListener adLoadErrorListener);

    /**
     * Called by the show timeout after the caller is told of the failure and before any reload.
     */
    public abstract void resetState();

    /**
     * Must end by calling one of the listener's methods; otherwise the two-second timeout reports
     * the show as failed.
     */
    public abstract void showInternal(Context context, String str, @NonNull AdShowListener adShowListener);

    @Override
    public boolean isLoaded() {
        long j = loadedAt;
        return j > 0 && TimeUtils.isWithin(12, j);
    }

    /**
     * Fails through the callback when no fresh ad is loaded or the context is not an Activity;
     * neither path sets showPending or posts the timeout.
     */
    @Override
    public final void show(@NonNull Context context, @NonNull String str, @Nullable final AdShowCallback adShowCallback) {
        logDebug("showAd, scene: " + str);
        if (!isLoaded()) {
            logError("Ad not ready, cancel to show ad");
            if (adShowCallback != null) adShowCallback.onAdShowFailed();
        } else if (!(context instanceof Activity)) {
            logError("context is not activity, cancel to show ad");
            if (adShowCallback != null) adShowCallback.onAdShowFailed();
        } else {
            final BaseRetryBenchAdProvider baseRetryBenchAdProvider = this;
            final String str2 = str;
            baseRetryBenchAdProvider.showInternal(context, str, new AdShowListener() {
                // Unlike the other two callbacks this ignores showPending, so a dismissal after
                // the timeout still reaches the caller and the listeners.
                public final void onAdDismissed() {
                    baseRetryBenchAdProvider.logDebug("onAdDismissed, param: " + baseRetryBenchAdProvider.param);
                    if (adShowCallback != null) adShowCallback.onAdClosed();
                    baseRetryBenchAdProvider.showPending = false;
                    // A reload happens only when the config exists and its ad_closed flag is true;
                    // a null config means no reload.
                    JsonConfig jsonConfig = BenchConfigManager.getInstance().config;
                    if (jsonConfig != null ? jsonConfig.getBoolean("ad_closed") : false) {
                        baseRetryBenchAdProvider.loadAd();
                    } else {
                        BaseRetryBenchAdProvider.LOG.debug("Should not load ad after onAdDismissed by config: shouldAutoLoadAfterAdClosed");
                    }
                    // Every registered AdListener2 hears of the dismissal with the placement, the
                    // show scene and this provider's requestId.
                    ArrayList arrayList = AdListenerRegistry.instance.listeners;
                    if (!arrayList.isEmpty()) {
                        int size = arrayList.size();
                        for (int i = 0; i < size; i++) {
                            ((AdListener2) arrayList.get(i)).onAdDismissed(baseRetryBenchAdProvider.getPlacement(), str2, baseRetryBenchAdProvider.requestId);
                        }
                    }
                }

                // Ignored once showPending is cleared, so a failure after onAdShowed or the
                // timeout has no effect; this callback does not notify AdListener2 listeners.
                public final void onAdShowFailed(int i, @NonNull String str) {
                    baseRetryBenchAdProvider.logDebug("onAdShowFailed, param: " + baseRetryBenchAdProvider.param + ", code: " + i + ", message: " + str);
                    if (baseRetryBenchAdProvider.showPending) {
                        if (adShowCallback != null) adShowCallback.onAdShowFailed();
                        baseRetryBenchAdProvider.showPending = false;
                        JsonConfig jsonConfig = BenchConfigManager.getInstance().config;
                        if (jsonConfig != null ? jsonConfig.getBoolean("ad_closed") : false) {
                            baseRetryBenchAdProvider.loadAd();
                        } else {
                            BaseRetryBenchAdProvider.LOG.debug("Should not load ad after onAdShowFailed by config: shouldAutoLoadAfterAdClosed");
                        }
                    }
                }

                // The caller hears of the show once, but registered listeners are told each time
                // this fires.
                public final void onAdShowed() {
                    baseRetryBenchAdProvider.logDebug("onAdShowed, " + baseRetryBenchAdProvider.param);
                    if (baseRetryBenchAdProvider.showPending) {
                        if (adShowCallback != null) adShowCallback.onAdShown();
                        baseRetryBenchAdProvider.showPending = false;
                    }
                    ArrayList arrayList = AdListenerRegistry.instance.listeners;
                    if (!arrayList.isEmpty()) {
                        int size = arrayList.size();
                        for (int i = 0; i < size; i++) {
                            ((AdListener2) arrayList.get(i)).onAdShown(baseRetryBenchAdProvider.getPlacement(), str2, baseRetryBenchAdProvider.requestId);
                        }
                    }
                }
            });
            showPending = true;
            // The Handler posts on the calling thread's Looper; after 2000 ms, DelayedAdTask type
            // 0 fails the show and resets state if showPending is still set.
            new Handler().postDelayed(new DelayedAdTask(0, this, adShowCallback), 2000);
        }
    }

    /**
     * Resets retry state, then loads now, or, when the backend is not ready, asks it to get ready;
     * ShowAdCloseCallback calls loadAd when its onClosed fires.
     */
    @Override
    public final void startLoading() {
        logDebug("startLoadingAds");
        throttle.reset();
        if (!getProvider().isReady()) {
            logDebug("Ads not init, init ads first");
            getProvider().loadAd(MainThreadHandler.instance, new ShowAdCloseCallback(this));
            return;
        }
        loadAd();
    }

    @Override
    public final void stopLoading() {
        // Only resets retry state; nothing here stops a load already running on its thread.
        logDebug("stopLoadingAds");
        throttle.reset();
    }

    /**
     * Any type other than Interstitial maps to AppOpen, so logs and listeners see just these two.
     */
    public final AdType getPlacement() {
        return getAdType() == AdType.Interstitial ? AdType.Interstitial : AdType.AppOpen;
    }

    public final void logDebug(@NonNull String str) {
        LOG.debug("[" + getPlacement().getName() + "] " + str);
    }

    public final void logError(@NonNull String str) {
        LOG.error("[" + getPlacement().getName() + "] " + str, null);
    }

    /**
     * Skips when a fresh ad is present; otherwise clears loadedAt so isLoaded reads false during
     * the new load.
     */
    public final void loadAd() {
        if (isLoaded()) {
            logDebug("Already loaded, cancel loadAd");
        } else {
            this.loadedAt = 0;
            StringBuilder sb = new StringBuilder();
            sb.append("mLoadTime: ");
            sb.append(this.loadStartTime);
            sb.append(", interval: ");
            sb.append(SystemClock.elapsedRealtime() - this.loadStartTime);
            logDebug(sb.toString());
            // A load started less than a minute ago is still considered in progress
            if (this.loadStartTime <= 0 || SystemClock.elapsedRealtime() - this.loadStartTime >= 60000) {
                // Example: a load started at 10000 ms blocks new ones until elapsedRealtime
                // reaches 70000; a zero loadStartTime allows a load at once.
                this.loadStartTime = SystemClock.elapsedRealtime();
                // new Handler() binds to the calling thread's Looper, so loadAd must run on a
                // thread that has one; the BackgroundTask gets it along with this provider.
                Handler handler = new Handler();
                new Thread(new BackgroundTask(2, this, handler)).start();
            } else {
                logDebug("Is loading ad, pass");
            }
        }
    }
}
