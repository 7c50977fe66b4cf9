package content;

/**
 * A group of named entries. app.ui.support.SelectionComparator (mode 1) orders its entries by
 * name; nothing else in the tree names the group.
 */
public class ContentGroup {

    /** An entry of the group. */
    public interface Item {
        String getName();
    }
}
