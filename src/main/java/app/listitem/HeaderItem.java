/*
 * Stateless list row reporting type 0, the HEADER constant.
 */
package app.listitem;

public final class HeaderItem implements ListItem{
    @Override
    public final int getItemType() {
        return 0;
    }
}
