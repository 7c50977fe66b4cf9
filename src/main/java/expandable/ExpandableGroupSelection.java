/*
 * Abstract expandable group that adds a per-child selection flag array; subclasses define how
 * setChildSelected updates it, and only the title-and-items constructor yields a usable instance.
 */
package expandable;

import java.util.List;

public abstract class ExpandableGroupSelection<T> extends ExpandableGroup<T> {
    public boolean[] childSelected;

    public abstract void setChildSelected(int position, boolean shouldBe);

    public ExpandableGroupSelection() {
        super(null, null);
        // This constructor is not supported and always fails.
        throw new NullPointerException();
    }

    public ExpandableGroupSelection(String title, List<T> items) {
        super(title, items);
    }
}
