/*
 * Stateless list row reporting the SWITCH type code (7).
 */
package app.listitem;

public final class SwitchItem implements ListItem{
    @Override
    public final int getItemType() {
        return SWITCH;
    }
}
