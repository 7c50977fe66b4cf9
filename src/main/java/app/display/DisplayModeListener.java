package app.display;

/**
 * Told the display mode that DisplayModeDialog picked: 1 normal grid, 2 large list, 3 normal list,
 * 4 small grid. The download and local video lists and their activities implement it.
 */
public interface DisplayModeListener {
    void onDisplayModeChanged(int displayMode);
}
