/*
 * Sets how many columns each position takes in the folder grid. It looks up the view type in the
 * fragment's current adapter and reads the manager's span count at call time, so full-width items
 * follow span changes made by setupGrid.
 */
package app.browser.home;

import androidx.recyclerview.widget.GridLayoutManager;

public final class FolderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final FolderListFragment folderFragment;
    public final GridLayoutManager layoutManager;

    public FolderSpanSizeLookup(FolderListFragment folderListFragment, GridLayoutManager gridLayoutManager) {
        this.folderFragment = folderListFragment;
        this.layoutManager = gridLayoutManager;
    }

    // Items of view type -1 span the whole row.
    @Override
    public final int getSpanSize(int i) {
        if (folderFragment.adapter.getItemViewType(i) == -1) {
            return layoutManager.getSpanCount();
        }
        return 1;
    }
}
