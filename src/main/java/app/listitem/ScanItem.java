/*
 * Stateless list row reporting type 8, the SCAN constant.
 */
package app.listitem;

public final class ScanItem implements ListItem{
    @Override
    public final int getItemType() {
        return 8;
    }
}
