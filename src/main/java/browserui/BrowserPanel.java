package browserui;

/**
 * A panel of pages. app.dispatch2.ClickDispatcher's case 9 asks it for page 0; nothing in the tree
 * implements it.
 */
public interface BrowserPanel {
    void selectPage(int page);
}
