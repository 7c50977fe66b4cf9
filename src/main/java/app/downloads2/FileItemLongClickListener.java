/*
 * Handles a long press on a file row. Outside selection mode it tells the host fragment to enter
 * edit mode, flips the pressed file's pending flag, switches the adapter into selection mode and
 * asks for a selection refresh. In selection mode a long press is consumed and does nothing. It
 * always returns true, so a long press never also fires the row's click listener.
 */
package app.downloads2;

import android.os.Bundle;
import android.view.View;

import app.download.ui.DocumentsBrowserHolder;

import downloadmodel.ItemSource;
import downloadmodel.PendingFile;

public final class FileItemLongClickListener implements View.OnLongClickListener {
    public final FileListAdapter adapter;
    public final int groupPosition;
    public final int itemPosition;

    public FileItemLongClickListener(FileListAdapter adapter, int groupPosition, int itemPosition) {
        this.adapter = adapter;
        this.groupPosition = groupPosition;
        this.itemPosition = itemPosition;
    }

    @Override
    public final boolean onLongClick(View v) {
        if (adapter.selectionMode) {
            return true;
        }
        if (adapter.listener != null) {
            DocumentsBrowserHolder documentsBrowserHolder = adapter.listener;
            // is_all_selected is computed before this item is toggled, so it reflects the state
            // before the press.
            boolean allSelected = adapter.isAllSelected();
            Bundle bundle = new Bundle();
            bundle.putString("event_type", "enter_edit_mode");
            bundle.putBoolean("is_all_selected", allSelected);
            documentsBrowserHolder.fragment.getParentFragmentManager().setFragmentResult("documents", bundle);
        }
        // The toggle and the switch into selection mode happen even with no listener attached;
        // only the fragment result is skipped.
        PendingFile pendingFile = (PendingFile) ((ItemSource) adapter.groups.get(groupPosition)).items.get(itemPosition);
        pendingFile.pending = !pendingFile.pending;
        adapter.selectionMode = true;
        adapter.notifySelectionChanged();
        return true;
    }
}
