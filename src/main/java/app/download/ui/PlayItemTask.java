/*
 * Runnable form of the row play action, with the same position lookup and first-item fallback as
 * the click listener but no visibility check, so it plays whenever a selection listener is set.
 */
package app.download.ui;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

import app.download3.WeatherInfo;
import app.download3.WeatherItem;

public final class PlayItemTask implements Runnable {
    public final DownloadAdapter.ItemViewHolder holder;
    public final SparseArray results;
    public final int position;
    public final List items;

    public PlayItemTask(DownloadAdapter.ItemViewHolder holder, SparseArray results, int position, ArrayList items) {
        this.holder = holder;
        this.results = results;
        this.position = position;
        this.items = items;
    }

    @Override
    public final void run() {
        DownloadAdapter.ItemViewHolder h = holder;
        // Null for an unmapped position; items.get(0) then throws if the list is empty.
        WeatherInfo r = (WeatherInfo) results.get(position);
        if (r == null) {
            r = ((WeatherItem) items.get(0)).info;
        }
        if (h.selectionListener != null) {
            h.selectionListener.playDownload(r);
        }
    }
}
