/*
 * Hands each scanned file to a consumer, which can also stop the scan.
 */
package app.scan;

import scan.ScanEntry;

public interface ApkSearchCallback {
    void onFileFound(ScanEntry file);
    boolean isCancelled();
}
