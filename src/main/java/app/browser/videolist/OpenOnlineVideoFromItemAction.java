/*
 * Opens the online video preview for a DownloadTask after an interstitial ad closes, doing nothing
 * if the fragment has been detached.
 */
package app.browser.videolist;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import dravovex.InterstitialAdController;

import com.sollevik.feature.browser.ui.activity.PreviewOnlineVideoActivity;

import app.download3.DownloadTask;

public final class OpenOnlineVideoFromItemAction implements InterstitialAdController.AdShowCallback {
    public final FragmentHolder holder;
    public final String url;
    public final DownloadTask item;

    public OpenOnlineVideoFromItemAction(FragmentHolder holder, String url, DownloadTask task) {
        this.holder = holder;
        this.url = url;
        this.item = task;
    }

    @Override
    public final void onAdDismissed() {
        MediaSelectFragment fragment = this.holder.fragment;
        if (fragment.isDetached()) {
            return;
        }
        FragmentActivity activity = fragment.getActivity();
        DownloadTask task = this.item;
        Bundle bundle = new Bundle();
        // Fields are passed as stored: paused goes in as isM3u8 and errorMessage as the referer
        // list. tempPath and speedText fill the slots where OpenOnlineVideoAction passes the title
        // and referer.
        bundle.putBoolean("isM3u8", task.paused);
        bundle.putString("refererListStr", task.errorMessage);
        PreviewOnlineVideoActivity.startPreview(activity, url, task.tempPath, task.userAgent, task.speedText,
                bundle, fragment.isGuideMode);
    }
}
