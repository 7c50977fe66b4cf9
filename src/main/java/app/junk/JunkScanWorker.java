package app.junk;

import android.content.Context;

import androidx.core.util.Supplier;
import androidx.documentfile.provider.DocumentFile;

import app.junk.model.PackageScanResult;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Works the pending items of a per-package junk scan (app.dispatch2.DispatchRunnable, case 25):
 * each item's files are sized, what is left over goes back to its group as chunks of ten, and once
 * a group has no item left its result is passed to onResultFound. The scan runs while stopSignal
 * gives false and scanTargets is not empty.
 */
public abstract class JunkScanWorker {
    public final Context context;
    public final Queue<ScanItem> pendingItems = new ConcurrentLinkedQueue<>();
    public final Collection<PackageScanGroup> scanTargets = new ArrayList<>();
    public Supplier<Boolean> stopSignal;

    public JunkScanWorker(Context context) {
        this.context = context;
    }

    /** Called once for each group, when its last pending item is done. */
    public abstract void onResultFound(PackageScanResult result);

    /** Files of one package's folder still to be sized. */
    public static class ScanItem {
        public PackageScanGroup group;
        public Supplier<List<DocumentFile>> files;
    }

    /** One package's folder: the items still pending and the size found so far. */
    public final class PackageScanGroup {
        public final JunkScanWorker outer = JunkScanWorker.this;
        public final String packageName;
        public final String path;
        public final List<ScanItem> items = new ArrayList<>();
        public long totalSize;

        public PackageScanGroup(String packageName, String path) {
            this.packageName = packageName;
            this.path = path;
        }

        /** Makes the chunk an item of this group and queues it for the worker. */
        public synchronized void addChunk(ScanItem chunk) {
            chunk.group = this;
            items.add(chunk);
            pendingItems.add(chunk);
        }
    }
}
