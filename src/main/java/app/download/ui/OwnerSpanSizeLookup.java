package app.download.ui;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Span sizes of the local video grid: an ad row (view type -1) takes the whole row, every file one
 * column. The fragment's adapter must be set before the first layout pass.
 */
public final class OwnerSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    public final AllLocalVideoListTabFragment owner;
    public final GridLayoutManager layoutManager;

    public OwnerSpanSizeLookup(AllLocalVideoListTabFragment owner, GridLayoutManager layoutManager) {
        this.owner = owner;
        this.layoutManager = layoutManager;
    }

    @Override
    public final int getSpanSize(int position) {
        if (owner.adapter.getItemViewType(position) == -1) {
            return layoutManager.getSpanCount();
        }
        return 1;
    }
}
