/*
 * Callback with a single argument-free method that runs on a click.
 */
package taskresult;

public interface ClickHandler {
    void onClick();
}
