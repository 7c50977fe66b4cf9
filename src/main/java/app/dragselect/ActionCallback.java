/*
 * Callbacks for the start and end of an action. Handling cancellation is optional.
 */
package app.dragselect;

public interface ActionCallback {

    void onBegin();

    void onEnd();

    default void onCancel() {
    }
}
