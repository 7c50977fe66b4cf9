/*
 * Adapts a list to GroupedAdapter.ItemGroup, reporting the list's size as the group's item count.
 */
package downloadmodel;

import app.adapter3.GroupedAdapter;

import java.util.ArrayList;

public final class ItemSource implements GroupedAdapter.ItemGroup {

    public final ArrayList items;

    /**
     * Kept by reference, so later changes to the list show up in getItemCount.
     */
    public ItemSource(ArrayList items) {
        this.items = items;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }
}
