/*
 * Loads a download task by id from DownloadManager2's taskDao. If the task exists and has a url,
 * it posts a c1_2 built from that url and 1 to the main thread.
 */
package app.browser.task;

import android.content.Context;
import android.text.TextUtils;

import com.downloader.db.model.DownloadTaskData;

import app.lifecycle2.MainThreadHandler;
import app.download.tasks.DownloadManager2;

public final class DownloadUrlTask implements Runnable
{
    public final Context context;
    public final long    taskId;

    public DownloadUrlTask(Context context, long taskId)
    {
        this.context = context;
        this.taskId = taskId;
    }

    @Override
    public final void run()
    {
        DownloadTaskData task = DownloadManager2.getInstance(context).taskDao.get(taskId);
        if(task != null)
        {
            String url = task.url;
            // TextUtils.isEmpty treats null and "" alike, so either one ends the task with nothing
            // posted.
            if(!TextUtils.isEmpty(url))
            {
                MainThreadHandler.post(new com.adjust.sdk.c1_2(url, 1));
            }
        }
    }
}
