/*
 * Builds a list of flat row positions for every selected child across all ExpandableGroupBase
 * groups in the given list. Each selection is found through the group's selected array, which runs
 * parallel to its items. Each pair of group and child indices is packed with ExpandableListView's
 * position format, unpacked into a pooled ExpandableListPosition, and then converted into a flat
 * index.
 */
package app.junk;

import android.widget.ExpandableListView;

import expandable.ExpandableGroupBase;
import expandable.ExpandableGroupList;
import expandable.ExpandableListPosition;

import java.util.ArrayList;
import java.util.List;

public final class ExpandedItemIndex<T> {
    public final ExpandableGroupList<T> data;
    public final JunkItemAdapter adapter;

    public ExpandedItemIndex(ExpandableGroupList<T> list, JunkItemAdapter adapter) {
        this.data = list;
        this.adapter = adapter;

        List<Integer> selectedItems = new ArrayList<Integer>();

        for (int i = 0; i < list.groups.size(); i++) {
            // Groups of other types carry no selected array, so they are skipped.
            if (!(list.groups.get(i) instanceof ExpandableGroupBase)) {
                continue;
            }
            ExpandableGroupBase group = (ExpandableGroupBase) list.groups.get(i);

            for (int j = 0; j < group.items.size(); j++) {
                // selected must have at least as many entries as items, or this throws
                // ArrayIndexOutOfBoundsException.
                if (!group.selected[j]) {
                    continue;
                }

                // The packed long encodes both the group index and the child index, which are
                // decoded back into pos below.
                long index = ExpandableListView.getPackedPositionForChild(i, j);

                ExpandableListPosition pos;
                // 4294967295L is the packed "no position" value
                if (index == 4294967295L) {
                    ArrayList<ExpandableListPosition> pool = ExpandableListPosition.POOL;
                    pos = null;
                } else {
                    pos = ExpandableListPosition.obtain();
                    pos.groupPos = ExpandableListView.getPackedPositionGroup(index);
                    // A value packed with getPackedPositionForChild reports the child type, so
                    // type 1 matches the adapter's child view type.
                    if (ExpandableListView.getPackedPositionType(index) == ExpandableListView.PACKED_POSITION_TYPE_CHILD) {
                        pos.type = 1;
                        pos.childPos = ExpandableListView.getPackedPositionChild(index);
                    } else {
                        pos.type = 2;
                    }
                }

                // The +1 skips the group header row, the same offset GroupExpansionHelper uses;
                // e.g. if the group's flat position is 4, child 2 maps to 7.
                selectedItems.add(list.getFlatPositionOfGroupIndex(pos.groupPos) + pos.childPos + 1);
            }
        }
    }
}
