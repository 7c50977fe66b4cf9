/*
 * Holds the download database: an Android SQLite helper built through DatabaseHelperBase, with a
 * public static field for one shared instance.
 */
package app.download;

import android.annotation.SuppressLint;
import android.content.Context;

import app.database2.DatabaseHelperBase;

public final class DownloadDatabase extends DatabaseHelperBase {
    @SuppressLint({"StaticFieldLeak"})
    public static DownloadDatabase instance;

    public DownloadDatabase(Context context, String dbName, int dbVersion) {
        super(context, dbName, dbVersion);
    }
}
