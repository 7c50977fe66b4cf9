package app.scan;

/**
 * State of the cache sub-scan of a junk scan session. The presenters set cancelled when the session
 * ends; the scan that owns this state checks it and stops.
 */
public final class ScanCacheState {
    public volatile boolean cancelled;
}
