package app.browser.home;

import androidx.recyclerview.widget.GridLayoutManager;

public final class FolderSpanSizeLookup extends GridLayoutManager.c_2 {
    public final FolderListFragment folderFragment;
    public final GridLayoutManager layoutManager;

    public FolderSpanSizeLookup(FolderListFragment folderListFragment, GridLayoutManager gridLayoutManager) {
        this.folderFragment = folderListFragment;
        this.layoutManager = gridLayoutManager;
    }

    // Items of view type -1 span the whole row.
    @Override
    public final int c(int i) {
        // The layout manager is read on each call rather than copied, so later changes to it
        // apply. Every other view type takes one span.
        if (folderFragment.adapter.getItemViewType(i) == -1) {
            return layoutManager.F;
        }
        return 1;
    }
}
