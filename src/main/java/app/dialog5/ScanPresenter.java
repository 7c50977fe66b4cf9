package app.dialog5;

/**
 * A gap, not the program's code: the type that the click holders app.ui.ClickDispatcher2 (kind 27,
 * {@code applyFilter(filter)}) and app.ui.ViewClickListener (kind 24, {@code selectOption(option)})
 * cast their target to. It exists nowhere in the tree and nothing creates it or those two holder
 * kinds, so no more of it can be read than that a click applies the current filter or option again;
 * it only keeps them.
 */
public class ScanPresenter {
    public Object filter;
    public int option;

    public void applyFilter(Object filter) {
        this.filter = filter;
    }

    public void selectOption(int option) {
        this.option = option;
    }
}
