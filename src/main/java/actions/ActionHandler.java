package actions;

/**
 * What HomeClickListener's kind 1 click calls on its target: the target handles the click itself.
 */
public interface ActionHandler {
    void handleClick();
}
