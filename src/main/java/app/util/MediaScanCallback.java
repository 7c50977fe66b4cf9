/*
 * Collects media scan results. Each completed scan stores its path and uri in the holder's map and
 * counts the shared latch down once, so a waiting thread resumes after as many scans as the latch
 * count.
 */
package app.util;

import android.media.MediaScannerConnection;
import android.net.Uri;

import java.util.concurrent.CountDownLatch;

public final class MediaScanCallback implements MediaScannerConnection.OnScanCompletedListener  {
        public final CountDownLatch latch;
        public final ControlsHandler.Holder holder;

        public MediaScanCallback(CountDownLatch latch, ControlsHandler.Holder holder) {
            this.latch = latch;
            this.holder = holder;
        }

        @Override
        public void onScanCompleted(String path, Uri uri) {
            holder.map.put(path, uri);
            latch.countDown();  // 扫描完成，减少计数
        }
    }
