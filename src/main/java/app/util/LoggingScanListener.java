/*
 * Wraps a media scan listener so each completed scan is debug-logged with its path and uri through
 * ControlsHandler.logger. The result is then forwarded to the delegate; with a null delegate the
 * scan is only logged.
 */
package app.util;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class LoggingScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public final MediaScannerConnection.OnScanCompletedListener delegate;

        public LoggingScanListener(MediaScannerConnection.OnScanCompletedListener delegate) {
            this.delegate = delegate;
        }

        @Override
        public void onScanCompleted(String path, Uri uri) {
            ControlsHandler.logger.debug("onScanCompleted: { " + "path : " + path + ", uri : " + uri + " }");
            if (delegate != null) {
                delegate.onScanCompleted(path, uri);
            }
        }
    }
