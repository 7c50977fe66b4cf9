/*
 * When a media scan completes, passes the found files, the presenter and the media type to a
 * FileListTask and runs that task on the shared TaskExecutor executor.
 */
package app.browser.task;

import com.sollevik.feature.browser.ui.presenter.ImageOrVideoBrowserPresenter;

import app.lifecycle2.TaskExecutor;
import app.media3.MediaFileManager;

import java.util.ArrayList;

public final class ScanResultListener implements MediaFileManager.ScanListener {
    public final ImageOrVideoBrowserPresenter presenter;
    public final int mediaType;

    public ScanResultListener(ImageOrVideoBrowserPresenter presenter, int mediaType) {
        this.presenter = presenter;
        this.mediaType = mediaType;
    }

    @Override
    public void onScanComplete(int totalFiles, ArrayList files) {
        FileListTask task = new FileListTask(presenter, files, mediaType);
        TaskExecutor.executor.execute(task);
    }
}
