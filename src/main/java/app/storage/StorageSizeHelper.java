package app.storage;

import android.os.Environment;
import android.os.StatFs;

import app.lifecycle2.Logger2;

/**
 * The device's total storage size, as StorageStatsTask works it out: the size that
 * StorageStatsManager gives, raised to the standard size it was sold as when it is not a whole
 * number of MiB.
 */
public final class StorageSizeHelper {
    public static final Logger2 LOG = new Logger2("StorageSizeHelper");

    public static boolean needsRounding;

    public static long totalStorageBytes;

    /** The smallest standard size (a power of two of decimal gigabytes) that holds the given bytes. */
    public static long roundUpStorageSize(long bytes) {
        long size = 1000000000L;
        while (size < bytes) {
            size *= 2;
        }
        return size;
    }

    /** The total bytes of the data partition, read from the file system. */
    public static long computeTotalStorageBytes() {
        return new StatFs(Environment.getDataDirectory().getPath()).getTotalBytes();
    }
}
