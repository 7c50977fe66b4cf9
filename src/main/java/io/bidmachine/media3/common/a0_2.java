package io.bidmachine.media3.common;

import android.annotation.SuppressLint;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.browser.videolist.MediaSelectFragment;

/**
 * Holder of the program's own code (not a BidMachine class): MediaSelectFragment's result callback
 * for AppLicenseUpgradeActivity. Whatever the licence now is (read from LicenseCache by the
 * fragment), the download button and both lists are drawn again.
 */
public final class a0_2 implements ActivityResultCallback<ActivityResult> {
    public final MediaSelectFragment fragment;

    public a0_2(MediaSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public final void onActivityResult(ActivityResult result) {
        MediaSelectFragment fragment = this.fragment;
        if (fragment.getContext() == null) {
            return;
        }
        fragment.updateDownloadButtonState();
        if (fragment.mediaAdapter != null) {
            fragment.mediaAdapter.notifyDataSetChanged();
        }
        if (fragment.imageGridAdapter != null) {
            fragment.imageGridAdapter.notifyDataSetChanged();
        }
    }
}
