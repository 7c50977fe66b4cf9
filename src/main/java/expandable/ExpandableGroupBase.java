/*
 * Extends ExpandableGroup with a per-item selected array; subclasses implement setSelected, and
 * instances are built through the titled constructor.
 */
package expandable;

import java.util.List;

public abstract class ExpandableGroupBase<T> extends ExpandableGroup<T> {
    public boolean[] selected;

    // Always fails; use the titled constructor instead.
    public ExpandableGroupBase() {
        super(null, null);
        throw null;
    }

    public abstract void setSelected(int index, boolean isSelected);

    public ExpandableGroupBase(String str, List<T> list) {
        super(str, list);
    }
}
