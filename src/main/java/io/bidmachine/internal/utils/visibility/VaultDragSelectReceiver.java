package io.bidmachine.internal.utils.visibility;

import com.belnorex.fragments.VaultFilesFragment;

import app.ui.list2.VideoFileAdapter;
import app.vault.files.DragSelectTouchListener;

/**
 * Holder of the program's own code, built as {@code new VaultDragSelectReceiver(fragment)}: drag selection on the vault
 * file list. Every file row between begin and end (adapter positions, ad rows skipped) takes the
 * dragged state, and the rows are rebound with the selection payload.
 */
public final class VaultDragSelectReceiver implements DragSelectTouchListener.SelectionListener {
    public final VaultFilesFragment fragment;

    public VaultDragSelectReceiver(VaultFilesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRangeChanged(int begin, int end, boolean selected) {
        VideoFileAdapter adapter = fragment.filesAdapter;
        if (adapter == null) {
            return;
        }
        for (int position = begin; position <= end; position++) {
            int dataPosition = adapter.getDataPosition(position);
            if (dataPosition < 0) {
                continue;
            }
            if (selected) {
                adapter.selectPosition(dataPosition);
            } else {
                adapter.deselectPosition(dataPosition);
            }
        }
        adapter.notifyItemRangeChanged(begin, end - begin + 1, adapter.selectionPayload);
    }
}
