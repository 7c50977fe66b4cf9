package junk;

import app.lifecycle2.Logger2;

/**
 * Logger of the per-package junk scan.
 */
public final class PackageScanLogger {
    public static final Logger2 log = Logger2.forClass(PackageScanLogger.class);

    private PackageScanLogger() {
    }
}
