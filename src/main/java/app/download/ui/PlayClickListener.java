/*
 * Resolves the download result for a clicked row, by position or else the first item's info, and
 * passes it to the holder's selection listener.
 */
package app.download.ui;

import android.util.SparseArray;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.download3.WeatherInfo;
import app.download3.WeatherItem;

public final class PlayClickListener implements View.OnClickListener {
    public final DownloadAdapter.ItemViewHolder holder;
    public final SparseArray results;
    public final int position;
    public final List items;

    public PlayClickListener(DownloadAdapter.ItemViewHolder holder, SparseArray results, int position, ArrayList items) {
        this.holder = holder;
        this.results = results;
        this.position = position;
        this.items = items;
    }

    @Override
    public final void onClick(View v) {
        DownloadAdapter.ItemViewHolder h = holder;
        // An unmapped position gives null; the fallback then needs a non-empty items list.
        WeatherInfo r = (WeatherInfo) results.get(position);
        if (r == null) {
            r = ((WeatherItem) items.get(0)).info;
        }
        // A click while the action view is hidden plays nothing.
        if (h.selectionListener != null && h.actionView.getVisibility() == View.VISIBLE) {
            h.selectionListener.playDownload(r);
        }
    }
}
