/*
 * Gives each grid position its column span, reading the view type from the folder fragment's
 * adapter on every call.
 */
package app.vault.ui;

import androidx.recyclerview.widget.GridLayoutManager;

import com.belnorex.fragments.VaultFolderFragment;

public final class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final VaultFolderFragment fragment;
    public final GridLayoutManager layoutManager;

    public GridSpanSizeLookup(VaultFolderFragment fragment, GridLayoutManager layoutManager) {
        this.fragment = fragment;
        this.layoutManager = layoutManager;
    }

    /**
     * With a span count of 3, a type -1 item at any position fills a whole row of 3 columns.
     */
    @Override
    public final int getSpanSize(int position) {
        // Items of view type -1 span layoutManager.getSpanCount() columns. Every other item takes one column.
        return fragment.adapter.getItemViewType(position) == -1
                ? layoutManager.getSpanCount()
                : 1;
    }
}
