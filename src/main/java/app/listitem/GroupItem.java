/*
 * List row of type GROUP holding GroupEntry values and a count, both fixed at construction. The
 * count is stored as given and is not worked out from the list's size.
 */
package app.listitem;

import java.util.ArrayList;
import java.util.List;

import group.GroupEntry;

public final class GroupItem implements ListItem{
    public final int count;
    public final List<GroupEntry> items;

    public GroupItem(ArrayList arrayList, int i) {
        this.items = arrayList;
        this.count = i;
    }

    @Override
    public final int getItemType() {
        return GROUP;
    }
}
