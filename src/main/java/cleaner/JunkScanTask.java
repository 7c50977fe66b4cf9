package cleaner;

/**
 * The path phase of a junk scan: its JunkScanner workers stop taking new record groups once it is
 * cancelled.
 */
public final class JunkScanTask implements JunkScanner.ScanCallback {
    public volatile boolean cancelled;
}
