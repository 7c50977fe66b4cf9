/*
 * Sizes grid cells for DownloadedListFragment's adapter by asking the adapter for each position's
 * view type and reading the span count from the layout manager passed in.
 */
package app.browser.home;

import androidx.recyclerview.widget.GridLayoutManager;

public final class DownloadsSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    public final DownloadedListFragment fragment;
    public final GridLayoutManager layoutManager;

    public DownloadsSpanSizeLookup(DownloadedListFragment downloadedListFragment, GridLayoutManager gridLayoutManager) {
        this.fragment = downloadedListFragment;
        this.layoutManager = gridLayoutManager;
    }

    @Override
    public final int getSpanSize(int position) {
        // Items of view type -1 span the whole row
        if (fragment.adapter.getItemViewType(position) == -1) {
            // With a span count of 3, a type -1 item returns 3 and so sits alone on its row.
            return layoutManager.getSpanCount();
        }
        return 1;
    }
}
