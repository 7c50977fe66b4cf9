/*
 * Handles each .apk entry found by the file search. Entries under the scanner's backup path prefix
 * are ignored. The rest go to ApkJunkScanner.scanApk and are recorded in scannedPaths, which
 * UnlistedApkCallback checks so it does not report them again.
 */
package junk;

import cleaner.ApkScanListener;
import cleaner.PackageScanListenerImpl;

import scan.ScanEntry;

public final class ApkFileCallback implements ApkScanListener {
    public final JunkScanner.PackageScanListener callback;
    public final ApkJunkScanner scanner;

    public ApkFileCallback(ApkJunkScanner apkJunkScanner, PackageScanListenerImpl packageScanListener) {
        this.scanner = apkJunkScanner;
        this.callback = packageScanListener;
    }

    @Override
    public final void onResult(ScanEntry entry) {
        ApkJunkScanner apkJunkScanner = this.scanner;
        if (!entry.path.startsWith(apkJunkScanner.excludedPrefix)) {
            ApkJunkScanner.scanApk(apkJunkScanner, entry, this.callback);
            // The path is recorded even when scanApk returned early for a missing or empty file.
            apkJunkScanner.scannedPaths.add(entry.path);
        }
    }

    @Override // cleaner.ApkScanListener
    public final boolean isCancelled() {
        return ((PackageScanListenerImpl) this.callback).isCancelled();
    }
}
