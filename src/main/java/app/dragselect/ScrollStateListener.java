/*
 * Scroll-state callbacks in which only onEnabledChanged must be implemented. Every other method
 * does nothing by default.
 */
package app.dragselect;

public interface ScrollStateListener {

    default void onStart() {
    }

    void onEnabledChanged(boolean enabled);

    default void onActiveChanged(boolean enable) {

    }

    default void onStop(int selectedIndex) {
    }

    default void onPositionChanged(int selectedIndex) {
    }
}
