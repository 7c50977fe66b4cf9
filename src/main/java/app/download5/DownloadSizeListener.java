/*
 * Fills a DownloadTask2's mime type and size from download callbacks. Every callback, including an
 * error, counts down the shared latch, so a thread waiting on it is released whichever outcome
 * arrives. The latch count must equal the number of callbacks expected.
 */
package app.download5;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.compat.AppConfig;
import app.download.tasks.DownloadController;
import app.download3.DownloadTask2;
import app.listener.DownloadListener2;

import java.util.concurrent.CountDownLatch;

public final class DownloadSizeListener implements DownloadListener2
{
    public final CountDownLatch latch;
    public final DownloadTask2 info;
    
    public DownloadSizeListener(final DownloadTask2 info, final CountDownLatch latch) {
        this.info = info;
        this.latch = latch;
    }

    @Override
    public final void onMimeTypeAvailable(final long n, @Nullable String s) {
        // Two generic types that come back for mp4 files are treated as video/mp4.
        if (s != null && (s.equals("application/mp4") || s.equals("binary/octet-stream"))) {
            s = "video/mp4";
        }
        final DownloadTask2 info = this.info;
        // An already-known mime type is kept; it is filled only when empty and the new value is
        // non-empty.
        if (TextUtils.isEmpty(info.mimeType) && !TextUtils.isEmpty(s)) {
            info.mimeType = s;
        }
        this.latch.countDown();
    }

    @Override
    public final void onError(final int i, final long n) {
        this.latch.countDown();
    }

    @Override
    public final void onTotalSizeAvailable(final long l, final long totalSize) {
        AppConfig.logInfo("onTotalSizeAvailable ", totalSize, DownloadController.logger);
        // The size is overwritten unconditionally, with no check for zero or negative values.
        this.info.size = totalSize;
        this.latch.countDown();
    }
}
