/*
 * Callback with a single no-argument method, run when an action is clicked.
 */
package taskresult;

public interface ActionClickListener {
    void onClick();
}
