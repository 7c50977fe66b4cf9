/*
 * Single-choice adapter: each view it returns is checked only when its position equals
 * selectedIndex.
 */
package app.ui.list;

import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.thinklist.ThinkListItemView;
import com.welvelix.common.ui.thinklist.ThinkListItemViewSelection;

import java.util.AbstractList;

public final class SingleChoiceAdapter extends ThinkListAdapter {

    /**
     * Starts at 0, so the first item is checked until the index is changed; an index outside the
     * list checks none.
     */
    public int selectedIndex;

    public SingleChoiceAdapter(AbstractList thinkListItems) {
        super(thinkListItems);
    }

    @Override
    public final ThinkListItemView getView(int position, ThinkList parentThinkList) {
        // The items must be ThinkListItemViewSelection instances, or this cast throws.
        ThinkListItemViewSelection thinkListItemViewSelection = (ThinkListItemViewSelection) super.getView(position, parentThinkList);
        thinkListItemViewSelection.setChecked(position == this.selectedIndex);
        return thinkListItemViewSelection;
    }
}
