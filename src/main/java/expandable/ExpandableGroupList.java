package expandable;

import java.util.List;

public final class ExpandableGroupList<T> {
    public final List<? extends ExpandableGroup<T>> groups; // stored groups

    // expanded[i] indicates whether group i is expanded; used to compute visible positions
    public final boolean[] expanded; // boolean array storing expanded state of each group

    /**
     * The expanded array is sized once from groups.size(). Groups added to the list later have no
     * entry.
     */
    public ExpandableGroupList(List<? extends ExpandableGroup<T>> groups, boolean defaultValue) {
        this.groups = groups;
        this.expanded = new boolean[groups.size()];
        for (int i = 0; i < groups.size(); i++) {
            expanded[i] = defaultValue;
        }
    }

    /** The index of the group in groups, or -1. */
    public final int indexOf(Object group) {
        return groups.indexOf(group);
    }

    public final int getFlatPositionOfGroupIndex(int groupIndex) {
        int flatPos = 0; // accumulate visible counts for groups before groupIndex
        for (int g = 0; g < groupIndex; g++) {
            flatPos += getVisibleCountOfGroup(g);
        }
        return flatPos;
    }

    /**
     * A group not in the list gives index -1. The loop then never runs, so the result is 0, the
     * same as the first group.
     */
    public final int getFlatPositionOfGroup(ExpandableGroup<T> group) {
        return getFlatPositionOfGroupIndex(groups.indexOf(group));
    }

    // Convert a flat position to an ExpandableListPosition with group/child breakdown
    public final ExpandableListPosition getExpandableListPosition(int flatPos) {
        List<? extends ExpandableGroup<T>> groups = this.groups;
        int size = groups.size();
        int remaining = flatPos; // position left after skipping earlier groups

        for (int g = 0; g < size; g++) {
            int visibleInG = getVisibleCountOfGroup(g);
            // Reaching 0 exactly means this group's header row. Type 2 marks group rows.
            if (remaining == 0) {
                ExpandableListPosition position = ExpandableListPosition.obtain();
                position.type = 2;
                position.groupPos = g;
                position.childPos = -1;
                position.flatListPos = flatPos;
                return position;
            }
            if (remaining < visibleInG) {
                ExpandableListPosition child = ExpandableListPosition.obtain();
                child.type = 1;
                child.groupPos = g;
                // Offset 0 is the header, so children start at offset 1. Type 1 marks child rows.
                child.childPos = remaining - 1;
                child.flatListPos = flatPos;
                return child;
            }
            // not in this group, reduce by visible count of this group
            remaining -= visibleInG;
        }

        // Only reached when flatPos is at or beyond the total number of visible rows.
        StringBuilder message = new StringBuilder();
        message.append("Unknown state, flatPosition: ");
        message.append(flatPos);
        message.append(", groupSize: ");
        message.append(groups.size());
        message.append(", visibleItemCount: ");

        int groupCount = groups.size();
        int visibleCount = 0;
        if (groupCount > 0) {
            int index = 0;
            do {
                visibleCount += getVisibleCountOfGroup(index++);
            } while (index < groupCount);
        }

        message.append(visibleCount);
        throw new RuntimeException(message.toString());
    }

    // Return visible count for group: 1 for group row + children count when expanded
    public final int getVisibleCountOfGroup(int groupIndex) {
        return expanded[groupIndex] ? (groups.get(groupIndex).items.size() + 1) : 1;
    }
}
