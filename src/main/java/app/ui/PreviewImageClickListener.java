/*
 * Opens the image preview for a tapped grid item. It logs the tap to two analytics sinks, builds
 * the list to preview, and, if that list is non-empty, shows an interstitial ad whose completion
 * action opens the preview. The action gets a SelectionAdapter made from the current selection
 * count and the list, plus the tapped position.
 */
package app.ui;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import dravovex.InterstitialAdController;
import app.analytics.EventTracker;
import app.browser.videolist.MediaSelectFragment;
import app.browser.videolist.OpenImagePreviewAction;
import app.browser.videolist.SelectAllStateUpdater;
import app.download3.SelectionAdapter;
import app.media2.BrowserTrackHelper;
import downloadmodel.DownloadRecord;
import downloadmodel.MediaType;

public final class PreviewImageClickListener implements View.OnClickListener {
    public final DownloadImageAdapter holder;
    public final int position;

    public PreviewImageClickListener(DownloadImageAdapter downloadImageAdapter, int i) {
        this.holder = downloadImageAdapter;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SelectAllStateUpdater selectAllStateUpdater = this.holder.listener;
        if (selectAllStateUpdater != null) {
            BrowserTrackHelper.getInstance().getClass();
            BrowserTrackHelper.logger.log("clickImagePreView");
            EventTracker.getInstance().trackEvent("click_preview_image_in_detect_page", null);
            MediaSelectFragment mediaSelectFragment = selectAllStateUpdater.fragment;
            List list = mediaSelectFragment.imageGridAdapter.items;
            // In display mode 2 only records whose config is MediaType.Image are kept; in any
            // other mode the grid's items are used as they are. Example: items [video, image,
            // image] give a two-element list.
            if (mediaSelectFragment.displayMode == 2) {
                DownloadImageAdapter downloadImageAdapter = mediaSelectFragment.imageGridAdapter;
                downloadImageAdapter.getClass();
                ArrayList arrayList = new ArrayList();
                if (downloadImageAdapter.items != null && downloadImageAdapter.items.size() > 0) {
                    for (DownloadRecord downloadRecord : downloadImageAdapter.items) {
                        if (downloadRecord.config == MediaType.Image) {
                            arrayList.add(downloadRecord);
                        }
                    }
                }
                list = arrayList;
            }
            // A null or empty list stops here, after both analytics events are already sent, so no
            // ad is shown and no preview opens.
            if (list == null || list.size() <= 0) {
                return;
            }
            // A null selection counts as 0 selected items.
            List selectedItems = mediaSelectFragment.imageGridAdapter.getSelectedItems();
            InterstitialAdController.getInstance().showAd(mediaSelectFragment.requireActivity(), "I_PreviewImage", new OpenImagePreviewAction(selectAllStateUpdater, new SelectionAdapter(selectedItems == null ? 0 : selectedItems.size(), list), this.position));
        }
    }
}
