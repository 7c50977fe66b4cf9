/*
 * Flattens a list of groups into one RecyclerView list in which each group takes one header row
 * followed by its child rows. View type lookup and binding both walk the groups in order, counting
 * one row plus the child count per group, so they agree on the same layout. PositionResolver turns
 * a flat position into group and child indexes, and the bind hooks receive both plus the flat
 * position. The groups list is held by reference, so its current contents and counts decide the
 * layout each time a lookup runs.
 */
package app.adapter3;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class GroupedAdapter<G extends GroupedAdapter.ItemGroup, GVH extends RecyclerView.ViewHolder, CVH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_CHILD = 2;
    private static final int TYPE_GROUP = 1;
    public final List<G> groups;

    public static final class Position {
        public int group;
        public int child;

        @Override
        @NonNull
        public final String toString() {
            return "Position{group=" + group + ", child=" + child + '}';
        }
    }

    public static final class PositionResolver {
        // Maps an adapter position to a group index and a child index (-1 for the group row itself)
        public static Position resolve(int position, List groups) {
            Position pos = new Position();
            pos.child = -1;
            // current is the flat position of the next group row. Example with child counts 2 and
            // 3: position 4 passes group 0 (rows 0 to 2) and reaches current 3, then child becomes
            // 4 minus 4 = 0, giving group 1, child 0.
            int current = 0;
            for (Object groupObj : groups) {
                if (position == current) {
                    pos.child = -1;
                    return pos;
                } else {
                    current++;
                    pos.child = position - current;
                    int count = ((ItemGroup) groupObj).getItemCount();
                    if (pos.child < count) {
                        return pos;
                    } else {
                        current += count;
                        pos.group++;
                    }
                }
            }
            // Reached only past the last row or for an empty list; group then equals the number of
            // groups passed, so an empty list yields group 0, child -1.
            return pos;
        }
    }

    public GroupedAdapter(ArrayList groups) {
        this.groups = groups;
        Iterator it = groups.iterator();
        while (it.hasNext()) {
            ((ItemGroup) it.next()).getItemCount();
        }
    }

    public abstract void bindChildViewHolder(CVH holder, int groupIndex, int childIndex, int position);

    public abstract void bindChildViewHolderWithPayloads(CVH holder, int groupIndex, int childIndex, int position, @NonNull List<Object> payloads);

    public abstract void bindGroupViewHolder(GVH holder, int groupIndex, int position);

    /**
     * By default the payloads are ignored and the group row gets a full rebind; child payload
     * binding has no such default.
     */
    public void bindGroupViewHolderWithPayloads(GVH holder, int groupIndex, int position, @NonNull List<Object> payloads) {
        bindGroupViewHolder(holder, groupIndex, position);
    }

    public abstract CVH createChildViewHolder(ViewGroup parent);

    public abstract GVH createGroupViewHolder(ViewGroup parent);

    @Override
    public final int getItemViewType(int position) {
        int current = 0;
        for (G group : groups) {
            if (position == current) {
                return TYPE_GROUP;
            } else {
                current++;
                current += group.getItemCount();
                // Positions before current fall inside this group's children; later ones move on
                // to the next group.
                if (position >= current) {
                    continue;
                }
                return TYPE_CHILD;
            }
        }
        // Positions at or past the total row count belong to no group and end here.
        throw new IllegalStateException("Could not find item type for item position " + position);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        Position resolved = PositionResolver.resolve(position, groups);
        if (resolved.child < 0) {
            bindGroupViewHolderWithPayloads((GVH) holder, resolved.group, position, payloads);
        } else {
            bindChildViewHolderWithPayloads((CVH) holder, resolved.group, resolved.child, position, payloads);
        }
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than the group type builds a child holder.
        return viewType == TYPE_GROUP ? createGroupViewHolder(parent) : createChildViewHolder(parent);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Position resolved = PositionResolver.resolve(position, groups);
        if (resolved.child < 0) {
            bindGroupViewHolder((GVH) holder, resolved.group, position);
        } else {
            bindChildViewHolder((CVH) holder, resolved.group, resolved.child, position);
        }
    }

    public interface ItemGroup {
        int getItemCount();
    }
}
