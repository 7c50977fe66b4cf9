/*
 * Keeps the latest tab thumbnail in the static ThumbnailCache and writes it to that tab's
 * thumbnail file as JPEG. Does nothing when the presenter no longer has a TabManager.
 */
package app.browser.task;

import android.graphics.Bitmap;

import com.sollevik.feature.browser.ui.presenter.WebBrowserTabPresenter;

import app.browser.tab.TabManager;
import app.browser.thumbnail.ThumbnailCache;
import app.browser.thumbnail.ThumbnailFiles;
import app.util.BitmapUtils;
import app.file2.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class SaveThumbnailTask implements Runnable {
    public final WebBrowserTabPresenter presenter;
    public final long tabId;
    public final Bitmap thumbnail;

    public SaveThumbnailTask(WebBrowserTabPresenter presenter, long tabId, Bitmap thumbnail) {
        this.presenter = presenter;
        this.tabId = tabId;
        this.thumbnail = thumbnail;
    }

    @Override
    public void run() {
        TabManager store = presenter.tabManager;
        if (store == null)
            return;
        // The cache holds a single tab and bitmap pair, so each save replaces the previous tab's
        // entry.
        ThumbnailCache.tabId = tabId;
        ThumbnailCache.bitmap = thumbnail;

        File file = ThumbnailFiles.getThumbnailFile(store.context, tabId);
        Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
        // The file is prepared before the stream is opened on it.
        FileUtils.prepareFile(file);
        try {
            try (FileOutputStream stream = new FileOutputStream(file)) {
                // Quality 100 is the highest JPEG quality; try-with-resources closes the stream
                // even if compress throws.
                thumbnail.compress(format, 100, stream);
                stream.flush();
                stream.close();
            }
        } catch (IOException e) {
            BitmapUtils.LOG.error(null, e);
            TabManager.LOG.error("Fail to save thumbnail, file: " + file.getAbsolutePath() + ", tabId: " + tabId, null);
        }
    }
}
