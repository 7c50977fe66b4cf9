package cleaner;

import app.scan.ScanJunkTask;

import junk.JunkCategoryInfo;
import junk.JunkScanner;

import junkitem.JunkFile;

import model.ScanCategory;

/**
 * The listener of one category's scan within a junk scan session: sizes go to the category's
 * progress info (which the scan screen shows while scanning) and to the category's total, entries
 * to the category's item list. The scan is cancelled once the session or its file sub-scan is.
 */
public class PackageScanListenerImpl implements JunkScanner.PackageScanListener {
    public final ScanJunkTask task;
    public final JunkCategoryInfo info;
    public final ScanCategory category;

    public PackageScanListenerImpl(ScanJunkTask task, JunkCategoryInfo info, ScanCategory category) {
        this.task = task;
        this.info = info;
        this.category = category;
    }

    @Override
    public void addSize(long size) {
        info.size.addAndGet(size);
        category.totalSize.addAndGet(size);
    }

    /**
     * Selected entries also count toward the category's selected size.
     */
    @Override
    public void addResult(JunkFile item) {
        synchronized (category.items) {
            category.items.add(item);
        }
        if (item.selected) {
            category.selectedSize.addAndGet(item.size.get());
        }
    }

    public boolean isCancelled() {
        return task.cancelled || (task.fileState != null && task.fileState.cancelled);
    }
}
