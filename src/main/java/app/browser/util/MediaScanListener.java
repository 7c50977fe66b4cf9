/*
 * Receives the media scanner's completion callback for each scanned path. It only logs the path
 * and the resulting URI, using MediaStoreQuery's logger.
 */
package app.browser.util;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {

    @Override
    public void onScanCompleted(String path, Uri uri) {
        MediaStoreQuery.log.debug("Scanned path: " + path + ", uri: " + uri);
    }
}
