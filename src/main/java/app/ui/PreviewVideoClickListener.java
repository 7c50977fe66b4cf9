/*
 * Starts online playback of a record from the media list, but only while the list fragment is in
 * display mode 2 and the record has a non-empty URL. Playback begins through the action passed to
 * the interstitial ad controller under the "I_PreviewVideo" placement.
 */
package app.ui;

import android.text.TextUtils;
import android.view.View;

import dravovex.InterstitialAdController;
import app.browser.videolist.MediaSelectFragment;
import app.browser.videolist.OpenOnlineVideoAction;
import app.browser.videolist.SelectAllStateUpdater;
import downloadmodel.DownloadRecord;

public final class PreviewVideoClickListener implements View.OnClickListener {
    public final DownloadImageAdapter holder;
    public final DownloadRecord item;

    public PreviewVideoClickListener(DownloadImageAdapter downloadImageAdapter, DownloadRecord downloadRecord) {
        this.holder = downloadImageAdapter;
        this.item = downloadRecord;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SelectAllStateUpdater selectAllStateUpdater = this.holder.listener;
        if (selectAllStateUpdater != null) {
            MediaSelectFragment mediaSelectFragment = selectAllStateUpdater.fragment;
            if (mediaSelectFragment.displayMode == 2) {
                DownloadRecord downloadRecord = this.item;
                // TextUtils.isEmpty treats both null and "" as empty, so either one ends the tap
                // without showing an ad.
                if (TextUtils.isEmpty(downloadRecord.url)) {
                    return;
                }
                InterstitialAdController.getInstance().showAd(mediaSelectFragment.requireActivity(), "I_PreviewVideo", new OpenOnlineVideoAction(selectAllStateUpdater, downloadRecord));
            }
        }
    }
}
