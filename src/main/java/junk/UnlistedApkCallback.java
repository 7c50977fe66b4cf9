/*
 * Second-pass handler for APK entries. It passes an entry to ApkJunkScanner.scanApk only when the
 * .apk search has not already recorded its path in scannedPaths and the path lies outside the
 * backup prefix. Cancellation checks are forwarded to the listener.
 */
package junk;

import cleaner.ApkScanListener;
import cleaner.PackageScanListenerImpl;

import scan.ScanEntry;

public final class UnlistedApkCallback implements ApkScanListener {
    public final JunkScanner.PackageScanListener callback;
    public final ApkJunkScanner scanner;

    public UnlistedApkCallback(ApkJunkScanner apkJunkScanner, PackageScanListenerImpl packageScanListener) {
        this.scanner = apkJunkScanner;
        this.callback = packageScanListener;
    }

    @Override
    public final void onResult(ScanEntry entry) {
        ApkJunkScanner apkJunkScanner = this.scanner;
        // Unlike the first pass, paths scanned here are not added to scannedPaths.
        if (apkJunkScanner.scannedPaths.contains(entry.path) || entry.path.startsWith(apkJunkScanner.excludedPrefix)) {
            return;
        }
        ApkJunkScanner.scanApk(apkJunkScanner, entry, this.callback);
    }

    @Override // cleaner.ApkScanListener
    public final boolean isCancelled() {
        return ((PackageScanListenerImpl) this.callback).isCancelled();
    }
}
