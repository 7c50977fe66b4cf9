package app.file2;

import android.media.MediaScannerConnection;
import android.net.Uri;

import java.util.concurrent.CountDownLatch;

/**
 * Each completed scan records its path-to-uri result in the listener's entries map, then counts
 * the latch down once, so a released waiter finds every result.
 */
public final class ScanCompleteCallback implements MediaScannerConnection.OnScanCompletedListener {
    public final CountDownLatch latch;
    public final MediaScanner.Results listener;

    public ScanCompleteCallback(CountDownLatch latch, MediaScanner.Results listener) {
        this.latch = latch;
        this.listener = listener;
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        listener.entries.put(path, uri);
        latch.countDown();
    }
}
