package junk;

import cleaner.PackageScanListenerImpl;

import junkitem.JunkFile;

/**
 * One scanner of a junk category. scanThumbnails walks what the category covers and reports each
 * size and entry it finds to the listener, which also says when the scan is cancelled.
 */
public interface JunkScanner {

    void scanThumbnails(PackageScanListenerImpl listener);

    /**
     * Receives a category scan's findings: every size found (for the running total) and every
     * entry to list.
     */
    interface PackageScanListener {
        void addSize(long size);

        void addResult(JunkFile item);
    }
}
