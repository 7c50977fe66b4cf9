/*
 * Builds the path of a backup folder at the root of external storage and keeps one lazily created
 * instance per process. The instance holds only the application context, taken from whichever
 * context first reaches getInstance.
 */
package app.storage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Environment;

import java.io.File;

import app.lifecycle2.Logger2;

public final class BackupDirectory {
    public static final Logger2 logger = Logger2.forClass(BackupDirectory.class);

    public static String getBackupPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath()
               + File.separator
               + "SolleVik_Backup";
    }

    public static final class Marker {}

    @SuppressLint("StaticFieldLeak")
    public static volatile BackupDirectory instance;

    public final Context context;

    public BackupDirectory(Context context) {
        // Keeping the application context rather than the caller's context means a static instance
        // does not hold on to an activity.
        this.context = context.getApplicationContext();
    }

    /**
     * Double-checked locking on the volatile field: the first call creates the instance, and later
     * calls return it without locking. The context passed on those later calls is ignored.
     */
    public static BackupDirectory getInstance(Context context) {
        if (instance == null) {
            synchronized (BackupDirectory.class) {
                if (instance == null) {
                    instance = new BackupDirectory(context);
                }
            }
        }
        return instance;
    }
}
