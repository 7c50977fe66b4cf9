package expandable;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

// Keeps a title and a list of items (children)
public class ExpandableGroup<T> {

    public final String title; // group title (may be null)

    public final List<T> items; // list of items in this group

    // Constructor: if items is null then initialize empty ArrayList
    public ExpandableGroup(String title, List<T> items) {
        // The caller's list is kept as is, not copied, so later changes to it show up here.
        this.title = title;
        if (items != null) {
            this.items = items;
        } else {
            this.items = new ArrayList<>();
        }
    }

    @NonNull
    @Override
    public final String toString() {
        return "ExpandableGroup{"
                + "title='" + title + '\''
                + ", items=" + items + '}';
    }
}
