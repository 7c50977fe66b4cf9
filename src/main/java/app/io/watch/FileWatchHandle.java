/*
 * Undoes one listener registration for a path, and tears down that path's shared FileWatcher when
 * its last listener leaves.
 */
package app.io.watch;

import handle.DisposeHandle;

/**
 * 监听句柄：持有路径与监听器，
 * dispose 时移除监听器，若该路径的 watcher 已无任何 listener 则停止监听。
 */
public final class FileWatchHandle implements DisposeHandle {
    public final String path;
    public final FileWatch.Listener listener;

    public FileWatchHandle(String path, FileWatch.Listener listener) {
        this.path = path;
        this.listener = listener;
    }

    @Override
    public final void dispose() {
        // The lookup, the listener removal, the map removal and stopWatching all happen as one
        // step under FileWatcher.lock.
        synchronized (FileWatcher.lock) {
            FileWatcher watcher = (FileWatcher) FileWatcher.watchers.get(path);
            // A path with no watcher returns early, so a second dispose after teardown does
            // nothing.
            if (watcher == null) {
                return;
            }
            watcher.listeners.remove(listener);
            if (watcher.listeners.isEmpty()) {
                FileWatcher.watchers.remove(path);
                watcher.stopWatching();
            }
        }
    }
}
