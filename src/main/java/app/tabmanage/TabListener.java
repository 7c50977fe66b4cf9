package app.tabmanage;

/**
 * What the tab grid reports tab clicks and closes to: the tab manager screen that holds it. The
 * click listeners cast activity back to that screen and call its presenter.
 */
public class TabListener {
    public final Object activity;

    public TabListener(Object activity) {
        this.activity = activity;
    }
}
