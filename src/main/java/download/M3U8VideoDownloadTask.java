package download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.hls.HlsSegment;

/**
 * Downloads the segments of an HLS playlist into {@link #saveDir}, one n.ts file per segment; the
 * worker runnable (app.dispatch4.ActionRunnable7, action 5) passes it each segment and hands a
 * failure to {@link #notifyError}.
 */
public final class M3U8VideoDownloadTask {
    public final File saveDir;
    public final Listener listener;

    /** Told of a segment that failed to download. */
    public interface Listener {
        void onError(Exception e);
    }

    public M3U8VideoDownloadTask(File saveDir, Listener listener) {
        this.saveDir = saveDir;
        this.listener = listener;
    }

    /** Downloads one segment to its n.ts file, through a .part file; a segment already on disk is kept. */
    public void downloadTs(HlsSegment ts) throws IOException {
        File file = new File(saveDir, ts.sequence + ".ts");
        if (file.length() > 0) {
            return;
        }
        File part = new File(saveDir, ts.sequence + ".ts.part");
        HttpURLConnection conn = (HttpURLConnection) new URL(ts.url).openConnection();
        try {
            if (conn.getResponseCode() >= 400) {
                throw new IOException("HTTP " + conn.getResponseCode() + " for " + ts.url);
            }
            InputStream input = conn.getInputStream();
            FileOutputStream output = new FileOutputStream(part);
            try {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = input.read(buffer)) != -1) {
                    output.write(buffer, 0, read);
                }
            } finally {
                output.close();
                input.close();
            }
        } finally {
            conn.disconnect();
        }
        if (!part.renameTo(file)) {
            throw new IOException("Cannot rename " + part);
        }
    }

    public void notifyError(Exception e) {
        if (listener != null) {
            listener.onError(e);
        }
    }
}
