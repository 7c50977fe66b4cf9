/*
 * List row of view type 2 holding mutable display text.
 */
package app.list.type;

public final class TextType implements ViewType {

    public String text;

    @Override
    public int getViewType() {
        return 2;
    }
}
