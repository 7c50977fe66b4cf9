package io.bidmachine;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.browser.videolist.MediaSelectFragment;
import app.media2.UiUtils;

/**
 * Holder of the program's own code (not a BidMachine class): MediaSelectFragment's result callback
 * for SetAsDefaultActivity. The download button follows the new state, and once the app is the
 * default browser the download goes on through the pre-download prompts.
 */
public final class DefaultBrowserResultCallback implements ActivityResultCallback<ActivityResult> {
    public final MediaSelectFragment fragment;

    public DefaultBrowserResultCallback(MediaSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        MediaSelectFragment fragment = this.fragment;
        if (fragment.getContext() == null) {
            return;
        }
        fragment.updateDownloadButtonState();
        if (UiUtils.isSelfDefaultBrowser(fragment.requireContext())) {
            fragment.checkPermissionsAndDownload();
        }
    }
}
