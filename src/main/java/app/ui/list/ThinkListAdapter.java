/*
 * Returns the stored item view at a position, binds it, and shows its divider on every item except
 * the last.
 */
package app.ui.list;

import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.thinklist.ThinkListItemView;

import java.util.AbstractList;
import java.util.List;

public class ThinkListAdapter {
    
    public final AbstractList items;
    
    public ThinkListAdapter(AbstractList thinkListItems) {
        this.items = thinkListItems;
    }
    
    public ThinkListItemView getView(int position, ThinkList parentThinkList) {
        
        List list = this.items;
        ThinkListItemView view = (ThinkListItemView) list.get(position);
        view.bindView();
        // With 3 items, positions 0 and 1 show a divider and position 2 does not.
        view.setDividerVisible(position < list.size() - 1);
        
        return view;
    }
    
}
