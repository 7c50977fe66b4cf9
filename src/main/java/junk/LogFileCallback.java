/*
 * Collects every .log entry reported by the file search into one shared GalleryJunkItem, and
 * forwards cancellation queries to the scan listener.
 */
package junk;

import cleaner.ApkScanListener;
import cleaner.PackageScanListenerImpl;

import scan.ScanEntry;

import junkitem.GalleryJunkItem;

public final class LogFileCallback implements ApkScanListener {
    public final JunkScanner.PackageScanListener callback;
    public final GalleryJunkItem result;

    public LogFileCallback(GalleryJunkItem scanResult, PackageScanListenerImpl packageScanListener) {
        this.result = scanResult;
        this.callback = packageScanListener;
    }

    @Override
    public final void onResult(ScanEntry entry) {
        // The size comes from the search entry and is not re-read from disk; it is added to both
        // the item's total and the listener's running size, and paths are appended without a
        // duplicate check.
        long size = entry.size;
        this.result.paths.add(entry.path);
        this.result.size.addAndGet(size);
        ((PackageScanListenerImpl) this.callback).addSize(size);
    }

    @Override
    public final boolean isCancelled() {
        return ((PackageScanListenerImpl) this.callback).isCancelled();
    }
}
