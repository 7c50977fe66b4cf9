/*
 * Stores a tab's thumbnail in AppRuntime, then writes it as a JPEG at quality 100 to the tab's
 * thumbnail file, creating parent directories first. Nothing happens when the presenter has no
 * TabController. Write failures are logged, not thrown.
 */
package app.browser.task;

import android.graphics.Bitmap;

import com.sollevik.feature.browser.ui.presenter.WebBrowserTabPresenter;

import app.core.AppRuntime;
import app.download2.TabController;
import app.file2.AppUtils;
import app.file2.FileUtils;
import app.lifecycle2.Logger2;
import app.media2.LicenseHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class ThumbnailSaveTask implements Runnable {
    public final WebBrowserTabPresenter presenter;
    public final long tabId;
    public final Bitmap thumbnail;

    public ThumbnailSaveTask(WebBrowserTabPresenter presenter, long tabId, Bitmap thumbnail) {
        this.presenter = presenter;
        this.tabId = tabId;
        this.thumbnail = thumbnail;
    }

    @Override
    public void run() {
        TabController tabController = presenter.tabController;
        if (tabController != null) {
            long tabId = this.tabId;
            // The in-memory copy is set before the file write, so it is updated even when saving
            // fails.
            AppRuntime.lastThumbnailTabId = tabId;
            Bitmap thumbnail = this.thumbnail;
            AppRuntime.lastThumbnail = thumbnail;

            File thumbnailFile = LicenseHolder.getThumbnailFile(tabController.context, tabId);
            Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;

            Logger2 log = AppUtils.LOG;

            // Without the parent directory, FileOutputStream would throw FileNotFoundException.
            // That is an IOException, so it would be logged below.
            FileUtils.ensureParentDirectory(thumbnailFile);

            try (FileOutputStream fileOutputStream = new FileOutputStream(thumbnailFile)) {
                thumbnail.compress(format, 100, fileOutputStream);
                fileOutputStream.flush();
                fileOutputStream.close();
            } catch (IOException e) {
                AppUtils.LOG.error(null, e);
                String errorMsg = "Fail to save thumbnail, file: " + thumbnailFile.getAbsolutePath() + ", tabId: " + tabId;
                TabController.log.error(errorMsg, null);
            }
        }
    }
}
