package app.viewmode;

/**
 * The grid/list switch of a file list. A click on it (ClickDispatcher case 27) is handed to its
 * listener, which changes the layout.
 */
public class ViewModeSwitch {

    /** Hears a click on the switch; null until set, and then a click does nothing. */
    public Listener listener;

    /** What the switch tells on a click. */
    public interface Listener {
    }
}
