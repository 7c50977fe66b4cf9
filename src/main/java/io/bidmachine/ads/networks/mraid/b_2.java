package io.bidmachine.ads.networks.mraid;

import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import ads.mediation.AdManager;

import com.belrovio.networkspeed.ui.activity.NetworkSpeedTestMainActivity;
import com.sollevik.feature.browser.ui.activity.MainActivity;

import dravovex.NativeAdLayouts;

/**
 * Holder of the program's own code (not a BidMachine class), with two roles:
 * as an activity-result callback, a is the MainActivity whose subscription page (opened from the
 * licence downgrade dialog, fileLauncher) has returned, and the licence status is refreshed, as
 * after an upgrade; as a native-ad load callback, a is the NetworkSpeedTestMainActivity, whose
 * loaded ad is shown in its placeholder.
 */
public final class b_2 implements ActivityResultCallback<ActivityResult>, AdManager.NativeAdLoaderCallback {
    public final Object a;

    public b_2(Object activity) {
        this.a = activity;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        ((MainActivity) a).presenterHolder.getPresenter().setActive(true);
    }

    @Override
    public final void onNativeAdLoaded() {
        NetworkSpeedTestMainActivity activity = (NetworkSpeedTestMainActivity) a;
        AdManager.NativeAdPresenter nativeAd = activity.nativeAd;
        // A finishing screen, or an ad released meanwhile, shows nothing.
        if (nativeAd != null && nativeAd.isLoaded() && !activity.isFinishing()) {
            nativeAd.showAd((ViewGroup) activity.adPlaceholder, NativeAdLayouts.nativeAdLayout6().getLayoutSpec(), "N_NetworkSpeedTest", null);
        }
    }
}
