package app.mediainfo;

/** Whether the detecting dialog was dismissed, filled on the main thread for the page script. */
public final class DismissResult {
    public boolean dismissed;
}
