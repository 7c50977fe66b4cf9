/*
 * Receives the answer to a package size query made through IPackageStatsObserver. It carries the
 * package name, a CountDownLatch and a callback. When the result arrives it only counts the latch
 * down, releasing a thread waiting on it; it reads neither the stats nor the success flag.
 */
package app.storage;

import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageStats;

import java.util.concurrent.CountDownLatch;

public final class PackageSizeObserver extends IPackageStatsObserver.Stub {
    public final String packageName;
    public final CountDownLatch latch;
    public final InstalledAppScanner.AppScanListener callback;

    /**
     * A MultiCallback is accepted here and stored under its AppScanListener type.
     */
    public PackageSizeObserver(CountDownLatch latch, MultiCallback callback, String packageName) {
        super();
        // Registers this object as the local implementation for the descriptor, so an in-process
        // queryLocalInterface returns it directly.
        attachInterface(this, "android.content.pm.IPackageStatsObserver");

        this.latch       = latch;
        this.callback    = callback;
        this.packageName = packageName;
    }

    /** The size query has answered: whoever waits on the latch may go on. */
    @Override
    public void onGetStatsCompleted(PackageStats stats, boolean succeeded) {
        latch.countDown();
    }

}
