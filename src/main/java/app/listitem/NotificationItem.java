/*
 * Stateless list row reporting type 13, the NOTIFICATION constant.
 */
package app.listitem;

public final class NotificationItem implements ListItem{
    @Override
    public final int getItemType() {
        return 13;
    }
}
