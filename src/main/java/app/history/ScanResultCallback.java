/*
 * Continues navigation after an interstitial ad. Whether the ad fails or is closed, it launches
 * the held intent through the held launcher. It then finishes the fragment's activity if the
 * fragment still has one. Both callbacks do the same thing, so the result screen opens on either
 * outcome.
 */
package app.history;

import app.qrscan.CaptureFragment;

import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;

import ads.mediation.AdManager;

public final class ScanResultCallback implements AdManager.AdCallback {
    public final CaptureFragment fragment;
    public final ActivityResultLauncher launcher;
    public final Intent intent;

    public ScanResultCallback(CaptureFragment fragment, ActivityResultLauncher launcher, Intent intent) {
        this.fragment = fragment;
        this.launcher = launcher;
        this.intent = intent;
    }

    @Override
    public final void onAdFailed() {
        launcher.launch(intent);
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
