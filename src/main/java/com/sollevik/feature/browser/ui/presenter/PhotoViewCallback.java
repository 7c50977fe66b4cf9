/*
 * RenameCallback for the photo view presenter. Success does nothing. Failure posts a
 * MultiActionTask built around this callback to the main thread, so the follow-up runs there and
 * not on the calling thread.
 */
package com.sollevik.feature.browser.ui.presenter;

import app.browser.task.MultiActionTask;
import app.lifecycle2.MainThreadHandler;
import app.media.DownloadMediaUtils;

public final class PhotoViewCallback implements DownloadMediaUtils.RenameCallback {
    public final DownloadTaskPhotoViewPresenter presenter;

    public PhotoViewCallback(DownloadTaskPhotoViewPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess() {
    }

    @Override
    public final void onFailure() {
        MultiActionTask multiActionTask = new MultiActionTask(this, 0);
        MainThreadHandler.post(multiActionTask);
    }
}
