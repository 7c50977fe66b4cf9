/*
 * Calls renameDownloadedTask for the given videoId and path, using the context of the given
 * FolderView. It passes a PlayCallback built from the same presenter and path, so the callback
 * receives the path that was used.
 */
package app.browser.task;

import android.content.Context;

import com.sollevik.feature.browser.ui.presenter.DownloadTaskVideoPlayPresenter;
import com.sollevik.feature.browser.ui.presenter.PlayCallback;

import app.media.DownloadMediaUtils;
import app.view.FolderView;

public final class VideoPlayLoadTask implements Runnable
{
    public final DownloadTaskVideoPlayPresenter presenter;

    public final long videoId;
    public final String path;
    public final FolderView view;

    public VideoPlayLoadTask(DownloadTaskVideoPlayPresenter presenter, FolderView view, long videoId, String path)
    {
        this.presenter = presenter;
        this.view = view;
        this.videoId = videoId;
        this.path = path;
    }

    @Override
    public final void run()
    {
        // The view is used here only for its context, and it must not be null.
        Context context = view.getContext();

        DownloadMediaUtils.renameDownloadedTask(context, videoId, path, new PlayCallback(presenter, path));
    }
}
