/*
 * Callbacks for a drag's progress and end; the start hook is optional.
 */
package dragselect;

public interface DragCallback {
    void onDrag();
    default void onDragStart() {};
    void onDragEnd();
}
