package app.storage;

import java.util.concurrent.CountDownLatch;

import app.pm.PackageStatsObserver;

public final class PackageSizeObserver extends PackageStatsObserver.Stub {
    public final String packageName;
    public final CountDownLatch latch;
    public final InstalledAppScanner.AppScanListener callback;

    public PackageSizeObserver(CountDownLatch latch, MultiCallback callback, String packageName) {
        super();
        // Binds this object to the IPackageStatsObserver descriptor, so a local interface query
        // with that name returns it directly.
        attachInterface(this, "android.content.pm.IPackageStatsObserver");

        this.latch       = latch;
        this.callback    = callback;
        this.packageName = packageName;
    }

}
