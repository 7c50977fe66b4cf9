/*
 * Recomputes the fragment's selected count, then sets the image select bar's select-all checkboxes
 * from the grid adapter's selection.
 */
package app.download.ui2;

import app.download.ui.DownloadImageAdapter;

import java.util.ArrayList;

/**
 * Keeps the select-all checkbox in sync with the current image selection.
 */
public final class SelectAllStateUpdater
    implements DownloadImageAdapter.ItemClickListener {
  public final DownloadSelectDialogFragment fragment;

  public SelectAllStateUpdater(DownloadSelectDialogFragment owner) {
    this.fragment = owner;
  }

  public final void refreshSelectAllState() {
    DownloadSelectDialogFragment f = this.fragment;
    f.updateSelectedCount();
    
    if (f.imageSelectBar == null) return;
    
    ArrayList selection = f.gridAdapter.getSelectedItems();
    // A null selection counts as zero. For example, 4 of 5 selected unchecks the boxes, and 5 of 5
    // checks them.
    int selectedCount = selection == null ? 0 : selection.size();
    int totalItems = f.gridAdapter.getItemCount();

    if (selectedCount < totalItems) {
      // Not all selected
      f.imageSelectBar.setAllCheckBoxStates(false);
    } else if (f.gridAdapter.items != null) {
      ArrayList selection2 = f.gridAdapter.getSelectedItems();
      int selectedCount2 = selection2 != null ? selection2.size() : 0;
      // When the selection is not below the item count but differs from items.size(), the
      // checkboxes keep their state.
      if (selectedCount2 == f.gridAdapter.items.size()) {
        f.imageSelectBar.setAllCheckBoxStates(true);
      }
    }
  }
}
