/*
 * Makes items of view type -1 span the full grid row and every other item one cell.
 */
package app.download.ui;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * @noinspection DataFlowIssue
 */
public final class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
	
	public final GridLayoutManager lm;
	public final DownloadedListFragment adapter;
	
	public GridSpanSizeLookup(DownloadedListFragment adapter, GridLayoutManager lm) {
        this.adapter = adapter;
        this.lm = lm;
	}
	
	@Override
	public final int getSpanSize(int position) {
		// Items of view type -1 take the whole row.
		if (adapter.adapter.getItemViewType(position) == -1) {
			// The span count is read on each call, so a later change is picked up. For example,
			// with 3 spans a type -1 item gets all 3.
			return lm.getSpanCount();
		}
		return 1;
	}

}
