package ads.mediation;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velvotra.core.AdsManager;

import adtype.AdType;

/**
 * The ad manager as the app's screens call it. The work is done by the mediation core,
 * {@link AdsManager}; this class hands each call on to it. The screens came out of the
 * decompiler with names of their own for the core's members (loadNativeAd and
 * createNativeAdPresenter for createNativeAd, eight names for the check whether a type may show in
 * a scene, one static name per screen for "the user leaves for another app, skip the next app-open
 * ad"), so each name the callers use is kept here and leads to the one core member.
 *
 * The callback interfaces extend the core's, so a screen's listener goes to the core as it is.
 * Where screens override another name for the same event, the core's method leads to it by
 * default: a listener that overrides either name is called once.
 */
public final class AdManager {
    private static volatile AdManager instance;

    /** The configuration last handed to {@link #updateConfig} or {@link #setAdUnitConfig}. */
    @Nullable
    public volatile AdUnitConfig adUnitConfig;

    public static AdManager getInstance() {
        if (instance == null) {
            synchronized (AdManager.class) {
                if (instance == null) {
                    instance = new AdManager();
                }
            }
        }
        return instance;
    }

    private static AdsManager core() {
        return AdsManager.getInstance();
    }

    /** Holds the activity that the ad SDKs are started with (AdActivityHolder). */
    public void attachActivity(android.app.Activity activity) {
        ads.AdActivityHolder.getInstance().activity = activity;
    }

    /** Lets the held activity go. */
    public void detachActivity() {
        ads.AdActivityHolder.getInstance().activity = null;
    }

    // --- leaving the app on purpose: the next return to the app shows no app-open ad ---

    /**
     * Called just before the app hands over to another app or a system screen (a permission
     * prompt, settings, a file viewer, the store). The return to the app within the core's window
     * then shows no app-open ad.
     */
    public static void skipNextAppOpenAd() {
        AdsManager.recordStartTime();
    }

    public static void onLeaveApp() {
        skipNextAppOpenAd();
    }

    public static void onLeavingApp() {
        skipNextAppOpenAd();
    }

    public static void markLeavingApp() {
        skipNextAppOpenAd();
    }

    public static void onExternalActivityStarted() {
        skipNextAppOpenAd();
    }

    public static void notifyExternalActivityLaunch() {
        skipNextAppOpenAd();
    }

    public static void markExternalAppOpened() {
        skipNextAppOpenAd();
    }

    public static void handleExternalLaunch() {
        skipNextAppOpenAd();
    }

    public static void onFileOpened() {
        skipNextAppOpenAd();
    }

    public static void onPermissionRequested() {
        skipNextAppOpenAd();
    }

    public static void markPermissionRequest() {
        skipNextAppOpenAd();
    }

    public static void initAds() {
        skipNextAppOpenAd();
    }

    public static void preloadAds() {
        skipNextAppOpenAd();
    }

    public static void preload() {
        skipNextAppOpenAd();
    }

    public static void refresh() {
        skipNextAppOpenAd();
    }

    public static void loadAd() {
        skipNextAppOpenAd();
    }

    public static void releaseAds() {
        skipNextAppOpenAd();
    }

    /**
     * Reports that an ad of this type was not shown in this scene, with the reason ("not_ready",
     * "failed_to_show"), to every listener of the core and of {@link AdListenerRegistry}.
     */
    public static void reportAdEvent(AdType adType, String scene, String reason) {
        for (AdsManager.AdsListener listener : core().listeners.items) {
            listener.onAdShowFailed(adType, scene, reason);
        }
        for (AdListener2 listener : AdListenerRegistry.instance.listeners) {
            listener.onAdShowFailed(adType, scene, reason);
        }
    }

    // --- set-up ---

    /** Holds the first activity and starts the core once the app is ready. */
    public final void initialize(Activity activity) {
        core().startLoading(activity);
    }

    public final void startLoading() {
        core().initializeIfNeeded();
    }

    public final boolean isInitialized() {
        return core().initialized;
    }

    public final void loadAds() {
        core().loadAds();
    }

    public final void updateConfig(@NonNull AdUnitConfig config) {
        this.adUnitConfig = config;
        core().updateConfig(config.toAdsConfig());
    }

    public final void setAdUnitConfig(@NonNull AdUnitConfig config) {
        updateConfig(config);
    }

    // --- may this type show in this scene ---

    /** True when the core has a unit id for the type and its load policy allows the scene. */
    public final boolean isAdEnabled(@NonNull AdType adType, @NonNull String scene) {
        return core().isAdTypeReady(adType, scene);
    }

    public final boolean shouldShow(AdType adType, String scene) {
        return isAdEnabled(adType, scene);
    }

    public final boolean shouldShowAd(AdType adType, String scene) {
        return isAdEnabled(adType, scene);
    }

    public final boolean hasAd(AdType adType, String scene) {
        return isAdEnabled(adType, scene);
    }

    public final boolean isAdAvailable(AdType adType, String scene) {
        return isAdEnabled(adType, scene);
    }

    public final boolean isAdReady(AdType adType, String scene) {
        return isAdEnabled(adType, scene);
    }

    public final boolean isEnabled(AdType adType, String scene) {
        return isAdEnabled(adType, scene);
    }

    public final boolean isAvailable(AdType adType, String scene) {
        return isAdEnabled(adType, scene);
    }

    public final boolean isAdSceneEnabled(AdType adType, String scene) {
        return isAdEnabled(adType, scene);
    }

    // --- is an ad loaded ---

    /** An interstitial is loaded. */
    public final boolean isReady() {
        return core().isInterstitialReady();
    }

    public final boolean isLoaded() {
        return isReady();
    }

    public final boolean isRewardedAdReady() {
        return core().isRewardedInterstitialReady();
    }

    public final boolean isRewardedAdLoaded() {
        return isRewardedAdReady();
    }

    public final boolean isNativeAdReady() {
        AdsManager.NativeAdProvider provider = core().nativeAdProvider;
        return provider != null && provider.isLoaded();
    }

    // --- native ads ---

    /**
     * Asks the core for a native ad; the callback hears when it has loaded. Null when native ads
     * are off or have no unit id.
     */
    @Nullable
    public final NativeAdPresenter loadNativeAd(@NonNull NativeAdLoaderCallback callback) {
        AdsManager.NativeAdPresenter2 presenter = core().createNativeAd(callback);
        return presenter == null ? null : new CoreNativeAd(presenter);
    }

    @Nullable
    public final NativeAdPresenter createNativeAdPresenter(@NonNull NativeAdLoaderCallback callback) {
        return loadNativeAd(callback);
    }

    @Nullable
    public final NativeAdPresenter showNativeAd(@NonNull NativeAdLoaderCallback callback) {
        return loadNativeAd(callback);
    }

    // --- full-screen ads ---

    public final void showInterstitial(@NonNull Activity activity, @NonNull String scene, @Nullable AdsManager.InterstitialAdListener callback) {
        core().showInterstitial(activity, scene, callback);
    }

    public final void showInterstitialAd(@NonNull Activity activity, @NonNull String scene, @Nullable AdCallback callback) {
        showInterstitial(activity, scene, callback);
    }

    public final void show(@NonNull Activity activity, @NonNull String scene, @Nullable AdCallback callback) {
        showInterstitial(activity, scene, callback);
    }

    public final void showRewardedAd(@NonNull Activity activity, String scene, @NonNull RewardedAdCallback callback) {
        core().showRewardedInterstitial(activity, scene, callback);
    }

    public final void showRewarded(@NonNull Activity activity, String scene, @NonNull AdsManager.RewardedAdListener listener) {
        core().showRewardedInterstitial(activity, scene, listener);
    }

    // --- banners ---

    /** Shows a banner in the container; null when banners are off for this scene. */
    @Nullable
    public final BannerAd loadBanner(Activity activity, ViewGroup container, String scene, @Nullable BannerAdListener listener) {
        AdsManager.BannerPresenter presenter = core().createBannerPresenter(activity, container, scene, listener);
        return presenter == null ? null : new BannerAd(presenter);
    }

    @Nullable
    public final BannerAd showBanner(Activity activity, ViewGroup container, String scene, @Nullable BannerAdListener listener) {
        return loadBanner(activity, container, scene, listener);
    }

    @Nullable
    public final BannerAd showBannerAd(Activity activity, ViewGroup container, String scene, @Nullable BannerAdListener listener) {
        return loadBanner(activity, container, scene, listener);
    }

    @Nullable
    public final BannerAd loadAndShowBannerAd(Activity activity, ViewGroup container, String scene, @Nullable BannerAdListener listener) {
        return loadBanner(activity, container, scene, listener);
    }

    // --- what the screens hold ---

    /** A banner on screen: the screen pauses, resumes and destroys it with itself. */
    public static class BannerAd implements BannerAdPresenter {
        private final AdsManager.BannerPresenter presenter;

        public BannerAd(AdsManager.BannerPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void resume() {
            presenter.resume();
        }

        @Override
        public void pause() {
            presenter.pause();
        }

        @Override
        public void destroy() {
            presenter.destroy();
        }
    }

    /** A loaded or loading ad that lives with a screen. */
    public interface AdHandle {
        void resume();

        void pause();

        void destroy();
    }

    public interface BannerAdPresenter extends AdHandle {
    }

    /**
     * A native ad. The ad networks' presenters extend it (the ad, its loader and its listener are
     * held once loaded); the screens show it in a container with a layout, ask whether it is ready
     * and destroy it.
     */
    public abstract static class NativeAdPresenter<NativeAd, Loader, Listener> implements BannerAdPresenter {
        public NativeAd nativeAd;
        public Loader nativeAdLoader;
        public Listener nativeAdListener;
        public volatile boolean destroyed;

        public abstract void show(@NonNull ViewGroup container, @NonNull AdLayoutConfig layout, @NonNull String scene, @Nullable NativeAdShowListener listener);

        public final void showAd(@NonNull ViewGroup container, @NonNull AdLayoutConfig layout, @NonNull String scene, @Nullable NativeAdShowListener listener) {
            show(container, layout, scene, listener);
        }

        public final void showNativeAd(@NonNull ViewGroup container, @NonNull AdLayoutConfig layout, @NonNull String scene, @Nullable NativeAdShowListener listener) {
            show(container, layout, scene, listener);
        }

        public final void present(@NonNull ViewGroup container, @NonNull AdLayoutConfig layout, @NonNull String scene, @Nullable NativeAdShowListener listener) {
            show(container, layout, scene, listener);
        }

        public abstract boolean isReady();

        public final boolean isLoaded() {
            return isReady();
        }

        /** Releases the ad and its views. */
        public abstract void releaseAd();

        @Override
        public void destroy() {
            releaseAd();
            destroyed = true;
        }

        @Override
        public void resume() {
        }

        @Override
        public void pause() {
        }
    }

    /** The native ad that the core made, as the screens hold it. */
    static final class CoreNativeAd extends NativeAdPresenter<Object, Object, Object> {
        private final AdsManager.NativeAdPresenter2 presenter;

        CoreNativeAd(AdsManager.NativeAdPresenter2 presenter) {
            this.presenter = presenter;
        }

        @Override
        public void show(@NonNull ViewGroup container, @NonNull AdLayoutConfig layout, @NonNull String scene, @Nullable NativeAdShowListener listener) {
            presenter.show(container, layout, scene, listener);
        }

        @Override
        public boolean isReady() {
            return presenter.isReady();
        }

        @Override
        public void releaseAd() {
            presenter.destroy();
        }
    }

    // --- callbacks ---

    /** Hears that a native ad has loaded. */
    public interface NativeAdLoaderCallback extends AdsManager.NativeAdLoadedListener {
    }

    public interface NativeAdCallback extends NativeAdLoaderCallback {
    }

    /** Hears what becomes of a native ad once shown. */
    public interface NativeAdShowListener extends AdsManager.NativeAdShowListener {
        @Override
        default void onAdShowed() {
            onShow();
        }

        default void onShow() {
        }

        /** The ad was hidden or closed. */
        @Override
        default void onAdHidden() {
            onAdClosed();
        }

        default void onAdClosed() {
            onClose();
        }

        default void onClose() {
        }

        /** The ad could not be shown. */
        default void onAdFailedToShow() {
            onAdShowFailed();
        }

        default void onAdShowFailed() {
            onAdFailed();
        }

        default void onAdFailed() {
        }
    }

    /** Hears what becomes of an interstitial that a screen asked for. */
    public interface AdCallback extends AdsManager.InterstitialAdListener {
        @Override
        default void onAdClosed() {
            onAdDismissed();
        }

        default void onAdDismissed() {
        }

        @Override
        default void onAdShowed() {
        }

        /** Nothing was shown: no ad, no config, or the ad failed. */
        @Override
        default void onInterstitialFailed() {
            onAdFailedToShow();
        }

        default void onAdFailedToShow() {
            onAdFailed();
        }

        default void onAdFailed() {
            onAdNotShown();
        }

        default void onAdNotShown() {
        }

        default void onUserEarnedReward() {
        }
    }

    public interface AdFailedListener extends AdCallback {
    }

    public interface FullScreenShowCallback extends AdCallback {
    }

    /** Hears only, when the rewarded ad closes, whether the reward was earned. */
    public interface RewardedListener extends AdsManager.RewardedAdListener {
        @Override
        default void onRewardedResult(boolean isUserEarnedReward) {
            onAdClosed(isUserEarnedReward);
        }

        void onAdClosed(boolean rewarded);
    }

    /** Hears what becomes of a rewarded ad that a screen asked for. */
    public interface RewardedAdCallback extends AdsManager.RewardedAdListener {
        @Override
        default void onAdClosed() {
            onAdDismissed();
        }

        default void onAdDismissed() {
            onFinish();
        }

        default void onFinish() {
        }

        @Override
        default void onUserEarnedReward() {
        }

        @Override
        default void onRewardedResult(boolean isUserEarnedReward) {
            onAdFinished();
        }

        default void onAdFinished() {
        }

        @Override
        default void onRewardedFailed() {
            onAdClosed();
        }
    }

    /** Hears what becomes of a banner. */
    public interface BannerAdListener extends AdsManager.BannerListener {
        @Override
        default void onAdShowed() {
        }

        /** No banner is shown for this scene, or it failed. */
        @Override
        default void onBannerDismissed() {
            onAdFailedToShow();
        }

        default void onAdFailedToShow() {
        }

        default void onAdClosed() {
        }

        default void onPause() {
        }

        default void onDestroy() {
        }
    }

    public interface AdShowListener extends BannerAdListener {
    }

    /** Hears a banner's show; a failure comes as onAdFailed. */
    public interface AdShowCallback extends BannerAdListener {
        @Override
        default void onAdFailedToShow() {
            onAdFailed();
        }

        default void onAdFailed() {
        }
    }

    public interface AdShowedListener extends BannerAdListener {
    }

    /** Hears a banner's show; says whether the show time is kept for the next refresh. */
    public interface ShowListener extends BannerAdListener {
        default boolean shouldRecordShowTime() {
            return false;
        }
    }
}
