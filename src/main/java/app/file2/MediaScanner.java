package app.file2;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import app.lifecycle2.Logger2;

import java.util.HashMap;
import java.util.Map;

/** Asks the media store to scan files, so that new, changed or deleted files show in galleries. */
public final class MediaScanner {
    public static final Logger2 LOG = new Logger2("MediaScanner");

    private MediaScanner() {
    }

    /** The uri that each scanned path got, filled in as the scans complete. */
    public static final class Results {
        public final Map<String, Uri> entries = new HashMap<>();
    }

    /** Starts a scan of the paths; each result is logged and handed to the callback, if any. */
    public static void scan(Context context, ScanCompleteCallback callback, String... paths) {
        if (paths == null || paths.length == 0) {
            return;
        }
        MediaScannerConnection.scanFile(context.getApplicationContext(), paths, null, new LoggingScanListener(callback));
    }
}
