package adapters;

import app.adapter3.EmptyAwareSelectionAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * To adapt for large lists accomodating advanced selection, collect info about
 * state of selections inside this adapter with hash maps.
 */
public abstract class SelectableListAdapter<T> extends EmptyAwareSelectionAdapter {

  // used to store all data to be displayed
  public List<T> items;
  // used to store all selected items
  public final HashMap selectedItems = new HashMap();
  // used to store selected positions in the given list
  public final ArrayList selectedPositions = new ArrayList();


  /**
   * Check if all items are selected.
   *
   * @return True if all items are selected and false otherwise.
   */
  public final boolean isAllSelected() {
    // Only the counts are compared. An empty list with no selections counts as all selected, and a
    // null list never does.
    return items != null && this.selectedItems.size() == items.size();
  }

  /**
   * Get item.
   *
   * @param position Specified position where the item is.
   * @return The item, or null if there is no item.
   */
  public final T getItem(int position) {
    // Negative or out-of-range positions give null instead of throwing, so callers must handle
    // null.
    if (items == null || position < 0 || position >= items.size()) {
      return null;
    }

    return items.get(position);
  }

  /**
   * The returned key identifies an item in selectedItems.
   */
  public abstract String getKey(T item);


  @Override
  public final int getContentCount() {
    // A null list counts as empty.
    if (items == null)
      return 0;

    return items.size();
  }
}
