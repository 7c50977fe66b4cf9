package app.vault.transfer;

/**
 * Where a file list is opened from: local storage, a USB (OTG) drive, one of the cloud drives, or
 * a custom list. Stored by ordinal in the cloud table and by name under "open_mode" in fragment
 * arguments, so the order and the names stay as they are.
 */
public enum CloudProvider {
    UNKNOWN,
    FILE,
    CUSTOM,
    OTG,
    GDRIVE,
    DROPBOX,
    BOX,
    ONEDRIVE
}
