/*
 * Reports selection-mode toggles; select-all, per-item changes with the running count, and
 * clearing are optional hooks.
 */
package dragselect;

public interface VideoSelectListener {
    void onSelectionModeChanged(boolean isActive);
    default void onSelectAllChanged(boolean allSelected) {};
    default void onItemSelected(int selectedCount) {};
    default void onItemDeselected(int selectedCount) {};
    default void onSelectionCleared() {};
}
