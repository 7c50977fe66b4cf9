/*
 * Exposes the scan listener's cancellation state as a Supplier; each get call reads isCancelled
 * afresh and returns it as a boxed Boolean.
 */
package junk;

import cleaner.PackageScanListenerImpl;

import androidx.core.util.Supplier;

public final class CallbackSupplier implements Supplier {
    public final JunkScanner.PackageScanListener callback;

    public CallbackSupplier(PackageScanListenerImpl packageScanListener) {
        this.callback = packageScanListener;
    }

    @Override
    public final Object get() {
        return Boolean.valueOf(((PackageScanListenerImpl) this.callback).isCancelled());
    }
}
