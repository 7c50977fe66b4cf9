/*
 * Bundles the AdMob providers for app-open, interstitial, presenter, native, banner and tracker
 * ads behind the AdSlot interface, and controls settings that apply to the whole Google Mobile Ads
 * SDK. The constructor builds one instance of each provider, and the getters return those same
 * instances. The exception is getAdPresenter, which creates a new AdmobAdPresenter on every call.
 * loadAd starts a background thread plus an InitWaitTimer. AdmobInitListener later sets the shared
 * initialized flag, which the timer polls and setMute checks before calling the SDK.
 */
package adapter.admob;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.applovin.impl.ta_2;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import java.util.Collections;
import java.util.List;

import ads.mediation.AdManager.AdPresenterProvider;
import ads.mediation.AdManager.AdTrackerProvider;
import ads.mediation.AdManager.AppOpenProvider;
import ads.mediation.AdManager.BannerAdProvider;
import ads.mediation.AdManager.NativeAdProvider;
import ads.mediation.AdManager.PresenterAdProvider;
import ads.mediation.AdManager.PresenterProvider;
import ads.mediation.AdMediationInitializer;
import ads.mediation.AdSlot;
import ads.mediation.TimeUtils;
import app.lifecycle2.Logger2;

public final class AdmobAdapter implements AdSlot {
    public static final Logger2 LOG = Logger2.create(AdmobAdapter.class);
    /**
     * Last mute value passed to setMute; it is stored even while the SDK is not yet initialized.
     */
    public boolean muted;
    public final Context context;
    /**
     * Set to true by AdmobInitListener when the SDK reports completion; volatile so that write is
     * visible to InitWaitTimer ticks and setMute on whatever thread they run.
     */
    public volatile boolean initialized;
    public final AdmobInterstitialAdProvider interstitialProvider;
    public final AdmobPresenterProvider presenterProvider;
    public final AdmobAppOpenAdProvider appOpenProvider;
    public final AdmobAdStateProvider nativeProvider;
    public final AdmobTrackerProvider trackerProvider;
    public final AdmobBannerAdProvider bannerProvider;

    public AdmobAdapter(@NonNull Context context) {
        this.muted = false;
        // Only the application context is kept, so the adapter never holds on to an Activity.
        this.context = context.getApplicationContext();
        this.interstitialProvider = new AdmobInterstitialAdProvider(context);
        this.presenterProvider = new AdmobPresenterProvider(context);
        this.trackerProvider = new AdmobTrackerProvider(context);
        this.nativeProvider = new AdmobAdStateProvider();
        this.bannerProvider = new AdmobBannerAdProvider(context);
        this.appOpenProvider = new AdmobAppOpenAdProvider(context);
    }

    @Override
    public final PresenterProvider<?, ?, ?> getAdPresenter() {
        return new AdmobAdPresenter();
    }

    @Override
    public final PresenterAdProvider getPresenterAd() {
        return this.presenterProvider;
    }

    @Override
    public final BannerAdProvider getBannerAd() {
        return this.bannerProvider;
    }

    @Override
    public final AdTrackerProvider getAdTracker() {
        return this.trackerProvider;
    }

    @Override
    public final AdPresenterProvider getInterstitialAd() {
        return this.interstitialProvider;
    }

    @Override
    public final AppOpenProvider getAppOpenAd() {
        return this.appOpenProvider;
    }

    @Override
    public final NativeAdProvider getNativeAd() {
        return this.nativeProvider;
    }

    @Override
    public final void setMute(boolean mute) {
        this.muted = mute;
        // Before initialization only the field changes and MobileAds is not called.
        if (this.initialized) {
            MobileAds.setAppMuted(this.muted);
        }
    }

    @Override
    public final void setAdEnabled(boolean enabled) {
    }

    @Override
    public final void setAutoRefresh(boolean enabled) {
        // Enabled installs a request configuration naming this device, as given by
        // TimeUtils.getTestDeviceId, as the single test device; disabled replaces it with an empty
        // default configuration, which drops any earlier test device ids.
        if (enabled) {
            List<String> testDeviceId = Collections.singletonList(TimeUtils.getTestDeviceId(this.context));
            RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().setTestDeviceIds(testDeviceId).build();
            MobileAds.setRequestConfiguration(requestConfiguration);
            return;
        }
        RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().build();
        MobileAds.setRequestConfiguration(requestConfiguration);
    }

    @Override
    public final void setAutoLoad(boolean z) {
        LOG.warn("Admob does not support enable log programmatically", null);
    }

    @Override
    public final void load() {
    }

    @Override
    public final void release() {
    }

    @Override
    public final void attach(Activity activity) {
        // Opens the SDK's Ad Inspector over the given activity.
        MobileAds.openAdInspector(activity, new com.unity3d.services.ads.token.a_2());
    }

    @Override
    public final void loadAd(@Nullable String appId, @NonNull AdMediationInitializer initializer) {
        LOG.info("==> initialize");
        // Only a completed initialization stops a repeat call, and in that case this method never
        // reports to the initializer argument; a second call made before completion starts another
        // thread and another timer.
        if (this.initialized) {
            return;
        }
        // The runnable runs on a newly created Thread, so the caller's thread continues straight
        // on to start the timer.
        Runnable runnable = new ta_2(this, 4);
        new Thread(runnable).start();
        // Reports back once initialized or after the timeout
        new InitWaitTimer(this, initializer).start();
    }

    @Override
    public final String getName() {
        return "admob";
    }
}
