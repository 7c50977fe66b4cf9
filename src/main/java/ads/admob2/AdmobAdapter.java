/*
 * Adapts the Google Mobile Ads SDK to the AdProvider interface. The constructor builds one
 * provider object per ad format from the caller's context and config, and the getters hand out
 * those shared instances, except getNativeAd, which creates a new AdmobNativeAd on each call.
 * preload starts a background ActionRunnable and an InitWaitTimer that polls initialized, the
 * volatile flag AdmobInitCompleteListener sets once the SDK reports completion. setMute only
 * reaches the SDK when initialized is already true; otherwise the value is only stored in muted.
 */
package ads.admob2;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.lifecycle2.Logger2;
import app.tasks5.ActionRunnable;

import com.velvotra.core.AdProvider;
import com.velvotra.core.AdRequestConfig;
import com.velvotra.core.AdsManager;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import ads.InitCallback;
import ads.AdsUtils;

import java.util.Collections;
import java.util.List;

public final class AdmobAdapter implements AdProvider {
    /**
     * Public and static so AdmobInitCompleteListener logs through the same logger.
     */
    public static final Logger2 logger = Logger2.forClass(AdmobAdapter.class);

    private final Context appContext;
    private final AdRequestConfig config;

    private final InterstitialAdProvider interstitialProvider;
    private final RewardedAdProvider nativeProvider;
    private final RewardedInterstitialProvider rewardedProvider;
    private final NativeAdProvider rewardedInterstitialProvider;
    private final BannerAdProvider bannerProvider;
    private final AppOpenAdProvider appOpenProvider;

    /**
     * Volatile so a write from AdmobInitCompleteListener is seen by InitWaitTimer's ticks and by
     * setMute without locking.
     */
    public volatile boolean initialized;
    public boolean muted = false;

    public AdmobAdapter(@NonNull Context context, @NonNull AdRequestConfig config) {
        // Keeping the application context rather than the passed one stops this long-lived adapter
        // from holding on to an Activity.
        this.appContext = context.getApplicationContext();
        this.config = config;
        this.interstitialProvider = new InterstitialAdProvider(context, config);
        this.nativeProvider = new RewardedAdProvider(context, config);
        this.rewardedProvider = new RewardedInterstitialProvider(context, config);
        this.rewardedInterstitialProvider = new NativeAdProvider(config);
        this.bannerProvider = new BannerAdProvider(context, config);
        this.appOpenProvider = new AppOpenAdProvider(context, config);
    }

    public Context getAppContext() {
        return appContext;
    }

    @Override
    public void start2() {
    }

    @Override
    public void preload(@Nullable String scene, @NonNull InitCallback callback) {
        logger.i("==> initialize");
        // When initialization has already finished this returns without calling the callback. A
        // second preload made while the first is still pending passes this check and starts
        // another thread and timer.
        if (initialized) {
            return;
        }
        // The thread does the work and the timer waits up to five seconds for initialized before
        // reporting to the callback on the main thread.
        new Thread(new ActionRunnable(this, 11)).start();
        new InitWaitTimer(this, callback).start();
    }

    @Override
    public void init(Activity activity) {
        MobileAds.openAdInspector(activity, new net.pubnative.lite.sdk.banner.presenter.AdInspectorCloseListener());
    }

    @Override
    public void setDebugMode(boolean enable) {
        // Only logs a warning; the enable flag has no effect.
        logger.w("Admob does not support enable log programmatically", null);
    }

    @Override
    public void setMute(boolean mute) {
        this.muted = mute;
        // Before initialization the SDK is not called, so a mute set early stays in the field
        // only.
        if (initialized) {
            MobileAds.setAppMuted(muted);
        }
    }

    @Override
    public void setConsentEnabled(boolean enable) {
        if (enable) {
            // Enabling registers this device's hashed Android ID as a test device. Disabling
            // replaces the global request configuration with one built from an empty builder.
            List<String> testDeviceIds = Collections.singletonList(AdsUtils.getHashedAndroidId(appContext));
            RequestConfiguration configuration = new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
            MobileAds.setRequestConfiguration(configuration);
        } else {
            RequestConfiguration configuration = new RequestConfiguration.Builder().build();
            MobileAds.setRequestConfiguration(configuration);
        }
    }

    @Override
    public void setPersonalizedAds(boolean enable) {
        // Do nothing
    }

    @Override
    public String getName() {
        return "admob";
    }

    @Override
    public AdsManager.InterstitialAd2 getInterstitialAd() {
        return interstitialProvider;
    }

    @Override
    public AdsManager.AppOpenAd2 getAppOpenAd() {
        return appOpenProvider;
    }

    @Override
    public AdsManager.RewardedInterstitialAd2 getRewardedInterstitialAd() {
        return nativeProvider;
    }

    @Override
    public AdsManager.NativeAdProvider getNativeAdProvider() {
        return rewardedInterstitialProvider;
    }

    @Override
    public AdsManager.BaseNativeAd<?, ?, ?> getNativeAd() {
        return new AdmobNativeAd(config);
    }

    @Override
    public AdsManager.BannerPresenterFactory getBannerFactory() {
        return bannerProvider;
    }

    @Override
    public AdsManager.BannerAd2 getBannerAd() {
        return rewardedProvider;
    }
}
