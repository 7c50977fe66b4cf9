/*
 * Fetches a task by key and path from the presenter's imageManager and checks it against the given
 * mode. If the task qualifies, a NotifyItemOnceTask for it is posted to the main thread.
 */
package app.browser.task;

import com.sollevik.feature.browser.ui.presenter.ImageAndVideoDownloadSelectPresenter;

import app.lifecycle2.MainThreadHandler;
import app.download3.DownloadTask;

public final class ImageSizeCheckTask implements Runnable
{
    public final ImageAndVideoDownloadSelectPresenter presenter;

    public final String key;
    public final String path;

    public final int mode;

    public ImageSizeCheckTask(ImageAndVideoDownloadSelectPresenter presenter, String key, String path, int mode)
    {
        this.presenter = presenter;
        this.key = key;
        this.path = path;
        this.mode = mode;
    }

    @Override
    public final void run()
    {
        ImageAndVideoDownloadSelectPresenter presenter = this.presenter;
        String key = this.key;
        String path = this.path;
        DownloadTask info = presenter.imageManager.getTaskInfo(key, path);

        // Only a task that was found, has a cookie and has deleted set can qualify; anything else
        // ends the task with nothing posted.
        if(info != null && info.cookie != null && info.deleted)
        {
            int mode = this.mode;
            // Mode 10 skips the limit check
            if(mode != 10)
            {
                // Mode 11 uses a limit of 1000 and any other mode 500. For example, mode 11 with
                // retryCount 1200 posts, while mode 3 with 400 and 300 returns.
                int limit = mode == 11 ? 1000 : 500;
                if(info.retryCount <= limit && info.maxRetries <= limit)
                {
                    return;
                }
            }
            MainThreadHandler.post(new NotifyItemOnceTask(presenter, path, info));
        }
    }
}
