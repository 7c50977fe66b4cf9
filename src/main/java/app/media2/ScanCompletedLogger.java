/*
 * Logs each media-scanner completion; uri is null when the scan failed.
 */
package app.media2;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class ScanCompletedLogger implements MediaScannerConnection.OnScanCompletedListener {
    @Override
    public void onScanCompleted(String path, Uri uri) {
        MediaStoreHelper.logger.log("Scanned path: " + path + ", uri: " + uri);
    }
}
