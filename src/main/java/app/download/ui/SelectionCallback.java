/*
 * Adapter-side handler for row selection and play requests. A toggle updates the adapter's
 * position-keyed selection map and its key set, reports the new count, and requests a partial
 * rebind. A play request picks a URL from the result and opens an online preview behind an
 * interstitial ad.
 */
package app.download.ui;

import android.text.TextUtils;
import android.util.SparseArray;

import app.download.ui2.AdapterCallbackHolder;
import app.download.ui2.DownloadSelectDialogFragment;
import app.download.ui2.OpenOnlinePreviewAction;
import app.download3.WeatherInfo;
import app.download3.WeatherItem;
import ads2.InterstitialAdHelper;

public final class SelectionCallback implements DownloadAdapter.ItemViewHolder.SelectionListener {
    public final DownloadAdapter adapter;

    public SelectionCallback(DownloadAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void toggleSelection(WeatherItem item, int position) {
        DownloadAdapter a = adapter;
        // Any toggle makes a refreshed list keep the selection; nothing here switches that back off.
        a.keepSelection = true;
        SparseArray<WeatherInfo> map = a.selectedItems;
        WeatherInfo existing = map.get(position);
        // A match needs the same key at that position; a different item stored there is replaced
        // rather than removed.
        if (existing != null && existing.key.equals(item.info.key)) {
            map.remove(position);
            a.selectedKeys.remove(item.info.key);
        } else {
            map.put(position, item.info);
            a.selectedKeys.add(item.info.key);
        }
        if (a.stateListener != null) {
            // Reports the selected count against the total number of items, e.g. 3 of 10 after a
            // third row is toggled on.
            a.stateListener.onSelectionCountChanged(map.size(), a.items.size());
        }
        // The selection payload lets the row's payload-aware bind refresh only its selection state
        // instead of fully rebinding.
        a.notifyItemChanged(position, DownloadAdapter.PAYLOAD_SELECTION);
    }

    @Override
    public final void playDownload(WeatherInfo downloadResult) {
        if (adapter.callbackHolder != null) {
            AdapterCallbackHolder callbackHolder = (AdapterCallbackHolder) adapter.callbackHolder;
            if (downloadResult != null && downloadResult.key != null) {
                DownloadSelectDialogFragment.LOG.debug("Play online, url: " + downloadResult.key);
                // Use the city value only when both region and city are present
                String url = !TextUtils.isEmpty(downloadResult.region) && !TextUtils.isEmpty(downloadResult.city)
                        ? downloadResult.city : downloadResult.key;
                // The preview action is handed to the ad helper with the placement name instead of
                // running here.
                InterstitialAdHelper.show(callbackHolder.fragment.requireActivity(), "I_PreviewVideo",
                        new OpenOnlinePreviewAction(callbackHolder, url, downloadResult));
                // Returning skips the null-result log below.
                return;
            }
            DownloadSelectDialogFragment.LOG.debug("downloadResult is null or downloadResult.url is null");
        }
    }
}
