/*
 * Adapts one target object to six callback interfaces. Each callback casts the target to the type
 * it expects, so an instance built around one type must only receive that type's callback, or the
 * cast throws ClassCastException. A fragment result from the cast error dialog either reconnects
 * or leaves casting on a full-screen video controller. Other paths count down a latch, release the
 * player and close an activity, and run ad, consent and clipboard actions from the ads debug list.
 * The rest pass a video duration to a play manager and forward a returned Uri to an activity on
 * its next resume.
 */
package io.bidmachine;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.velvotra.director.activity.AdsDebugActivity;
import com.velvotra.director.activity.ConsentUpdateActivityListener;
import com.velvotra.director.activity.InterstitialAdLogListener;
import com.velvotra.director.activity.RewardedAdLogListener;
import com.velvotra.director.activity.NativeInterstitialLogListener;
import com.velvotra.director.activity.NativeAppOpenLogListener;
import com.velvotra.director.activity.PangleAppOpenLogListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import com.welvelix.common.activity.ThinkActivity;
import com.welvelix.common.ui.thinklist.ThinkListItemView;
import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.scanner.qrcode.main.ui.activity.FindByPicActivity;
import com.welvelix.thvideoplayer.activity.FullScreenVideoWidgetController;
import com.belnorex.activities.BaseVideoPlayerActivity;

import androidx.activity.result.ActivityResultCallback;

import ads.admob2.AdmobAdapter;

import dravovex.NativeAdLayouts;

import adprovider.BenchAppOpenAdLoader;
import adprovider.BenchInterstitialAdLoader;

import ads.mediation.AdManager;
import app.ads.AdProvider;
import adtype.AdType;

import ads2.AdsDebugLoadListener;
import app.ads.callbacks.BannerAdCallback;
import app.camera.callbacks.DelayedRunnable;
import app.ads.callbacks.NativeAdBinder;
import app.cast.protocol.CastProtocol;
import app.consent.LastConsentStore;
import app.consent.ShowUmpFormListener;
import app.consent.UmpConsent;
import app.lifecycle2.Logger2;
import app.player.ui.CastPlayPresenter;
import app.player.ui.ControlsHandler;
import app.video.BaseVideoPlayManagerImpl;
import app.player.PlayerError;
import app.video.PlayerListener;

import adprovider.PangleAppOpenAdProvider;
import adprovider.PangleInterstitialAdProvider;

import java.util.concurrent.CountDownLatch;

public final class q2_2 implements NetworkRegistry.c_2, ActivityResultCallback, ThinkListItemView.ItemClickListener,
        androidx.fragment.app.FragmentResultListener, TitleBar.ButtonClickListener, PlayerListener.ValueCallback2 {

    /**
     * Set once in the constructor and never reassigned. The type it holds decides which callback
     * methods can be called on this instance without a ClassCastException.
     */
    public final Object a;

    public q2_2(Object target) {
        this.a = target;
    }

    @Override
    public void onFragmentResult(String s, Bundle bundle) {
        // The cast runs before the key is checked, so even an unrelated result throws if the
        // target is not this controller type.
        FullScreenVideoWidgetController controller = (FullScreenVideoWidgetController) a;
        // The cast error is shown as a dialog, which dismisses itself before it sends this result.
        View loadingView = controller.castLoadingLayout;
        // Any other key is ignored, as is a cast_error result whose click_event is neither retry
        // nor exit. A missing click_event gives null, which the constant-first equals calls treat
        // as no match.
        if (s.equals("cast_error")) {
            String clickEvent = bundle.getString("click_event");
            // On retry, the loading view is shown before any reconnect is tried. It stays shown
            // even when the callback or tvData check below fails.
            if ("retry".equals(clickEvent)) {
                Logger2 logger = FullScreenVideoWidgetController.LOG;
                loadingView.setVisibility(View.VISIBLE);
                ControlsHandler callback = controller.playerListener;
                // Reconnecting needs both a player callback and a current video. If either is
                // null, an error is logged and the overlay stays visible.
                if (callback != null && controller.currentVideo != null) {
                    BaseVideoPlayManagerImpl manager = callback.getBaseVideoViewFragment();
                    CastProtocol device = manager.playerManager.playingDevice;
                    // Without a playing device nothing is replayed, yet the debug line saying
                    // tvData is present is still logged before returning.
                    if (device != null) {
                        CastPlayPresenter.LOG.debug("==============> FullScreenVideoPlayManagerImpl > onRetryClicked > device is not null");
                        device.selectDevice(true);
                        manager.playVideoAtIndex(manager.currentVideoIndex);
                    }
                    logger.debug("==============> FullScreenVideoWidgetController > FullScreenVideoWidgetController > tvData is not null");
                    return;
                }
                logger.error("==============> FullScreenVideoWidgetController > FullScreenVideoWidgetController > callback or mTvData is null",
                        null);
                return;
            }
            // Exit hides the loading overlay. A remote session falls back to local playback; any
            // other location releases the manager outright.
            if ("exit".equals(clickEvent)) {
                loadingView.setVisibility(View.GONE);
                ControlsHandler callback = controller.playerListener;
                // Without a callback, exit only hides the overlay and nothing is released.
                if (callback != null) {
                    BaseVideoPlayManagerImpl manager = callback.getBaseVideoViewFragment();
                    // Example: a manager playing on Remote switches to Local and keeps its state,
                    // while one that is already Local is released instead.
                    if (manager.playLocation == PlayerError.Remote) {
                        CastPlayPresenter.LOG.debug("==============> FullScreenVideoPlayManagerImpl > onExitCast > switch to local");
                        manager.switchMode(PlayerError.Local);
                        return;
                    }
                    CastPlayPresenter.LOG.debug("==============> FullScreenVideoPlayManagerImpl > onExitCast > release");
                    manager.release();
                }
            }
        }
    }

    /**
     * Each execution lowers the wrapped latch by one. A thread awaiting it is released when the
     * count reaches zero, and further calls leave it at zero.
     */
    @Override
    public void onExecuted() {
        ((CountDownLatch) a).countDown();
    }

    @Override
    public void onClick(View view) {
        BaseVideoPlayerActivity activity = (BaseVideoPlayerActivity) a;
        // The player is released before the activity closes.
        activity.releasePlayer();
        activity.finish();
    }

    /**
     * Dispatches on the clicked item id; the index is not used. Ids without a case, and cases
     * whose precondition fails and reach break, do nothing more.
     */
    @Override
    public void onItemClick(int index, int itemId) {
        AdsDebugActivity activity = (AdsDebugActivity) a;
        Logger2 logger = AdsDebugActivity.LOG;
        switch (itemId) {
            case 5: {
                // The test setup is demanded only when the current provider is the AdMob adapter.
                // Either the is_test_ads_enabled flag in the ad_config preferences is true or this
                // device is a registered test device; otherwise a toast explains and nothing
                // opens.
                if (com.velvotra.core.AdsManager.getInstance().provider instanceof AdmobAdapter) {
                    SharedPreferences preferences = activity.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
                    if ((preferences == null || !preferences.getBoolean("is_test_ads_enabled", false))
                            && !new com.google.android.gms.ads.AdRequest.Builder().build().isTestDevice(activity)) {
                        Toast.makeText(activity, "Please enable Use Test Ads or add your device as Test Device", Toast.LENGTH_LONG).show();
                        return;
                    }
                }
                // The provider is read again here, so for any other provider type the test check
                // is skipped and init still runs. A null provider does nothing.
                com.velvotra.core.AdProvider provider = com.velvotra.core.AdsManager.getInstance().provider;
                if (provider != null) {
                    // The provider's init(Activity) opens its ad debugger (AdMob's ad inspector).
                    provider.init(activity);
                }
                break;
            }
            case 7: {
                // A banner left from an earlier tap is destroyed and cleared first, so the
                // replaced presenter does not stay alive alongside the new one.
                AdManager.BannerAdPresenter bannerPresenter = activity.bannerAdPresenter;
                if (bannerPresenter != null) {
                    bannerPresenter.destroy();
                    activity.bannerAdPresenter = null;
                }
                ViewGroup bannerContainer = (ViewGroup) activity.findViewById(one.browser.video.downloader.web.navigation.R.id.banner_ad_container);
                // Item 11 hides this container, so it is made visible again before loading.
                bannerContainer.setVisibility(View.VISIBLE);
                // The new presenter is stored so the next tap on this item can destroy it.
                activity.bannerAdPresenter = AdManager.getInstance().showBanner(activity, bannerContainer, "B_Test", new BannerAdCallback());
                return;
            }
            case 8: {
                AdManager.NativeAdPresenter nativePresenter = activity.nativeAdPresenter;
                if (nativePresenter != null) {
                    nativePresenter.destroy();
                    activity.nativeAdPresenter = null;
                }
                // If the mediation manager declines placement N_test, the old native ad has still
                // been destroyed and the container is left as it was.
                if (!AdManager.getInstance().shouldShowAd(AdType.Native, "N_test")) {
                    break;
                }
                ViewGroup nativeContainer = (ViewGroup) activity.findViewById(one.browser.video.downloader.web.navigation.R.id.native_ad_container);
                // The native layout is inflated into the container before loading, and the binder
                // gets that same container.
                NativeAdLayouts.getInstance().inflateInto(activity, nativeContainer);
                activity.nativeAdPresenter = AdManager.getInstance().loadNativeAd(new NativeAdBinder(activity, nativeContainer));
                return;
            }
            // Interstitial and rewarded tests go straight to the mediation manager with placements
            // I_Test and R_Test and give no feedback here; outcomes reach only their listeners.
            case 9:
                AdManager.getInstance().showInterstitial(activity, "I_Test", new InterstitialAdLogListener());
                return;
            case 10:
                AdManager.getInstance().showRewarded(activity, "R_Test", new RewardedAdLogListener());
                return;
            case 11: {
                // Clears and hides both ad containers but leaves the stored presenters set, so
                // items 7 and 8 still destroy them on their next tap.
                ViewGroup bannerContainer = (ViewGroup) activity.findViewById(one.browser.video.downloader.web.navigation.R.id.banner_ad_container);
                bannerContainer.removeAllViews();
                bannerContainer.setVisibility(View.GONE);
                ViewGroup nativeContainer = (ViewGroup) activity.findViewById(one.browser.video.downloader.web.navigation.R.id.native_ad_container);
                nativeContainer.removeAllViews();
                nativeContainer.setVisibility(View.GONE);
                return;
            }
            case 14: {
                // Loads a native ad directly through the Mobile Ads AdLoader, outside the
                // mediation manager, with video set to start unmuted. This binder is built without
                // a container argument.
                AdLoader adLoader = new AdLoader.Builder(activity, "ca-app-pub-0000000000000000/0000000000").forNativeAd(new NativeAdBinder(activity))
                        .withAdListener(new AdsDebugLoadListener())
                        .withNativeAdOptions(new NativeAdOptions.Builder()
                                .setVideoOptions(new VideoOptions.Builder().setStartMuted(false).build()).build()).build();
                adLoader.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
                return;
            }
            case 15:
                UmpConsent.handleUmp(activity, new ConsentUpdateActivityListener(activity));
                return;
            case 16: {
                // The privacy options form is shown only when the consent status is known and the
                // form is reported as required. An unknown status and a form that is not required
                // each get their own toast.
                if (UserMessagingPlatform.getConsentInformation(activity).getConsentStatus() != ConsentInformation.ConsentStatus.UNKNOWN) {
                    if (UserMessagingPlatform.getConsentInformation(activity).getPrivacyOptionsRequirementStatus()
                            == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED) {
                        UserMessagingPlatform.showPrivacyOptionsForm(activity, new ShowUmpFormListener(activity));
                        return;
                    }
                    Toast.makeText(activity, "Failed to show UMP form", Toast.LENGTH_LONG).show();
                    return;
                }
                Toast.makeText(activity, "Please update UMP status first", Toast.LENGTH_LONG).show();
                return;
            }
            case 17: {
                // Clears consent on both sides, the UMP SDK's stored state and the app's saved
                // last status, then rebuilds the debug items so they show the cleared state before
                // the toast.
                UserMessagingPlatform.getConsentInformation(activity).reset();
                LastConsentStore.saveLastConsentStatus(activity, null);
                activity.buildDebugItems();
                Toast.makeText(activity, "UMP cleared", Toast.LENGTH_SHORT).show();
                return;
            }
            case 18: {
                String tcString = UmpConsent.getTcString(activity);
                // TextUtils.isEmpty treats null and empty alike, so either one gives the not-found
                // toast instead of a clipboard write.
                if (!TextUtils.isEmpty(tcString)) {
                    ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE))
                            .setPrimaryClip(ClipData.newPlainText(null, tcString));
                    Toast.makeText(activity, "Already copied to ClipBoard.", Toast.LENGTH_SHORT).show();
                    return;
                }
                Toast.makeText(activity, "Ump TC String is not found", Toast.LENGTH_SHORT).show();
                return;
            }
            case 19: {
                // A new loader is built by provider name on every tap. When it reports nothing
                // available, break ends the tap without feedback.
                BenchInterstitialAdLoader loader = new BenchInterstitialAdLoader("FullScreenNativeInterstitialBenchAdProvider");
                if (loader.isAvailable()) {
                    loader.show(activity, "debug", new NativeInterstitialLogListener());
                    return;
                }
                break;
            }
            case 20: {
                BenchAppOpenAdLoader loader = new BenchAppOpenAdLoader("FullScreenNativeAppOpenBenchAdProvider");
                if (loader.isAvailable()) {
                    loader.show(activity, "debug", new NativeAppOpenLogListener());
                    return;
                }
                break;
            }
            case 21: {
                // Items 21 and 22 look up a ready provider by class. Null means none of that class
                // is ready, and the tap is ignored.
                AdProvider provider = AdsDebugActivity.findReadyInterstitialOfClass(PangleInterstitialAdProvider.class);
                if (provider != null) {
                    provider.show(activity, "debug", new PangleAppOpenLogListener());
                    return;
                }
                break;
            }
            case 22: {
                AdProvider provider = AdsDebugActivity.findReadyInterstitialOfClass(PangleAppOpenAdProvider.class);
                if (provider != null) {
                    provider.show(activity, "debug", new PangleAppOpenLogListener());
                    return;
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * The manager may be destroyed before the duration arrives, and such late results are dropped
     * so a destroyed manager is not updated. A failed read is only logged.
     */
    @Override
    public void onResult(Object value, boolean success) {
        BaseVideoPlayManagerImpl manager = (BaseVideoPlayManagerImpl) a;
        // The Long cast runs before the destroyed check, so a value of another type throws even
        // for a destroyed manager.
        Long duration = (Long) value;
        Logger2 logger = BaseVideoPlayManagerImpl.LOG;
        if (manager.isDestroyed) {
            return;
        }
        if (success) {
            manager.onDurationChanged(duration);
            logger.debug("==============> BaseVideoPlayManagerImpl > updateStateFromVideoPlayer > got duration");
            return;
        }
        logger.error("==============> BaseVideoPlayManagerImpl > updateStateFromVideoPlayer > Get Duration failed", null);
    }

    @Override
    public void onActivityResult(Object value) {
        ThinkActivity activity = (FindByPicActivity) a;
        Uri uri = (Uri) value;
        Logger2 logger = FindByPicActivity.logger;
        // A null Uri is ignored. A non-null one is not handled now; it is wrapped with the
        // activity in a DelayedRunnable posted to run when the activity next resumes.
        if (uri != null) {
            FindByPicActivity.logger.debug("delay until resume, url: " + uri);
            activity.postOnResume(new DelayedRunnable(2, activity, uri));
        }
    }
}
