/*
 * Sizes grid positions for a GridLayoutManager from the view type that the fragment's current
 * adapter reports, reading the adapter afresh on every layout call.
 */
package app.appslist;

import androidx.recyclerview.widget.GridLayoutManager;

public final class FullSpanLookup extends GridLayoutManager.SpanSizeLookup {
    public final CloudFragment fragment;

    public FullSpanLookup(CloudFragment fragment) {
        this.fragment = fragment;
    }

    // View types 1 and 2 take the full row of 4 spans.
    @Override
    public final int getSpanSize(int i) {
        int itemViewType = this.fragment.adapter.getItemViewType(i);
        if (itemViewType == 1 || itemViewType == 2) {
            return 4;
        }
        // Every other view type takes a single span.
        return 1;
    }
}
