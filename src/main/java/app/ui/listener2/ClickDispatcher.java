package app.ui.listener2;

import android.view.View;

import app.browser.ui.StickyHeader;
import app.junk.GroupExpansionHelper;

import expandable.ExpandableGroupList;
import expandable.ExpandableListPosition;

/**
 * Click listener of the program's own code; kind picks the branch, and target must be of the type
 * that branch casts to.
 * 2: StickyHeader's header row. It is a group row drawn over the list, so like a group row in the
 *    list (MireRiaItemHolder) a click expands or collapses the group it shows; with no group bound
 *    (-1) the click does nothing.
 */
public final class ClickDispatcher implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ClickDispatcher(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 2: {
                StickyHeader<?, ?, ?> header = (StickyHeader<?, ?, ?>) target;
                int groupIndex = header.headerPosition;
                if (groupIndex == -1) {
                    return;
                }
                GroupExpansionHelper expansionHelper = header.adapter.expansionHelper;
                ExpandableGroupList data = expansionHelper.data;
                ExpandableListPosition position =
                        data.getExpandableListPosition(data.getFlatPositionOfGroupIndex(groupIndex));
                if (data.expanded[position.groupPos]) {
                    expansionHelper.collapseGroup(position);
                } else {
                    expansionHelper.expandGroup(position);
                }
                return;
            }
            default:
                return;
        }
    }
}
