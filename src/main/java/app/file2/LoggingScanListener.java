/*
 * Logs the path and uri of each completed media scan, then forwards the result to the wrapped
 * ScanCompleteCallback if one was given.
 */
package app.file2;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class LoggingScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public final MediaScannerConnection.OnScanCompletedListener delegate;

    public LoggingScanListener(ScanCompleteCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        MediaScanner.LOG.debug("onScanCompleted: { path : " + path + ", uri : " + uri + " }");
        MediaScannerConnection.OnScanCompletedListener delegate = this.delegate;
        if (delegate != null) {
            delegate.onScanCompleted(path, uri);
        }
    }
}
