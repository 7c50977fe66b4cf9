/*
 * Starts the online video preview for a download record after an interstitial ad is dismissed. It
 * passes the record's URL, title, user agent and referer, plus a bundle holding the M3U8 flag and
 * the referer list.
 */
package app.browser.videolist;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import dravovex.InterstitialAdController;

import com.downloader.db.model.DownloadTaskData;
import com.sollevik.feature.browser.ui.activity.PreviewOnlineVideoActivity;

import downloadmodel.DownloadRecord;

public final class OpenOnlineVideoAction implements InterstitialAdController.AdShowCallback {
    public final SelectAllStateUpdater owner;
    public final DownloadRecord item;

    public OpenOnlineVideoAction(SelectAllStateUpdater selectAllStateUpdater, DownloadRecord downloadRecord) {
        this.owner = selectAllStateUpdater;
        this.item = downloadRecord;
    }

    @Override
    public final void onAdDismissed() {
        SelectAllStateUpdater selectAllStateUpdater = this.owner;
        MediaSelectFragment fragment = selectAllStateUpdater.fragment;
        if (fragment.isDetached()) {
            return;
        }
        DownloadRecord item2 = this.item;
        Object extra = item2.extra;
        // The referer list comes from DownloadTaskData.refererListStr when the record's extra is
        // that type. Otherwise, including a null extra, the single referer is used, so the bundle
        // and the argument carry the same value.
        String refererList = extra instanceof DownloadTaskData ? ((DownloadTaskData) extra).refererListStr : item2.referer;
        FragmentActivity activity = fragment.getActivity();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isM3u8", item2.isM3u8);
        bundle.putString("refererListStr", refererList);
        PreviewOnlineVideoActivity.startPreview(activity, item2.url, item2.title, item2.userAgent, item2.referer,
                bundle, fragment.isGuideMode);
    }
}
