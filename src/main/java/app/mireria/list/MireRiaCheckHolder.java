/*
 * Abstract check-box row for an expandable junk-file list. A click toggles the checkable when it
 * is a CheckedTextView, then maps the row's adapter position to a group and child. For a child row
 * it records the selection in that group, refreshes the group's child rows, and updates the owning
 * JunkAdapter's selected-file set and listener. The controller and checkable fields must be set
 * before a click; with a null controller only the toggle happens.
 */
package app.mireria.list;

import android.view.View;
import android.widget.Checkable;
import android.widget.CheckedTextView;

import androidx.recyclerview.widget.RecyclerView;

import app.junk.ExpandedItemIndex;
import app.junk.JunkItemAdapter;
import app.junk.ui.JunkAdapter;

import com.belrovio.mireria.ui.activity.JunkSizeListener;
import com.belrovio.mireria.ui.view.MireRiaPartialCheckBox;

import java.util.HashSet;
import java.util.List;

import junkitem.JunkFile;

import expandable.ExpandableGroup;
import expandable.ExpandableGroupBase;
import expandable.ExpandableGroupList;
import expandable.ExpandableListPosition;

public abstract class MireRiaCheckHolder extends BaseViewHolder2 implements View.OnClickListener {

    public JunkItemAdapter controller;
    public Checkable checkable;

    public abstract MireRiaPartialCheckBox getCheckBox();

    public MireRiaCheckHolder(View view) {
        super(view);
    }

    @Override
    public final void onClick(View view) {
        Checkable checkable = this.checkable;
        if (checkable instanceof CheckedTextView) {
            checkable.toggle();
        }
        JunkItemAdapter junkItemAdapter = this.controller;
        if (junkItemAdapter != null) {
            // The state is read after the toggle above, so it is the value the user just produced.
            boolean isChecked = this.checkable.isChecked();
            int flatPosition = this.getBindingAdapterPosition();
            ExpandableListPosition expandableListPosition =
                    junkItemAdapter.items.getExpandableListPosition(flatPosition);
            ExpandedItemIndex expandedItemIndex = junkItemAdapter.index;
            ExpandableGroupList groupList = expandedItemIndex.data;

            List groups = groupList.groups;

            ExpandableGroupBase expandableGroup = (ExpandableGroupBase) groups.get(expandableListPosition.groupPos);

            int childPos = expandableListPosition.childPos;
            // A negative childPos means the row is a group header, which carries no per-child
            // selection.
            if (childPos >= 0) {
                expandableGroup.setSelected(childPos, isChecked);
                RecyclerView.Adapter adapter = expandedItemIndex.adapter;
                if (adapter != null) {
                    int flatGroupPos = groupList.getFlatPositionOfGroupIndex(expandableListPosition.groupPos);
                    int groupChildCount = ((ExpandableGroup) groupList.groups.get(expandableListPosition.groupPos)).items.size();
                    // Children sit right after their header row, so a group at flat position 5
                    // with 3 items refreshes rows 6 to 8.
                    adapter.notifyItemRangeChanged(flatGroupPos + 1, groupChildCount);
                }
            }
            JunkAdapter junkAdapter = junkItemAdapter.owner;
            if (junkAdapter != null) {
                // The group is looked up in junkItemAdapter.items, while the selection above used
                // index.data, so both lists must share the same group order.
                ExpandableGroup checkedGroup = (ExpandableGroupBase) junkItemAdapter.items.groups.get(expandableListPosition.groupPos);
                int childPosition = expandableListPosition.childPos;
                if (childPosition >= 0) {
                    JunkFile junkFile = (JunkFile) checkedGroup.items.get(childPosition);
                    // A disabled (locked) file is never added to or removed from the selection.
                    if (!junkFile.disabled) {
                        if (!isChecked) {
                            junkAdapter.selectedJunkFiles.add(junkFile);
                        } else {
                            junkAdapter.selectedJunkFiles.remove(junkFile);
                        }
                        junkAdapter.notifyItemChanged(junkAdapter.items.getFlatPositionOfGroup(checkedGroup));
                        JunkSizeListener junkSizeListener = junkAdapter.listener;
                        if (junkSizeListener != null) {
                            // The listener receives a copy, so changes it makes do not reach the
                            // adapter's own set.
                            junkSizeListener.onSelectionChanged(new HashSet<>(junkAdapter.selectedJunkFiles));
                        }
                    }
                }
            }
        }
    }
}
