/*
 * Sizes grid cells for ImageOrVideoBrowserFragment: an item whose adapter view type is 1 fills the
 * whole row of spanCount columns, and every other item takes one column.
 */
package app.browser.home;

import androidx.recyclerview.widget.GridLayoutManager;

public final class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    public final ImageOrVideoBrowserFragment fragment;

    public GridSpanSizeLookup(ImageOrVideoBrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final int getSpanSize(int position) {
        if (fragment.adapter.getItemViewType(position) == 1) {
            return fragment.spanCount;
        } else {
            return 1;
        }
    }
}
