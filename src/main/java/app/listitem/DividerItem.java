/*
 * Stateless list row reporting the DIVIDER type code (5).
 */
package app.listitem;

public final class DividerItem implements ListItem{
    @Override
    public final int getItemType() {
        return DIVIDER;
    }
}
