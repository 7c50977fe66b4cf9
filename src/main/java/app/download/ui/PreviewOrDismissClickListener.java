/*
 * Handles clicks for two kinds of adapter rows, chosen by mode. Mode 0 logs a preview event,
 * collects the items of the fragment's image grid, keeping only images when the fragment's
 * displayMode is 2, and hands them together with the selected count and the clicked index to the
 * interstitial controller as an OpenImagePreviewAction. Any other mode works on the player control
 * view adapter and always ends by dismissing controlView's i.
 */
package app.download.ui;

import android.view.View;

import analytics.Analytics;
import app.browser.util.AnalyticsHelper;
import app.browser.videolist.MediaSelectFragment;
import app.browser.videolist.OpenImagePreviewAction;
import app.browser.videolist.SelectAllStateUpdater;
import app.download3.SelectionAdapter;
import app.ui.DownloadImageAdapter;
import downloadmodel.DownloadRecord;
import downloadmodel.MediaType;
import dravovex.InterstitialAdController;

import androidx.media3.ui.PlayerControlView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared click listener. The mode decides the adapter's runtime type: 0 requires app.ui's
 * DownloadImageAdapter, and any other value requires PlayerControlView.d_2.
 */
public final class PreviewOrDismissClickListener implements View.OnClickListener {
    public final int mode;
    public final RecyclerView.Adapter target;
    public final int index;

    public PreviewOrDismissClickListener(RecyclerView.Adapter target, int index, int mode) {
        this.mode = mode;
        this.target = target;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                SelectAllStateUpdater stateUpdater = ((DownloadImageAdapter) this.target).listener;
                // With no listener a mode 0 click does nothing, not even the analytics calls.
                if (stateUpdater != null) {
                    AnalyticsHelper.getInstance();
                    AnalyticsHelper.log.debug("clickImagePreView");
                    Analytics.getInstance().trackEvent("click_preview_image_in_detect_page", null);
                    MediaSelectFragment myFragment = stateUpdater.fragment;
                    List filteredItems;
                    // In display mode 2 only records whose config is MediaType.Image are kept, so
                    // a list of 5 with 2 images yields 2 entries; other modes pass the adapter's
                    // list unchanged.
                    if (myFragment.displayMode == 2) {
                        DownloadImageAdapter adapter = myFragment.imageGridAdapter;
                        ArrayList imageItems = new ArrayList();
                        filteredItems = imageItems;
                        List<DownloadRecord> itemList = adapter.items;
                        if (itemList != null && itemList.size() > 0) {
                            for (DownloadRecord item : adapter.items) {
                                if (item.config == MediaType.Image) {
                                    imageItems.add(item);
                                }
                            }
                        }
                    } else {
                        filteredItems = myFragment.imageGridAdapter.items;
                    }
                    // A null or empty list ends the click after the analytics calls, with no ad
                    // attempt and no preview.
                    if (filteredItems != null && filteredItems.size() > 0) {
                        ArrayList selectedItems = myFragment.imageGridAdapter.getSelectedItems();
                        // A null selection counts as 0 selected items.
                        int count = selectedItems == null ? 0 : selectedItems.size();
                        SelectionAdapter payload = new SelectionAdapter(count, filteredItems);
                        // The preview action runs through the interstitial controller, so the ad
                        // attempt always comes before it.
                        InterstitialAdController.getInstance().showAd(myFragment.requireActivity(), "I_PreviewImage", new OpenImagePreviewAction(stateUpdater, payload, this.index));
                    }
                }
                return;
            }
            default: {
                PlayerControlView.d_2 adapter = (PlayerControlView.d_2) this.target;
                int position = this.index;
                PlayerControlView controlView = adapter.this$0;
                // Index 0 skips the call to b and only dismisses; any other index passes the j
                // entry at that index together with the control view.
                if (position != 0) {
                    PlayerControlView.b(controlView, adapter.j[position]);
                }
                controlView.i.dismiss();
                return;
            }
        }
    }
}
