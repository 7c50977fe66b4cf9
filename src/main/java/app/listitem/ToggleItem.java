/*
 * List row of type TOGGLE (6); its switch state can be changed and starts off.
 */
package app.listitem;

public final class ToggleItem implements ListItem{
    public boolean isSwitchOn = false;

    @Override
    public final int getItemType() {
        return TOGGLE;
    }
}
