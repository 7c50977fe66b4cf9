package app.storage;

import android.content.Context;

import app.browser.task.StorageStatsTask;

/**
 * The shared storage manager. Made once, before sizes are read: making it works out the device's
 * total storage size into StorageSizeHelper.
 */
public final class StorageManager {
    public static volatile StorageManager instance;

    public StorageManager(Context context) {
        // Any kind other than 0 and 1 caches the total storage size.
        new StorageStatsTask(context.getApplicationContext(), 2).run();
    }
}
