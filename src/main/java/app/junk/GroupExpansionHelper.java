/*
 * Toggles a group's entry in the shared expanded array and tells the adapter which flat range of
 * child rows appeared or vanished. The range starts one row past the group header and spans all of
 * the group's items.
 */
package app.junk;

import expandable.ExpandableGroup;
import expandable.ExpandableGroupList;
import expandable.ExpandableListPosition;

public final class GroupExpansionHelper<T> {
    public final ExpandableGroupList<T> data;
    public final ExpandableRecyclerAdapter adapter;

    public GroupExpansionHelper(ExpandableGroupList data, ExpandableRecyclerAdapter adapter) {
        this.data = data;
        this.adapter = adapter;
    }

    public final void collapseGroup(ExpandableListPosition pos) {
        // The flag is updated before notifying, so the adapter's item count already reflects the
        // collapse when RecyclerView queries it.
        data.expanded[pos.groupPos] = false;
        // The first child row follows the header; e.g. a group at flat position 3 with 4 items
        // removes rows 4 through 7.
        int i = data.getFlatPositionOfGroupIndex(pos.groupPos) + 1;
        ExpandableGroup<T> g = data.groups.get(pos.groupPos);
        int groupItemCount = g.items.size();
        // A group with no items has no rows to remove, so no notification is sent.
        if (groupItemCount > 0) {
            adapter.notifyItemRangeRemoved(i, groupItemCount);
        }
    }

    public final void expandGroup(ExpandableListPosition pos) {
        // Set first so that getItemCount includes the new children when the insert is processed.
        data.expanded[pos.groupPos] = true;
        int i = data.getFlatPositionOfGroupIndex(pos.groupPos) + 1;
        ExpandableGroup<T> g = data.groups.get(pos.groupPos);
        int groupItemCount = g.items.size();
        // Empty groups produce no insert notification.
        if (groupItemCount > 0) {
            adapter.notifyItemRangeInserted(i, groupItemCount);
        }
    }
}
