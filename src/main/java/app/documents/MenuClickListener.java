/*
 * Handles a tap on an entry's menu button: it looks up the entry's file, shows a bottom-sheet menu
 * built from a fixed list of option ids on the hosting fragment, and registers a
 * `FileOptionClickListener` to receive the chosen option. Nothing happens when the adapter has no
 * listener.
 */
package app.documents;

import app.base.BaseDialogFragment;
import app.browser.home.DocumentItemListener;
import app.browser.home.FileOptionClickListener;
import app.dialog.BottomMenuDialogFragment;

import model.FileEntry;

import android.view.View;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class MenuClickListener implements View.OnClickListener {
    public final FileListAdapter adapter;
    public final int groupPosition;
    public final int childPosition;
    /**
     * Not used here; it is only passed through to `FileOptionClickListener`.
     */
    public final int extraIndex;

    public MenuClickListener(FileListAdapter adapter, int groupPosition, int childPosition, int extraIndex) {
        this.adapter = adapter;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
        this.extraIndex = extraIndex;
    }

    @Override
    public final void onClick(View v) {
        FileListAdapter fileListAdapter = this.adapter;
        FileListAdapter.SelectionListener listener = fileListAdapter.listener;
        if (listener != null) {
            int groupPosition = this.groupPosition;
            List<FileEntry> groupItems = fileListAdapter.groups.get(groupPosition).entries;
            int childPosition = this.childPosition;
            // The file is taken from the adapter's current groups at click time, so the positions
            // must still be valid.
            File file = groupItems.get(childPosition).file;
            DocumentItemListener docListener = (DocumentItemListener) listener;
            // menu option ids shown in the bottom sheet
            ArrayList<Integer> menuItems = new ArrayList<>();
            menuItems.add(11);
            menuItems.add(5);
            menuItems.add(4);
            menuItems.add(6);
            menuItems.add(10);
            menuItems.add(7);
            BaseDialogFragment menuDialog = BottomMenuDialogFragment.newInstance(menuItems);
            Fragment fragment = docListener.fragment;
            menuDialog.showBottomSheet(fragment, "MenuBottomSheetDialogFragment");
            // Registered on the child fragment manager with the fragment as lifecycle owner;
            // registering again for "click" replaces the previous listener, so only the most
            // recently tapped entry receives the result.
            fragment.getChildFragmentManager().setFragmentResultListener("click", fragment,
                    new FileOptionClickListener(docListener, file, groupPosition, childPosition, this.extraIndex));
        }
    }
}
