/*
 * Passes a completed value on in one of two ways chosen by kind. Kind 0 completes a Completer with
 * a camera snapshot; any other kind takes a package scan result, logs its name and count, then
 * updates the scan listener.
 */
package app.media.ui;

import app.callback.CameraResultHolder;

import concurrent.CompleterSource.Completer;

import cleaner.PackageScanListenerImpl;

import junk.PackageScanLogger;
import scanner.PackageScanner;

import scanmodel.PackageScanResult;

import java.util.concurrent.atomic.AtomicLong;

import function.ResultCallback;

public final class ScanResultConsumer implements ResultCallback {
    public final int kind;
    public final Object target;

    public ScanResultConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object snapshot) {
        switch (this.kind) {
            case 0: {
                ((Completer) this.target).set((CameraResultHolder.Snapshot) snapshot);
                return;
            }
            default: {
                final PackageScanResult res = (PackageScanResult) snapshot;
                final String packageName = res.packageName;
                final AtomicLong counter = res.counter;
                final String message = "package scanned : " + packageName + " - " + counter.get();
                PackageScanLogger.log.info(message);
                // The counter is read again rather than reusing the logged value, so an increment
                // from another thread in between can make the reported count larger than the
                // logged one.
                long count = counter.get();
                PackageScanner.PackageScanListener listener = (PackageScanListenerImpl) (PackageScanner.PackageScanListener) this.target;
                listener.onCountChanged(count);
                // The listener always receives the new count before the scanned package itself.
                listener.onPackageScanned(res);
                return;
            }
        }
    }
}
