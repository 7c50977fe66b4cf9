/*
 * Span rule for the folder grid: an item whose view type is -1 fills the whole row (the layout
 * manager's current span count), and every other item takes one span; with 3 spans, a -1 item
 * spans 3.
 */
package app.download.ui;

import androidx.recyclerview.widget.GridLayoutManager;

public final class SpanCountSizeLookup extends GridLayoutManager.SpanSizeLookup {

    public final AllLocalVideoFolderTabFragment adapter;
    public final GridLayoutManager layoutManager;

    public SpanCountSizeLookup(AllLocalVideoFolderTabFragment adapter, GridLayoutManager layoutManager) {
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }


    @Override
    public final int getSpanSize(int position) {
        return adapter.adapter.getItemViewType(position) == -1 ? layoutManager.getSpanCount() : 1;
    }

}
