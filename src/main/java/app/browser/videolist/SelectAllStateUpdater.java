/*
 * Syncs the fragment's selection state, then sets the select-all checkboxes of imageSelectBar from
 * how many grid items are selected.
 */
package app.browser.videolist;

import app.ui.DownloadImageAdapter;

import java.util.ArrayList;

public final class SelectAllStateUpdater {
    public final MediaSelectFragment fragment;

    public SelectAllStateUpdater(MediaSelectFragment fragment) {
        this.fragment = fragment;
    }

    public final void updateSelectAllState() {
        MediaSelectFragment usersFragment = this.fragment;
        usersFragment.updateSelection();
        if (usersFragment.imageSelectBar != null) {
            ArrayList selectedItems = usersFragment.imageGridAdapter.getSelectedItems();
            int size = 0;
            // Fewer selected than getItemCount unchecks at once. For example, 3 of 5 clears the
            // boxes, while 5 of 5 reaches the check below and sets them.
            if ((selectedItems == null ? 0 : selectedItems.size()) < usersFragment.imageGridAdapter.getItemCount()) {
                usersFragment.imageSelectBar.setAllCheckBoxStates(false);
                return;
            }

            DownloadImageAdapter downloadImageAdapter = usersFragment.imageGridAdapter;
            if (downloadImageAdapter.items != null) {
                ArrayList selectedItems2 = downloadImageAdapter.getSelectedItems();
                if (selectedItems2 != null) {
                    size = selectedItems2.size();
                }
                // Checking needs an exact match with items.size; a count that is not below
                // getItemCount yet differs from items.size leaves the boxes unchanged.
                if (size == usersFragment.imageGridAdapter.items.size()) {
                    usersFragment.imageSelectBar.setAllCheckBoxStates(true);
                }
            }
        }
    }
}
