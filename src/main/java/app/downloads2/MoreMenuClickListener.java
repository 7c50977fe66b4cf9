/*
 * Opens the bottom-sheet action menu for one file row and sends the chosen action to a
 * LocalFileMenuListener bound to that file and its positions. The file is looked up in the
 * adapter's groups at tap time, using the positions captured when the listener was built. With no
 * listener on the adapter, the tap does nothing.
 */
package app.downloads2;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.dialog2.BottomSheetMenuDialog;
import app.download.ui.LocalFileMenuListener;

import downloadmodel.ItemSource;
import downloadmodel.PendingFile;

import java.io.File;
import java.util.ArrayList;


public final class MoreMenuClickListener implements View.OnClickListener {
    public final FileListAdapter adapter;
    public final int groupPosition;
    public final int itemPosition;
    public final int viewPosition;

    public MoreMenuClickListener(FileListAdapter adapter, int groupPosition, int itemPosition, int viewPosition) {
        this.adapter = adapter;
        this.groupPosition = groupPosition;
        this.itemPosition = itemPosition;
        this.viewPosition = viewPosition;
    }

    @Override
    public final void onClick(View v) {
        if (adapter.listener != null) {
            File file = ((PendingFile) ((ItemSource) adapter.groups.get(groupPosition)).items.get(itemPosition)).file;
            ArrayList<Integer> items = new ArrayList<>();
            // The menu entries are passed as integer codes that BottomSheetMenuDialog interprets.
            items.add(11);
            items.add(5);
            items.add(4);
            items.add(6);
            items.add(10);
            items.add(7);
            BottomSheetMenuDialog newInstance = BottomSheetMenuDialog.newInstance(items);
            Fragment fragment = adapter.listener.fragment;
            // A fragment manager keeps one result listener per key, so registering again on every
            // tap points the click key at this row's file and replaces the previous row's
            // listener.
            newInstance.showDialog(fragment, "MenuBottomSheetDialogFragment");
            // setFragmentResultListener receives the key "click", the host fragment, and a LocalFileMenuListener holding
            // the file and all three positions.
            fragment.getChildFragmentManager().setFragmentResultListener("click", fragment, new LocalFileMenuListener(adapter.listener, file, groupPosition, itemPosition, viewPosition));
        }
    }
}
