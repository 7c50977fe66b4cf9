/*
 * Stateless list row reporting the SPACE type code (1).
 */
package app.listitem;

public final class SpaceItem implements ListItem{
    @Override
    public final int getItemType() {
        return SPACE;
    }
}
