package cleaner;

import android.content.Context;

import app.lifecycle2.Logger2;

import android.content.pm.IPackageDataObserver;

import java.util.ArrayList;
import java.util.Collection;

public final class StorageCleaner {
    public static final Logger2 logger = Logger2.forClass(StorageCleaner.class);
    public final Context context;
    public CleanCallback callback;
    public final Collection<junkitem.JunkFile> items;
    public final ArrayList pending;

    public interface CleanCallback {
    }

    public StorageCleaner(Context context, Collection<junkitem.JunkFile> collection) {
        this.context = context;
        this.items = collection;
        // 100 is only the starting capacity, and the list still grows past it.
        this.pending = new ArrayList(100);
        try {
            // Only checks by reflection that the PackageManager class has
            // freeStorageAndNotify(long, IPackageDataObserver). If it is missing, the error is
            // logged and construction still completes.
            context.getPackageManager().getClass().getMethod("freeStorageAndNotify", Long.TYPE, IPackageDataObserver.class);
        } catch (NoSuchMethodException e) {
            logger.error("Create freeStorageAndNotifyMethod failed", e);
        }
    }
}
