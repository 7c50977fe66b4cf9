/*
 * Runs deferred UI, playback or download work on whichever thread executes it. The image case
 * stores the Uri on the activity reached through the saver's callback chain and starts a scan. The
 * presenter case shows the task only when a view is attached. The download case moves a task from
 * the downloader's queue into its running set for the length of the download.
 */
package app.camera.callbacks;

import android.net.Uri;

import com.downloader.db.model.DownloadTaskData;
import com.sollevik.feature.browser.ui.presenter.DownloadTaskPhotoViewPresenter;
import com.welvelix.scanner.qrcode.main.ui.activity.FindByPicActivity;

import app.callback.CallbackWrapper;
import app.callback.ImageSaver;
import app.qrcode.ui.CaptureCallback;
import app.view.DownloadView2;
import app.download3.SingleFileDownloader;
import app.logging.LogHelper;
import app.mvp2.BasePresenter;
import app.model.DownloadTask;
import app.video.CastVideoPlayer;
import app.video.PauseCallback;

/**
 * Runs one of several deferred actions chosen by taskType. The field types depend on it: 0 takes an
 * ImageSaver and a Uri, 1 a presenter and DownloadTaskData, 2 a Boolean and a PauseCallback,
 * and any other value a SingleFileDownloader and a DownloadTask. A mismatch fails with ClassCastException.
 */
public final class TaskRunnable implements Runnable
{
    public final Object payload;
    public final Object receiver;
    public final int taskType;

    public TaskRunnable(int i, Object obj, Object obj2)
    {
        taskType = i;
        receiver = obj;
        payload = obj2;
    }

    @Override
    public final void run()
    {
        switch(taskType){
        case 0:
        {
            ImageSaver holder = (ImageSaver)receiver;
            Uri uri = (Uri)payload;
            FindByPicActivity activity = ((CaptureCallback)((CallbackWrapper)holder.callbackHolder).callback).activity;
            activity.imageUri = uri;
            String s = "Photo capture succeeded: " + activity.imageUri;
            activity.scanImage(true);
            FindByPicActivity.LOG.debug(s);
            break;
        }
        case 1:
        {
            BasePresenter presenter = (DownloadTaskPhotoViewPresenter)receiver;
            DownloadTaskData downloadtaskdata = (DownloadTaskData)payload;
            DownloadView2 downloadview = (DownloadView2)presenter.view;
            // The view may be detached by the time this runs, and the data is then dropped.
            if( downloadview != null )
            {
                downloadview.showTask(downloadtaskdata);
            }
            break;
        }
        case 2:
        {
            Boolean paused = (Boolean)receiver;
            PauseCallback callback = (PauseCallback)payload;
            CastVideoPlayer.LOG.info("pause: " + paused);
            callback.onComplete(paused);
            break;
        }
        default:
        {
            SingleFileDownloader downloader = (SingleFileDownloader)receiver;
            DownloadTask task = (DownloadTask)payload;
            synchronized( downloader.lock )
            {
                // The task leaves the queue even when cancelled or paused, so such a task is
                // neither left queued nor started.
                downloader.queuedTasks.remove(task);
            }
            if( !task.cancelled && !task.paused )
            {
                // Each set access takes the lock separately, and startDownload runs without it, so
                // other threads can change the sets during a download.
                synchronized( downloader.lock )
                {
                    downloader.runningTasks.add(task);
                }
                try
                {
                    downloader.startDownload(task);
                }
                finally
                {
                    // The running set is cleaned up even if startDownload throws; the exception
                    // then propagates and the check below is skipped.
                    LogHelper.appendAndLog(new StringBuilder("Remove from running task:"), task.id, SingleFileDownloader.LOG);
                    synchronized( downloader.lock )
                    {
                        downloader.runningTasks.remove(task);
                    }
                }
                // clearTasks runs only when no tasks remain and a listener is set.
                if( !downloader.hasTasks() && downloader.listener != null )
                {
                    downloader.clearTasks();
                }
            }
            break;
        }
        }
    }
}
