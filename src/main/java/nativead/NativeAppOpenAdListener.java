package nativead;

import com.velvotra.director.bench.fullscreennative.ui.activity.NativeAppOpenActivity;

import ads.mediation.AdManager;

/**
 * Hears the native app-open ad that NativeAppOpenActivity shows: the screen closes once the ad is
 * closed or can't be shown, as it does when no ad is ready.
 */
public final class NativeAppOpenAdListener implements AdManager.NativeAdShowListener {
    public final NativeAppOpenActivity activity;

    public NativeAppOpenAdListener(NativeAppOpenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClose() {
        activity.finish();
    }

    @Override
    public void onAdFailed() {
        NativeAppOpenActivity.logger.warn("Native ad failed to show, finish directly");
        activity.finish();
    }
}
