/*
 * Callbacks for a list's item clicks, long clicks, selections and select-mode changes.
 */
package app.adapter4;

public interface SelectionListener {
    boolean onItemLongClick(int position);
    void onItemClick(int position);
    void onItemSelect(int position);
    void setSelectMode(boolean selectionMode);
}
