/*
 * Turns a list of expandable groups into one flat RecyclerView list of group header rows and child
 * rows. Each flat position is mapped through items.getExpandableListPosition into a group index,
 * child index and type, where type 2 is a group header and type 1 is a child. Holders are created
 * and bound through the abstract methods that subclasses supply. expansionHelper shares the same
 * items object, so changes it makes to expansion state are seen by getItemCount and binding.
 */
package app.junk;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.mireria.list.BaseViewHolder2;
import app.mireria.list.MireRiaItemHolder;

import expandable.ExpandableGroup;
import expandable.ExpandableGroupList;
import expandable.ExpandableListPosition;

import java.util.ArrayList;
import java.util.List;

public abstract class ExpandableRecyclerAdapter<GVH extends MireRiaItemHolder,
        CVH extends BaseViewHolder2,
        T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public ExpandableGroupList<T> items;
    public GroupExpansionHelper<T> expansionHelper;

    public ExpandableRecyclerAdapter(Object data) {
        // The list starts with no groups and false as its second argument; the constructor
        // argument is not read.
        items = new ExpandableGroupList<T>(new ArrayList<>(), false);
        // The helper gets this adapter so it can send insert and remove notifications for child
        // row ranges.
        expansionHelper = new GroupExpansionHelper<T>(items, this);
    }

    public final ExpandableGroup<T> getGroupItem(int position) {
        // Resolves a flat row index to its owning group; for a child row, this is the group the
        // child belongs to.
        ExpandableListPosition parsedPos = items.getExpandableListPosition(position);
        return items.groups.get(parsedPos.groupPos);
    }

    @Override
    public final int getItemViewType(int position) {
        ExpandableListPosition parsedPos = items.getExpandableListPosition(position);
        // The type returned here is the viewType that onCreateViewHolder later receives, so only 1
        // and 2 are valid.
        return parsedPos.type;
    }

    @Override
    public final int getItemCount() {
        // The total is the sum of each group's visible count; e.g. groups reporting 4, 1 and 1
        // give 6 rows.
        int itemCount = 0;
        ExpandableGroupList localData = items;
        for (int i = 0, n = localData.groups.size(); i < n; i++) {
            itemCount = localData.getVisibleCountOfGroup(i) + itemCount;
        }
        return itemCount;
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                return onCreateChildViewHolder(parent);
            case 2:
                GVH groupViewHolder = onCreateGroupViewHolder(parent);
                // Group holders get a reference back to this adapter as their controller; child
                // holders get theirs from the subclass.
                groupViewHolder.controller = this;
                return groupViewHolder;
            default:
                // Any type other than 1 or 2 is rejected, since no holder exists for it.
                throw new IllegalArgumentException("viewType is not valid");
        }
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int flatPos) {
        ExpandableListPosition elPos = items.getExpandableListPosition(flatPos);
        ExpandableGroup<T> group = items.groups.get(elPos.groupPos);

        switch (elPos.type) {
            case 2:
                // The unchecked casts assume that each holder was created for this position's type
                // by onCreateViewHolder.
                bindGroupViewHolder((GVH) holder, flatPos, group);
                break;
            case 1:
                bindChildViewHolder((CVH) holder, flatPos, group, elPos.childPos);
                break;
            // Types other than 1 or 2 bind nothing.
            default:
                break;
        }
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int flatPosition, @NonNull List<Object> payloads) {
        ExpandableListPosition elPos = items.getExpandableListPosition(flatPosition);
        ExpandableGroup<T> group = items.groups.get(elPos.groupPos);
        int itemViewType = elPos.type;
        if (itemViewType != 1) {
            if (itemViewType != 2) {
                // Rows that are neither children nor group headers are left untouched.
                return;
            }
            this.bindGroupViewHolder((GVH) holder, flatPosition, group);
        } else {
            int childIndex = elPos.childPos;
            this.bindChildViewHolder((CVH) holder, flatPosition, group, childIndex);
        }
    }

    public abstract void bindChildViewHolder(CVH p0, int p1, ExpandableGroup<T> p2, int p3);

    public abstract void bindGroupViewHolder(GVH p0, int p1, ExpandableGroup<T> p2);

    public abstract CVH onCreateChildViewHolder(ViewGroup p0);

    public abstract GVH onCreateGroupViewHolder(ViewGroup p0);
}
