/*
 * List row whose type code is 21, a value none of the ListItem constants uses.
 */
package app.listitem;

public final class ProtectItem implements ListItem {
    @Override
    public final int getItemType() {
        return 21;
    }
}
