package app.vault.transfer;

import com.jalnolin.activities.LegacyMainActivity;

import app.fileexplorer.StorageUtils;

/**
 * The file explorer activity's helper for file operations that need access to a folder first: the
 * operation is kept on the activity (its source path and pending action) and access to the path is
 * then asked for.
 */
public final class ActivityHost {
    public final LegacyMainActivity holder;

    public ActivityHost(LegacyMainActivity holder) {
        this.holder = holder;
    }

    /** Asks for access to path, through the storage volume or, failing that, the guide dialog. */
    public void openPath(String path) {
        StorageUtils.requestSdCardAccess(holder, path);
    }

    /** Told that a file operation of this host needs access to a folder. */
    public static final class Listener {
        public final ActivityHost host;

        public Listener(ActivityHost host) {
            this.host = host;
        }
    }

    /** Told that a file of this host is ready for its operation. */
    public static final class Callback {
        public final ActivityHost outer;

        public Callback(ActivityHost outer) {
            this.outer = outer;
        }
    }
}
