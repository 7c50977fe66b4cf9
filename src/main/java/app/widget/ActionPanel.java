package app.widget;

/**
 * A panel whose actions are run by index; ClickHandler's case 3 asks it for action 2. Nothing in
 * the tree implements it.
 */
public interface ActionPanel {
    void performAction(int action);
}
