package menu;

/**
 * A selection menu as app.dialog5.ViewClickListener (kind 3) reads it: a click on its action tells
 * the listener, if one is set.
 */
public class SelectionMenu {
    public interface Listener {
        void onAction();
    }

    public Listener listener;
}
