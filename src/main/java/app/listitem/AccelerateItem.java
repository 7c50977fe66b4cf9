/*
 * List row whose type code is 20, a value none of the ListItem constants uses.
 */
package app.listitem;

public final class AccelerateItem implements ListItem {
    @Override
    public final int getItemType() {
        return 20;
    }
}
