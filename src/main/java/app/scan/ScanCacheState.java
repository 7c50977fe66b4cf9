package app.scan;

import android.util.SparseArray;

import app.lifecycle2.Logger2;

import cleaner.PackageScanListenerImpl;

import junk.JunkScanner;

import model.ScanCategory;

import java.util.concurrent.CountDownLatch;

/**
 * State of the cache sub-scan of a junk scan session. The presenters set cancelled when the session
 * ends; the scan that owns this state checks it and stops. Its categories are scanned one Worker
 * (thread) each, by the scanner and listener kept for the category's type; latch counts the
 * workers still running.
 */
public final class ScanCacheState {
    public static final Logger2 log = Logger2.forClass(ScanCacheState.class);
    public volatile boolean cancelled;
    public final SparseArray<ScanCategory> categories = new SparseArray<>();
    public final SparseArray<JunkScanner> scanners = new SparseArray<>();
    public final SparseArray<PackageScanListenerImpl> listeners = new SparseArray<>();
    public CountDownLatch latch;

    /**
     * Scans one category, then counts the latch down whatever happens, so the session's wait ends.
     */
    public final class Worker implements Runnable {
        public final ScanCategory category;

        public Worker(ScanCategory category) {
            this.category = category;
        }

        @Override
        public void run() {
            try {
                JunkScanner scanner = scanners.get(category.type);
                PackageScanListenerImpl listener = listeners.get(category.type);
                if (!cancelled && scanner != null && listener != null) {
                    scanner.scanThumbnails(listener);
                }
            } finally {
                latch.countDown();
            }
        }
    }
}
