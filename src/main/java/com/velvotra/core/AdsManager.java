/*
 * Coordinates one mediation provider and its five ad formats (banner, interstitial, rewarded
 * interstitial, app open, native) behind a single process-wide instance. Initialization waits
 * until both appReady and loadingStarted are true. startLoading sets loadingStarted and then calls
 * initializeIfNeeded, which hooks app background and foreground changes to pause and resume
 * loading, reloads all formats when a network becomes available, configures the provider and
 * starts its preload with an InitCallback. Until initialized is true, native and banner requests
 * get pending wrappers queued in pendingAds instead of real presenters.
 */
package com.velvotra.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkRequest;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.ads.AudienceNetworkAds;

import java.util.ArrayList;
import java.util.UUID;

import ads.AdActivityHolder;
import ads.AdLoadCondition;
import ads.AdsConfig;
import ads.InitCallback;
import ads.mediation.AdLayoutConfig;
import ads2.AdLoadPolicy;
import ads2.AdManager;
import adtype.AdType;
import admodel.IlrdInfo;
import app.titlebar.DispatchTask;
import app.lifecycle2.Logger2;

public final class AdsManager {
    /**
     * Must be set before initializeIfNeeded gets past its checks, because the connectivity service
     * is read from it without a null check.
     */
    @Nullable
    public Application application;
    /**
     * Null-checked in updateConfig, but initializeIfNeeded and createNativeAd call it directly, so
     * it must be set before loading starts.
     */
    @Nullable
    public AdProvider provider;
    /**
     * Cast to AdLoadPolicy in isAdTypeReady, initializeIfNeeded and createBannerPresenter, so any
     * value stored here must be of that type or those calls throw ClassCastException.
     */
    @Nullable
    public AdLoadCondition adsContext;
    /**
     * Read without null checks by initializeIfNeeded and by the create methods once initialized;
     * only isAdTypeReady and the show methods handle null.
     */
    @Nullable
    public AdsConfig config;
    /**
     * Chooses between pending wrappers and real presenters, and gates the full pause, the resume
     * and the network reload; volatile so a write from any thread is seen by the main-thread
     * callbacks that read it.
     */
    public volatile boolean initialized = false;
    /**
     * Both flags must be true before initializeIfNeeded does anything, so whichever is set last
     * decides when initialization happens.
     */
    public volatile boolean appReady = false;
    public volatile boolean loadingStarted = false;
    public boolean debugEnabled = false;
    public boolean consentEnabled = false;

    /**
     * Bound to the main looper so that the work triggered by network callbacks, which the system
     * delivers on its own thread, runs on the main thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * loadAds, resumeLoadAds and the background listener dereference the five format objects
     * without null checks, so all of them must be assigned before those run; only the ready and
     * show methods tolerate null.
     */
    public InterstitialAd2 interstitialAd;
    public RewardedInterstitialAd2 rewardedInterstitialAd;
    public AppOpenAd2 appOpenAd;
    public NativeAdProvider nativeAdProvider;
    public BannerAd2 bannerAd;

    public BannerPresenterFactory bannerPresenterFactory;

    /**
     * Holds the registered AdsListener objects in its items list, which addListener keeps free of
     * duplicates.
     */
    public final AdRequestConfig listeners = new AdRequestConfig();
    /**
     * Queues the native and banner wrappers handed out before initialization.
     */
    public final AdViewManager pendingAds = new AdViewManager();

    public static final Logger2 LOG = Logger2.create(AdsManager.class);

    public static volatile AdsManager instance;

    /**
     * Resumes the formats in the same order the background listener pauses them: banner,
     * interstitial, rewarded, app open, native.
     */
    public static void resumeLoadAds(AdsManager manager) {
        LOG.debug("==> resumeLoadAds");
        manager.bannerAd.resume2();
        manager.interstitialAd.resume2();
        manager.rewardedInterstitialAd.resume2();
        manager.appOpenAd.resume2();
        manager.nativeAdProvider.resume2();
    }

    /**
     * Double-checked locking: the volatile field makes the fast path safe to read, and the lock
     * ensures only one instance is ever built.
     */
    public static AdsManager getInstance() {
        if (instance == null) {
            synchronized (AdsManager.class) {
                if (instance == null) {
                    AdsManager obj = new AdsManager();
                    instance = obj;
                }
            }
        }
        return instance;
    }

    /**
     * elapsedRealtime is monotonic and keeps counting during deep sleep, so differences taken
     * against it are not affected by wall-clock changes.
     */
    public static void recordStartTime() {
        BackToFrontAdController backToFrontAdController = BackToFrontAdController.getInstance();
        backToFrontAdController.lastBackToFrontTime = SystemClock.elapsedRealtime();
    }

    /**
     * contains uses equals, so adding the same listener twice keeps one entry; the check is a
     * linear scan.
     */
    public final void addListener(AdsListener adListener) {
        ArrayList<AdsListener> list = listeners.items;
        if (!list.contains(adListener)) {
            list.add(adListener);
        }
    }

    /**
     * The config is always stored; if no provider is set yet, initializeIfNeeded later applies the
     * mute and personalization values from this same config.
     */
    public final void updateConfig(@NonNull AdsConfig adConfig) {
        this.config = adConfig;
        AdProvider adProvider = this.provider;
        if (adProvider != null) {
            adProvider.setMute(adConfig.mute);
            // The personalization setter receives disableBackupAdLoading, the same pairing
            // initializeIfNeeded uses.
            this.provider.setPersonalizedAds(this.config.disableBackupAdLoading);
        }
    }

    /**
     * All three checks must pass: a load context exists, AdManager allows the type for scene str,
     * and the config has a non-empty unit id for the type. For example, an allowed scene with an
     * empty interstitial id still gives false.
     */
    public final boolean isAdTypeReady(@NonNull AdType adType, @NonNull String str) {
        AdLoadCondition adContext = this.adsContext;
        if (adContext == null) {
            return false;
        }
        if (!AdManager.shouldShowAd(((AdLoadPolicy) adContext).application, adType, str)) {
            return false;
        }
        AdsConfig adsConfig = this.config;
        return adsConfig != null && !TextUtils.isEmpty(adsConfig.getAdUnitId(adType));
    }

    public final void startLoading(Activity activity) {
        // The log reads the activity's class before any check, so activity must be non-null.
        LOG.debug("==> startLoading, heldActivity: " + activity.getClass().getSimpleName());

        if (this.loadingStarted) {
            return;
        }
        // An activity is stored only when the holder is empty; one already held is kept.
        if (AdActivityHolder.getInstance().activity == null) {
            AdActivityHolder.getInstance().activity = activity;
        }
        // Set before initializeIfNeeded so that repeat calls return early. If appReady is still
        // false, initialization is skipped and startLoading will not retry, so initializeIfNeeded
        // must be called again once appReady is set.
        this.loadingStarted = true;
        initializeIfNeeded();
    }

    /**
     * Nothing records that the body has run, so each call that passes both checks registers
     * another app-state listener and network callback and repeats the provider setup.
     */
    public final void initializeIfNeeded() {
        LOG.debug("==> doInitializeIfNeeded");

        if (!this.appReady) {
            return;
        }
        if (!this.loadingStarted) {
            return;
        }

        AdsAppStateController appStateController = AdsAppStateController.getInstance();
        // Once initialized, these callbacks pause or resume all five formats. The banner is then
        // paused or resumed again even before initialization, because this method starts the
        // banner loading whether or not initialized is set.
        AdsAppStateController.AppStateListener appStateListener = new AdsAppStateController.AppStateListener() {

            @Override
            public final void onBackground() {
                LOG.debug("==> onAppGoBackground");
                if (AdsManager.this.initialized) {
                    LOG.info("Pause ads loading");
                    AdsManager manager = AdsManager.this;
                    LOG.debug("==> pauseLoadAds");
                    manager.bannerAd.pause2();
                    manager.interstitialAd.pause2();
                    manager.rewardedInterstitialAd.pause2();
                    manager.appOpenAd.pause2();
                    manager.nativeAdProvider.pause2();
                }

                AdsManager.this.bannerAd.pause2();
            }

            @Override
            public final void onForeground() {
                LOG.debug("==> onAppGoForeground");
                if (AdsManager.this.initialized) {
                    LOG.info("Resume ads loading");
                    AdsManager.resumeLoadAds(AdsManager.this);
                }
                AdsManager.this.bannerAd.resume2();
            }
        };

        appStateController.listeners.add(appStateListener);
        Application app = application;
        // "connectivity" is the value of Context.CONNECTIVITY_SERVICE; application must be
        // non-null here.
        final ConnectivityManager connectivityManager = (ConnectivityManager) app.getSystemService("connectivity");
        // A request left at the builder's defaults; onAvailable runs for each matching network
        // that becomes available, so the reload can happen several times.
        final NetworkRequest request = new NetworkRequest.Builder().build();

        // Registration errors, such as a SecurityException when the network-state permission is
        // missing, are logged and initialization continues without network-driven reloads.
        try {
            ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {
                @Override
                public final void onAvailable(@NonNull Network network) {
                    LOG.debug("==> onNetworkAvailable");
                    // The reload is posted to mainHandler, so initialized is checked when the task
                    // runs on the main thread, not when the system calls back.
                    AdsManager.this.mainHandler.post(() -> {
                        // A regained network reloads the ad slots once the mediation is up.
                        if (AdsManager.this.initialized) {
                            AdsManager.this.loadAds();
                        }
                    });
                }
            };

            connectivityManager.registerNetworkCallback(request, networkCallback);
        } catch (Exception e) {
            LOG.error(null, e);
        }

        // Taken just before the SDK and provider startup and passed, with this manager, to
        // InitCallback.
        long startInitAt = SystemClock.elapsedRealtime();
        // Needs adsContext to be an AdLoadPolicy; Audience Network is initialized with that
        // policy's application before the provider is configured.
        Context context = ((AdLoadPolicy) this.adsContext).application;

        AudienceNetworkAds.initialize(context);
        // Debug mode is set before start2, and consent, mute and personalization after it; config
        // must be non-null at this point.
        provider.setDebugMode(debugEnabled);
        provider.start2();
        provider.setConsentEnabled(consentEnabled);
        provider.setMute(config.mute);
        provider.setPersonalizedAds(config.disableBackupAdLoading);

        InitCallback initCallback = new InitCallback(this, startInitAt);
        // mediationAppId may be null, which the nullable preload parameter allows.
        provider.preload(config.mediationAppId, initCallback);

        // The banner starts loading here, without waiting for initialized.
        this.bannerAd.loadAd();
    }

    /**
     * Returns false while the format object is not assigned.
     */
    public final boolean isInterstitialReady() {
        LoadableAd ad = this.interstitialAd;
        return ad != null && ad.isLoaded();
    }

    public final boolean isRewardedInterstitialReady() {
        LoadableAd ad = this.rewardedInterstitialAd;
        return ad != null && ad.isLoaded();
    }

    /**
     * Called from the network callback once initialized; asks each of the five formats in turn to
     * load.
     */
    public final void loadAds() {
        LOG.debug("==> loadAds");
        this.bannerAd.loadAd();
        this.interstitialAd.loadAd();
        this.rewardedInterstitialAd.loadAd();
        this.appOpenAd.loadAd();
        this.nativeAdProvider.loadAd();
    }

    @Nullable
    public final NativeAdPresenter2 createNativeAd(@NonNull NativeAdLoadedListener nativeAdLoadedListener) {
        if (!this.initialized) {
            LOG.debug("Ads is not initialized, create PendingNativeAdPresenter");
            AdViewManager pendingAds = this.pendingAds;
            AdViewManager.BannerAdWrapper wrapper = new AdViewManager.BannerAdWrapper(pendingAds, nativeAdLoadedListener);
            pendingAds.bannerAdWrappers.add(wrapper);
            return wrapper;
        }
        if (!TextUtils.isEmpty(config.nativeAdUnitId) && this.adsContext.shouldLoad(AdType.Native)) {
            BaseNativeAd<?, ?, ?> baseNativeAdPresenter = this.provider.getNativeAd();
            // Must be set before the load is dispatched, because BaseNativeAd.onLoaded calls
            // loadedListener without a null check.
            baseNativeAdPresenter.loadedListener = nativeAdLoadedListener;
            // The DispatchTask is posted rather than run inline, so the caller gets the presenter
            // back before the task runs.
            this.mainHandler.post(new DispatchTask(2, this, baseNativeAdPresenter));
            return baseNativeAdPresenter;
        }
        return null;
    }

    /**
     * Before initialization, returns a queued pending wrapper. After it, returns a factory
     * presenter only if a banner unit id exists, the context allows banner loads and AdManager
     * allows scene str. Otherwise a non-null listener gets onBannerDismissed and the method
     * returns null.
     */
    public final BannerPresenter createBannerPresenter(Activity activity, ViewGroup viewGroup, String str, @Nullable BannerListener bannerListener) {
        if (!initialized) {
            LOG.debug("Ads is not initialized, create PendingBannerAdPresenter");
            AdViewManager pendingAds = this.pendingAds;
            AdViewManager.ActivityAdWrapper activityAdWrapper = new AdViewManager.ActivityAdWrapper(pendingAds, activity, viewGroup, str, bannerListener);
            pendingAds.activityAdWrappers.add(activityAdWrapper);
            return activityAdWrapper;
        }
        if (!TextUtils.isEmpty(config.bannerAdUnitId) && adsContext.shouldLoad(AdType.Banner) && AdManager.shouldShowAd(((AdLoadPolicy) adsContext).application, AdType.Banner, str)) {
            return this.bannerPresenterFactory.createPresenter(activity, viewGroup, str, bannerListener);
        }
        if (bannerListener != null) {
            bannerListener.onBannerDismissed();
        }
        return null;
    }

    /**
     * A missing config or interstitial object reports onInterstitialFailed to a non-null listener;
     * otherwise the interstitial object decides whether it can show.
     */
    public final void showInterstitial(@NonNull Activity activity, @NonNull final String entryName, @Nullable final InterstitialAdListener adListener) {
        AdsConfig adsConfig = this.config;
        if (adsConfig == null) {
            if (adListener != null)
                adListener.onInterstitialFailed();
            return;
        }
        if (this.interstitialAd != null) {
            this.interstitialAd.show(activity, entryName, adListener);
        } else {
            if (adListener != null)
                adListener.onInterstitialFailed();
        }
    }

    /**
     * Same checks as showInterstitial, but the listener is required and gets onRewardedFailed
     * directly.
     */
    public final void showRewardedInterstitial(@NonNull Activity activity, String str, @NonNull final RewardedAdListener rewardedAdListener) {
        if (this.config == null || this.rewardedInterstitialAd == null) {
            rewardedAdListener.onRewardedFailed();
            return;
        }

        this.rewardedInterstitialAd.show(activity, str, rewardedAdListener);
    }

    /**
     * Every callback has an empty default, so implementers override only the events they need.
     */
    public interface AdsListener {
        default void onAdLoadStarted(AdType adType, @NonNull String str, @NonNull String str2) {
        }

        default void onActivityChanged(@Nullable Activity activity) {
        }

        default void onAdLoadFailed(AdType adType, @NonNull String str, @NonNull String str2) {
        }

        default void onAdShowFailed(AdType adType, @NonNull String str, @NonNull String str2) {
        }

        default void onAdRevenue(IlrdInfo ilrdInfo) {
        }

        default void onAdLoaded() {
        }
    }

    /**
     * The load, pause and resume contract shared by all five formats, which loadAds and the
     * app-state listener drive together.
     */
    public interface LoadableAd {
        void loadAd();

        boolean isLoaded();

        void pause2();

        void resume2();
    }

    public interface AppOpenAd2 extends LoadableAd {
        void show(@NonNull Activity activity, @NonNull String entryName, @Nullable BannerAdListener adEventListener);
    }

    public interface BannerAd2 extends LoadableAd {
    }

    public interface InterstitialAd2 extends LoadableAd {
        void show(@NonNull Activity activity, @NonNull String entryName, @Nullable InterstitialAdListener adEventListener);
    }

    public interface RewardedInterstitialAd2 extends LoadableAd {
        void show(@NonNull Activity activity, @NonNull String entryName, @NonNull RewardedAdListener adListener);
    }

    public interface NativeAdProvider extends LoadableAd {
        void setPresenter(NativeAdPresenter2 nativeAdPresenter2);
    }

    public interface BannerPresenterFactory {
        BannerPresenter createPresenter(Activity activity, ViewGroup viewGroup, String str, @Nullable BannerListener bannerListener);
    }

    public interface BannerAdListener {

        default void onAdShowed() {
        }

        default void onAdClosed() {
        }

        default void onAdClicked() {
        }

        default void onBannerFailed() {
        }
    }

    public interface InterstitialAdListener {
        default void onAdClosed() {
        }

        default void onAdShowed() {
        }

        default void onInterstitialFailed() {
        }
    }

    public interface NativeAdShowListener {
        default void onAdShowed() {
        }

        default void onAdHidden() {
        }

        /** The ad could not be shown: the scene may not show ads, or no ad is ready. */
        default void onAdFailedToShow() {
        }
    }

    public interface BannerListener {
        /**
         * Defaults to no auto-refresh.
         */
        default boolean isAutoRefresh() {
            return false;
        }

        default void onAdShowed() {
        }

        default void onBannerDismissed() {
        }
    }

    public interface NativeAdLoadedListener {
        void onNativeAdLoaded();
    }

    public interface RewardedAdListener {
        default void onAdClosed() {
        }

        default void onUserEarnedReward() {
        }

        default void onRewardedResult(boolean isUserEarnedReward) {
        }

        default void onRewardedFailed() {
        }
    }

    public interface NativeAdPresenter2 {
        void show(@NonNull ViewGroup containerView, @NonNull AdLayoutConfig adStyle, @NonNull String adEntryName, NativeAdShowListener showListener);

        boolean isReady();

        void destroy();
    }

    public interface BannerPresenter {
        void resume();

        void pause();

        void destroy();
    }

    /**
     * NativeAd, NativeAdLoader and NativeAdListener are type variables, not classes; each subclass
     * picks the concrete types.
     */
    public abstract static class BaseNativeAd<NativeAd, NativeAdLoader, NativeAdListener> implements AdsManager.NativeAdPresenter2 {
        public NativeAdLoader nativeAdLoader;
        public NativeAdListener nativeAdListener;
        public NativeAd nativeAd;
        public AdsManager.NativeAdLoadedListener loadedListener;
        public boolean destroyed = false;
        public String requestId;

        @Override
        public final void show(@NonNull ViewGroup containerView, @NonNull AdLayoutConfig adStyle, @NonNull String adEntryName, AdsManager.NativeAdShowListener showListener) {
            doShow(containerView, adStyle, adEntryName, showListener);
        }

        /**
         * Casts to type variables are unchecked under erasure, so a wrong argument type fails only
         * later, where a subclass uses the field. Each load gets a new random requestId, and
         * loadedListener must already be set.
         */
        public final void onLoaded(@NonNull Object nativeAd, Object loader, Object listener) {
            this.requestId = UUID.randomUUID().toString();
            this.nativeAd = (NativeAd) nativeAd;
            this.nativeAdLoader = (NativeAdLoader) loader;
            this.nativeAdListener = (NativeAdListener) listener;
            this.loadedListener.onNativeAdLoaded();
        }

        public abstract void doShow(@NonNull ViewGroup containerView, @NonNull AdLayoutConfig adStyle, @NonNull String adEntryName, AdsManager.NativeAdShowListener showListener);

        public abstract void releaseAd();

        @Override
        public final void destroy() {
            releaseAd();
            destroyed = true;
        }
    }
}
