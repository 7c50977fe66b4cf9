package scan;

/**
 * One file that a junk scan found: its path and size in bytes.
 */
public final class ScanEntry {
    public final String path;
    public final long size;

    public ScanEntry(String path, long size) {
        this.path = path;
        this.size = size;
    }
}
