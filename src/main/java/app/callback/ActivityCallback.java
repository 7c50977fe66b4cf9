/*
 * Dispatches several unrelated callback interfaces through one object that holds a single untyped
 * target. Each method casts that target to the one type it needs, so an instance only works for
 * the method that matches the object it was built with; calling any other method throws
 * ClassCastException. The callbacks cover asking for weather permission, closing a photo viewer on
 * a scale gesture, launching a file task after confirmation, a lazy value, a player listener
 * event, a browser tab getting an activity result, and showing a native ad once it loads.
 */
package app.callback;

import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResult;

import ads.mediation.AdLayoutConfig;
import ads.mediation.AdManager;

import app.actions.RefreshAction;
import app.download.ui.ActionTask;
import app.download.ui.WebBrowserTabFragment;
import app.gesture.PhotoScaleListener;
import app.qrcode.callbacks.BannerAdVisibilityListener;
import app.result.ActivityResultListener;
import app.vault.files.FileTaskLauncher;

import com.sollevik.feature.browser.ui.activity.DownloadTaskPhotoViewActivity;
import com.sollevik.feature.browser.ui.activity.DownloadTaskPhotoViewActivityHolder;
import com.sollevik.feature.browser.ui.activity.filemanager.FileBrowserActivity;
import com.welvelix.common.activity.ThinkActivity;
import com.welvelix.common.weatherui.feature.main.WeatherMainActivity;
import com.welvelix.scanner.qrcode.main.ui.activity.ScanResultProductActivity;

import io.bidmachine.ads.networks.gam_dynamic.InternalAd;
import io.bidmachine.media3.common.Player;
import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.media3.exoplayer.g1_2;
import io.bidmachine.media3.exoplayer.l0_2;
import io.bidmachine.utils.lazy.LazyValue;

import one.browser.video.downloader.web.navigation.R;

/**
 * 【多接口回调】
 * 作用：按 target 的实际类型分派到对应页面的回调逻辑
 */
public final class ActivityCallback implements
        androidx.fragment.app.FragmentResultListener,
        ActivityResultListener,
        LazyValue,
        ListenerSet.Event,
        AdManager.NativeAdLoaderCallback,
        RefreshAction,
        PhotoScaleListener {

    /**
     * The object whose runtime type decides which method may be called on this instance; it is
     * final, so that choice is fixed at construction.
     */
    public final Object target;

    public ActivityCallback(Object target) {
        this.target = target;
    }

    /**
     * Calls request on the weather activity's permission requester and does nothing else here.
     */
    @Override
    public void refreshWeather() {
        ((WeatherMainActivity) target).permissionRequester.request();
    }

    @Override
    public void onPhotoScaled(float scaleFactor) {
        DownloadTaskPhotoViewActivity.PhotoPagerAdapter.PhotoViewHolder holder =
                (DownloadTaskPhotoViewActivity.PhotoPagerAdapter.PhotoViewHolder) target;
        // A zoom of 0 or 1 counts as unzoomed. With scaleFactor 0.5 and scale 1.0 the activity
        // finishes; with scale 2.0 it stays open.
        final float scale = holder.photoView.getScale();
        // 未缩放状态下的手势才关闭页面
        if (scaleFactor > 0.0F && (scale == 0.0F || scale == 1.0F)) {
            DownloadTaskPhotoViewActivityHolder itemListener = holder.adapter.itemListener;
            // If the adapter has no item listener, the gesture has no effect.
            if (itemListener != null) {
                itemListener.activity.finish();
            }
        }
    }

    @Override
    public void onFragmentResult(String requestKey, Bundle result) {
        FileBrowserActivity activity = (FileBrowserActivity) target;
        // A missing key reads as false, so a dialog that returns without it launches nothing.
        if (result.getBoolean("bundle_key_confirmed", false)) {
            // Uses the activity's current selection as the path list and passes a VaultCallback
            // bound to the same activity to receive progress and results.
            FileTaskLauncher.runFileTask(
                    activity,
                    activity.getSelectedFilePaths(),
                    null,
                    new VaultCallback(activity)
            );
            // Edit mode is left as soon as the launch call returns; it does not depend on the
            // outcome later reported to VaultCallback.
            activity.exitEditMode();
        }
    }

    @Override
    public Object get() {
        // The lazy value is whatever InternalAd.h returns for the target.
        return InternalAd.h((InternalAd) target);
    }

    @Override
    public void invoke(Object rawListener) {
        // Each listener in the set is passed, together with the target, to l0_2.h.
        l0_2.h(
                (g1_2) target,
                (Player.Listener) rawListener
        );
    }

    @Override
    public void onActivityResult(Object rawResult) {
        // Every result code leads to the same step: an ActionTask with code 0 is queued to run
        // after the host resumes. The host activity must be a ThinkActivity, or the cast fails.
        WebBrowserTabFragment fragment = (WebBrowserTabFragment) target;
        ActivityResult result = (ActivityResult) rawResult;
        ((ThinkActivity) fragment.requireActivity()).runAfterResume(new ActionTask(fragment, 0));
    }

    @Override
    public void onNativeAdLoaded() {
        ScanResultProductActivity activity = (ScanResultProductActivity) target;
        // The container is made visible before the ad is placed into it. The ad uses layout
        // view_ads_native_4, the placement name "N_ScanProductResult" and a visibility listener
        // bound to this activity.
        activity.adsCardContainer.setVisibility(View.VISIBLE);
        activity.nativeAdPresenter.showNativeAd(
                activity.adsCardContainer,
                new AdLayoutConfig(R.layout.view_ads_native_4),
                "N_ScanProductResult",
                new BannerAdVisibilityListener(activity)
        );
    }
}
