/*
 * Sets column spans for the AllLocalVideoListFragment grid, reading view types from the fragment's
 * videoAdapter.
 */
package app.browser.home;

import androidx.recyclerview.widget.GridLayoutManager;

public final class ListSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final AllLocalVideoListFragment folderFragment;
    public final GridLayoutManager layoutManager;

    public ListSpanSizeLookup(AllLocalVideoListFragment allLocalVideoListFragment, GridLayoutManager gridLayoutManager) {
        this.folderFragment = allLocalVideoListFragment;
        this.layoutManager = gridLayoutManager;
    }

    // Items of view type -1 span the whole row.
    @Override
    public final int getSpanSize(int position) {
        // The span count is read on every call: with 4 columns, an item of view type -1 gets 4 and
        // every other item gets 1.
        return folderFragment.videoAdapter.getItemViewType(position) != -1 ? 1 : this.layoutManager.getSpanCount();
    }
}
