package app.scan;

import android.content.Context;
import android.util.SparseArray;

import model.ScanCategory;

/**
 * One junk scan session: the prepare screen creates it, the scan screen takes it over through the
 * object cache. Its scans fill items (junk category key to the category's info) and read the
 * cancelled flags; the presenters cancel it and its two sub-scans when the session ends.
 */
public final class ScanJunkTask {
    /**
     * The application context, so the session holds no activity.
     */
    public final Context context;
    public volatile boolean cancelled;
    public volatile boolean stopped;
    public ScanCacheState cacheState;
    public ScanFileState fileState;
    /**
     * Per junk category (keys 0, 1, 2, 4, 5) the info that the scan screen shows.
     */
    public final SparseArray items = new SparseArray();
    /**
     * The session's junk categories by key, each with the entries found in it and its sizes.
     */
    public final SparseArray<ScanCategory> categories = new SparseArray<>();

    public ScanJunkTask(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Drops what an earlier run collected (the progress infos and each category's entries and
     * sizes), so that the scan starts over, and sets cancelled to the given value.
     */
    public final void reset(boolean cancelled) {
        this.cancelled = cancelled;
        synchronized (items) {
            items.clear();
        }
        for (int i = 0; i < categories.size(); i++) {
            ScanCategory category = categories.valueAt(i);
            synchronized (category.items) {
                category.items.clear();
            }
            category.totalSize.set(0);
            category.selectedSize.set(0);
        }
    }

    public final void setStopped(boolean stopped) {
        this.stopped = stopped;
    }

    /**
     * The scan's progress so far: the category infos collected into items.
     */
    public final SparseArray getProgress() {
        return items;
    }
}
