/*
 * List row that carries a raw item list and a position, reporting view type 3.
 */
package app.list.type;

import java.util.ArrayList;

public final class GroupType implements ViewType {

    public final ArrayList items;
    public final int position;

    public GroupType(ArrayList items, int position) {
        this.items = items;
        this.position = position;
    }

    @Override
    public int getViewType() {
        return 3;
    }
}
