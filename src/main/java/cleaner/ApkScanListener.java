package cleaner;

import scan.ScanEntry;

/**
 * Receives each entry found by a file scan. The scan polls isCancelled to stop early.
 */
public interface ApkScanListener {

    /**
     * return true to indicate finish the file scan
     */
    boolean isCancelled();

    void onResult(ScanEntry result);
}
