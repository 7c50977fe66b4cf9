/*
 * List row of type TITLE (2) with a text field that can be changed.
 */
package app.listitem;

public final class TitleItem implements ListItem{
    public String text;

    @Override
    public final int getItemType() {
        return TITLE;
    }
}
