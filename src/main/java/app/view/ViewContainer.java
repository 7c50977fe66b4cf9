package app.view;

/**
 * Holds one view (ViewWrapper).
 */
public interface ViewContainer {
}
