/*
 * Stateless list row reporting type 11, the CLEAN constant.
 */
package app.listitem;

public final class CleanItem implements ListItem{
    @Override
    public final int getItemType() {
        return 11;
    }
}
