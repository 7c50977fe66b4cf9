/*
 * Storage size helpers: a unit rescaler and a cached total of the external storage and root
 * partition sizes.
 */
package app.storage2;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;

import app.lifecycle2.Logger2;

public final class StorageUtils {

    public static final Logger2 LOG = Logger2.forClass(StorageUtils.class);

    // Divides by 1000 while possible, then scales back up by 1024 for each step
    public static long roundToUnit(long value) {
        int exp = 0;
        // Example: 1500000 becomes 1500, then 1 with exp 2, and the second loop returns 1 * 1024 *
        // 1024 = 1048576.
        for (; value >= 1000; ++exp) {
            value /= 1000;
        }
        for (int i = 0; i < exp; ++i) {
            value *= 1024;
        }
        return value;
    }

    public static volatile long totalBytesCache = 0L;
    public static volatile boolean totalBytesCached = false;

    @SuppressWarnings("NonAtomicOperationOnVolatileField")
    public static long getTotalStorageBytes() {
        // Only a positive result is cached, so after a failure or a zero total each call queries
        // the file systems again.
        if (totalBytesCache > 0) {
            return totalBytesCache;
        }
        try {
            File extstoragefile = Environment.getExternalStorageDirectory();
            StatFs extstoragestats = new StatFs(extstoragefile.getPath());
            File rootfile = Environment.getRootDirectory();
            StatFs rootstats = new StatFs(rootfile.getPath());

            long ebytes =
                extstoragestats.getBlockSizeLong() * extstoragestats.getBlockCountLong();
            long rbytes =
                rootstats.getBlockSizeLong() * rootstats.getBlockCountLong();

            long result = ebytes + rbytes;
            totalBytesCache = result;
            return result;
        } catch (final Exception e) {
            LOG.d(null, e);
            return 0;
        }
    }
}
