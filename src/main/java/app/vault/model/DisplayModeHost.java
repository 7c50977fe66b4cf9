package app.vault.model;

/**
 * A fragment or activity that shows its files in one of the four display modes and is told when
 * the user picks another in the display mode dialog.
 */
public interface DisplayModeHost {
    void onDisplayModeChanged(int mode);
}
