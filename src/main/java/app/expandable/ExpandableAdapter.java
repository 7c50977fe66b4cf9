/*
 * Shows a list of expandable groups in a RecyclerView by flattening the groups and their children
 * into one sequence of positions. Every flat position goes through itemList.stateAt, which gives a
 * group index, a child index and a view type. Counting, view-type lookup and binding all use that
 * one mapping. Subclasses create and bind the group and child holders, and the final methods here
 * send each position to them. The constructor builds itemList first and then hands it, with this
 * adapter, to stateManager.
 */
package app.expandable;

import app.ads.AdTestAdapter;
import app.checked.CheckedAdapter;
import app.checked.CheckedStateListener;
import app.expandablelist.ExpandableItemList;
import app.viewholder.ChildViewHolder;
import app.viewholder.GroupViewHolder;

import expandable.ExpandableGroup;
import expandable.ExpandableListPosition;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class ExpandableAdapter<GVH extends GroupViewHolder, CVH extends ChildViewHolder, T> extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements CheckedAdapter, CheckedStateListener {

    /**
     * itemList starts with an empty group list, so getItemCount returns 0 until that list holds
     * groups.
     */
    public ExpandableItemList itemList;
    public AdTestAdapter stateManager;

    public ExpandableAdapter(Object o) {
        super();
        this.itemList = new ExpandableItemList(new ArrayList<>(), false);
        this.stateManager = new AdTestAdapter(this.itemList, this);
    }

    public abstract void onBindGroupViewHolder(GVH holder, int flatPosition, ExpandableGroup<T> group);

    public abstract GVH onCreateGroupViewHolder(ViewGroup parent);

    public abstract void onBindChildViewHolder(CVH holder, int flatPosition, ExpandableGroup<T> group, int childIndex);

    public abstract CVH onCreateChildViewHolder(ViewGroup parent);

    /**
     * Resolves the flat position and returns the whole group that contains it, whether the row is
     * a group row or a child row.
     */
    public final ExpandableGroup<T> getChild(int flatPosition) {
        ExpandableListPosition position = this.itemList.stateAt(flatPosition);
        return (ExpandableGroup) ((List) this.itemList.groups).get(position.groupPos);
    }

    @Override
    public final int getItemCount() {
        ExpandableItemList item = this.itemList;
        int groupCount = ((List) item.groups).size();
        int index = 0;
        int count = 0;
        // The total is the sum of getGroupSize over every group index; with no groups the loop
        // never runs and 0 is returned.
        for (; index < groupCount; ++index) {
            count += item.getGroupSize(index);
        }
        return count;
    }

    @Override
    public final int getItemViewType(int position) {
        // It uses the same stateAt mapping as binding, so the view type and the later bind call
        // agree on whether a row is a group or a child.
        return this.itemList.stateAt(position).type;
    }

    // View type 1 is a child row, view type 2 a group row.
    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Payloads are not inspected, so a partial rebind does the same full bind as the
        // two-argument overload.
        ExpandableListPosition listPosition = itemList.stateAt(position);
        ExpandableGroup item = (ExpandableGroup) ((List) itemList.groups).get(listPosition.groupPos);
        switch (listPosition.type) {
            case 1:
                onBindChildViewHolder((CVH) holder, position, item, listPosition.childPos);
                break;
            case 2:
                onBindGroupViewHolder((GVH) holder, position, item);
                break;
        }
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case 2:
                GVH holder = onCreateGroupViewHolder(parent);
                // Group holders get a back reference to this adapter here; child holders are
                // returned exactly as the subclass built them.
                holder.adapter = this;
                return holder;
            case 1:
                return onCreateChildViewHolder(parent);
            default:
                // Any view type other than 1 or 2 throws, rather than returning a holder that no
                // bind case would handle.
                throw new IllegalArgumentException("viewType is not valid");
        }
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ExpandableListPosition listPosition = itemList.stateAt(position);
        ExpandableGroup item = (ExpandableGroup) ((List) itemList.groups).get(listPosition.groupPos);
        // Types other than 1 and 2 match neither case and leave the holder unbound.
        switch (listPosition.type) {
            case 1:
                onBindChildViewHolder((CVH) holder, position, item, listPosition.childPos);
                break;
            case 2:
                onBindGroupViewHolder((GVH) holder, position, item);
                break;
        }
    }
}
