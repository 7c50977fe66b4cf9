/*
 * List row of view type 6 with a mutable checked flag.
 */
package app.list.type;

public final class SwipeType implements ViewType {

    public boolean isChecked;

    @Override
    public int getViewType() {
        return 6;
    }
}
