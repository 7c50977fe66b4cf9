/*
 * Receives cursor data through PlaybackCallbackHolder and forwards the cursor, bundle and
 * whiteboardMode unchanged to the presenter's FolderView through openPage.
 */
package app.browser.task;

import android.os.Bundle;

import com.sollevik.feature.browser.ui.activity.video.PlaybackCallbackHolder;
import com.sollevik.feature.browser.ui.presenter.DownloadTaskVideoPlayPresenter;

import app.download.DownloadTaskCursor;
import app.view.FolderView;

public final class VideoPlayerCallback implements PlaybackCallbackHolder.PlaybackCallback
{
    public final DownloadTaskVideoPlayPresenter presenter;

    public VideoPlayerCallback(DownloadTaskVideoPlayPresenter presenter)
    {
        this.presenter = presenter;
    }

    @Override
    public final void onDataReady(DownloadTaskCursor instance, Bundle envCounters, int whiteboardMode)
    {
        DownloadTaskVideoPlayPresenter presenter = this.presenter;
        FolderView view = (FolderView) presenter.view;
        // When the presenter has no view at the moment the data arrives, this callback does not
        // keep the data.
        if(view == null)
        {
            return;
        }
        view.openPage(instance, envCounters, whiteboardMode);
    }
}
