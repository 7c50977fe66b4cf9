package app.util;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.util.HashMap;

import app.lifecycle2.Logger2;

/**
 * Hands files to the system media scanner and keeps what it reports.
 */
public final class ControlsHandler {
    public static final Logger2 logger = new Logger2("ControlsHandler");

    private ControlsHandler() {
    }

    /** The content URI of each scanned path, as the scanner reports it. */
    public static final class Holder {
        public HashMap<String, Uri> map;
    }

    public static void scanFiles(Context context, MediaScannerConnection.OnScanCompletedListener listener, String[] paths) {
        MediaScannerConnection.scanFile(context.getApplicationContext(), paths, null, listener);
    }
}
