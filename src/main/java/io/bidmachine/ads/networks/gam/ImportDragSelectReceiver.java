package io.bidmachine.ads.networks.gam;

import com.belnorex.activities.VTImportFilesActivity;
import com.belnorex.models.VTFile;

import java.util.ArrayList;

import app.ui.list2.SelectVideosAdapter;
import app.vault.files.DragSelectTouchListener;

/**
 * Drag selection on VTImportFilesActivity's file list: every file row between begin and end
 * (adapter positions, ad rows skipped) takes the dragged state, and the title and add button
 * follow the new count.
 */
public final class ImportDragSelectReceiver implements DragSelectTouchListener.SelectionListener {
    public final VTImportFilesActivity activity;

    public ImportDragSelectReceiver(VTImportFilesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRangeChanged(int begin, int end, boolean selected) {
        SelectVideosAdapter adapter = activity.adapter;
        ArrayList files = adapter.files;
        if (files == null) {
            return;
        }
        for (int position = begin; position <= end; position++) {
            // Type 2 is a file row; its file index leaves out the ad rows before it, as the
            // adapter's own click does.
            if (adapter.getItemViewType(position) != 2) {
                continue;
            }
            int index = position - 1 - position / 21;
            if (index < 0 || index >= files.size()) {
                continue;
            }
            VTFile file = (VTFile) files.get(index);
            String path = String.valueOf(file.path);
            if (file.selected != selected) {
                file.selected = selected;
                if (selected) {
                    adapter.selectedPaths.add(path);
                } else {
                    adapter.selectedPaths.remove(path);
                }
            }
        }
        adapter.notifyItemRangeChanged(begin, end - begin + 1, "check");
        int count = adapter.getSelectedCount();
        activity.updateSelection(count, count == files.size());
    }
}
