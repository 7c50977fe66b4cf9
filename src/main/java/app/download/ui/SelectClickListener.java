/*
 * Click handler that toggles one row's selection by passing its captured item and position to the
 * holder's selection listener.
 */
package app.download.ui;

import android.view.View;

import app.download3.WeatherItem;

public final class SelectClickListener implements View.OnClickListener {
    public final DownloadAdapter.ItemViewHolder holder;
    public final WeatherItem item;
    public final int position;

    public SelectClickListener(DownloadAdapter.ItemViewHolder holder, WeatherItem item, int position) {
        this.holder = holder;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        DownloadAdapter.ItemViewHolder h = holder;
        // If no listener is attached, the click is ignored; the position is fixed at construction.
        if (h.selectionListener != null) {
            h.selectionListener.toggleSelection(item, position);
        }
    }
}
