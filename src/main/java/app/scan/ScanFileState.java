package app.scan;

/**
 * State of the file sub-scan of a junk scan session. The presenters set cancelled when the session
 * ends; the scan that owns this state checks it and stops.
 */
public final class ScanFileState {
    public volatile boolean cancelled;
}
