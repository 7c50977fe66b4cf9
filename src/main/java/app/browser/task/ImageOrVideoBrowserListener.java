/*
 * Receives the result of a media scan and passes the returned list to a FileListTask. That task
 * runs on the shared background executor and is tagged with the request id given at construction.
 */
package app.browser.task;

import com.sollevik.feature.browser.ui.presenter.ImageOrVideoBrowserPresenter;

import app.log2.BackgroundExecutor;
import app.media2.MediaFileManager;

import java.util.List;

public final class ImageOrVideoBrowserListener implements MediaFileManager.ScanCompleteListener {
    public final ImageOrVideoBrowserPresenter presenter;
    public final int requestId;

    public ImageOrVideoBrowserListener(ImageOrVideoBrowserPresenter presenter, int requestId) {
        this.presenter = presenter;
        this.requestId = requestId;
    }

    @Override
    public void onScanComplete(int status, List source) {
        ImageOrVideoBrowserPresenter presenter = this.presenter;
        Runnable r = new FileListTask(presenter, source, requestId);
        BackgroundExecutor.executor.execute(r);
    }
}
