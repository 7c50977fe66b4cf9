/*
 * Lays out the folder grid so that rows of adapter view type -1 span the full width and every
 * other row takes a single cell.
 */
package app.dialog5;

import androidx.recyclerview.widget.GridLayoutManager;

import com.belnorex.fragments.FolderListFragment;

public final class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final FolderListFragment fragment;
    public final GridLayoutManager layoutManager;

    public GridSpanSizeLookup(FolderListFragment folderListFragment, GridLayoutManager gridLayoutManager) {
        this.fragment = folderListFragment;
        this.layoutManager = gridLayoutManager;
    }

    /**
     * The span count is read on every call, so a later change to the layout manager's columns is
     * picked up. For example, with 3 columns a type -1 row returns 3 and a folder returns 1.
     */
    @Override // androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup
    public final int getSpanSize(int i) {
        // Items of view type -1 take the whole row
        if (this.fragment.adapter.getItemViewType(i) == -1) {
            return this.layoutManager.getSpanCount();
        }
        return 1;
    }
}
