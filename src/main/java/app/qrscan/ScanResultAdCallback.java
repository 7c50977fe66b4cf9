/*
 * Finishes the scan-result hand-off after an interstitial. Whether the ad fails or is closed, the
 * intent given at construction is launched through the given launcher and the fragment's activity
 * is finished. This matches what handleDecodeResult does directly when no ad is ready.
 */
package app.qrscan;

import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;

public final class ScanResultAdCallback implements com.velvotra.core.AdsManager.InterstitialAdListener {
    public final CaptureFragment fragment;
    public final ActivityResultLauncher launcher;
    public final Intent intent;

    public ScanResultAdCallback(CaptureFragment fragment, ActivityResultLauncher launcher, Intent intent) {
        this.fragment = fragment;
        this.launcher = launcher;
        this.intent = intent;
    }

    @Override
    public final void onInterstitialFailed() {
        launcher.launch(intent);
        // getActivity() is checked because the fragment may no longer be attached when the ad
        // callback arrives.
        if (fragment.getActivity() != null) {
            fragment.getActivity().finish();
        }
    }

    @Override
    public final void onAdClosed() {
        launcher.launch(intent);
        if (fragment.getActivity() != null) {
            fragment.getActivity().finish();
        }
    }
}
