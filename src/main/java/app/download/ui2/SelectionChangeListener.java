/*
 * Applies drag-selection range changes to the grid adapter of a DownloadSelectDialogFragment, and
 * makes the bottom sheet draggable when a drag stops. For each index in the range, the item's
 * selected flag is set and its row is redrawn with the checked-change payload. The select-all
 * state is then refreshed through the adapter's listener.
 */
package app.download.ui2;

import android.app.Dialog;
import android.widget.FrameLayout;

import app.download.ui.DownloadImageAdapter;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.download.model.DownloadItem;

import java.util.List;

import dragselect.SelectionManager;

/**
 * Listener for selection state changes from the adapter.
 * <p>Updates the selected state of the changed range and synchronizes the select-all button state.
 */
public final class SelectionChangeListener implements SelectionManager.SelectionListener {
  public final DownloadSelectDialogFragment fragment;

  public SelectionChangeListener(DownloadSelectDialogFragment owner) {
    this.fragment = owner;
  }

  @Override
  public final void selectRange(int start, int end, boolean checked) {
    DownloadSelectDialogFragment.LOG.debug("<<>> onSelectChange, start: " + start + ", end: " + end + ", selected:" + checked);
    DownloadSelectDialogFragment owner = fragment;

    if (checked) {
      // Handle selection logic
      DownloadImageAdapter adapter = owner.gridAdapter;
      // A value of -1 at either end means no range, so nothing changes. Both ends are inclusive:
      // start 2 and end 4 update items 2, 3 and 4, and indices past the list are skipped.
      if (start != -1 && end != -1) {
        for (; start <= end; start++) {
          List<DownloadItem> items = adapter.items;
          if (items != null && start < items.size()) {
            adapter.items.get(start).selected = true;
            adapter.notifyItemChanged(start, DownloadImageAdapter.CHECKED_CHANGE_PAYLOAD);
            DownloadImageAdapter.ItemClickListener listener = adapter.listener;
            // The adapter's listener must be a SelectAllStateUpdater or this cast throws. The
            // refresh runs once per changed item, not once per range.
            if (listener != null) {
              ((SelectAllStateUpdater) listener).refreshSelectAllState();
            }
          }
        }
      }
    } else {
      // Handle deselection logic
      DownloadImageAdapter adapter = owner.gridAdapter;
      if (start != -1 && end != -1) {
        for (; start <= end; start++) {
          List<DownloadItem> items = adapter.items;
          if (items != null && start < items.size()) {
            adapter.items.get(start).selected = false;
            adapter.notifyItemChanged(start, DownloadImageAdapter.CHECKED_CHANGE_PAYLOAD);
            DownloadImageAdapter.ItemClickListener listener = adapter.listener;
            if (listener != null) {
              ((SelectAllStateUpdater) listener).refreshSelectAllState();
            }
          }
        }
      }
    }
  }

  @Override
  public final void onDragStopped() {
    Dialog dialog = fragment.getDialog();
    if (dialog != null) {
      // Only the material bottom sheet frame inside the dialog is made draggable; a missing dialog
      // or frame leaves things unchanged.
      FrameLayout bottomSheet = dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
      if (bottomSheet != null) {
        BottomSheetBehavior<?> behavior = BottomSheetBehavior.from(bottomSheet);
        behavior.setDraggable(true);
      }
    }
  }
}
