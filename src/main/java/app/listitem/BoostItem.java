/*
 * Stateless list row reporting type 12, the BOOST constant.
 */
package app.listitem;

public final class BoostItem implements ListItem{
    @Override
    public final int getItemType() {
        return 12;
    }
}
