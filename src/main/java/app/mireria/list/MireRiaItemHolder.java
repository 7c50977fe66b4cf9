/*
 * Abstract header row of an expandable list. Clicking it collapses the group if it was expanded,
 * or expands it otherwise, through the adapter's GroupExpansionHelper. It then calls one of two
 * empty hooks for subclasses to override.
 */
package app.mireria.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.junk.ExpandableRecyclerAdapter;
import app.junk.GroupExpansionHelper;

import expandable.ExpandableGroupList;
import expandable.ExpandableListPosition;

public abstract class MireRiaItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    /* Expandable adapter */
    public ExpandableRecyclerAdapter controller;

    public void onSelected() {
    }

    public void onDeselected() {
    }

    public MireRiaItemHolder(View view) {
        super(view);
        // Registering the holder as its own click listener is what makes every header row toggle
        // on tap.
        view.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        ExpandableRecyclerAdapter adapter = this.controller;
        if (adapter != null) {
            int flatPosition = this.getBindingAdapterPosition();
            GroupExpansionHelper expansionHelper = adapter.expansionHelper;
            ExpandableGroupList data = expansionHelper.data;
            ExpandableListPosition position = data.getExpandableListPosition(flatPosition);
            // status holds the state before the toggle, so onSelected runs after a collapse and
            // onDeselected after an expand.
            boolean status = data.expanded[position.groupPos];
            if (status) {
                expansionHelper.collapseGroup(position);
            } else {
                expansionHelper.expandGroup(position);
            }
            if (status) {
                this.onSelected();
                return;
            }
            this.onDeselected();
        }
    }
}
