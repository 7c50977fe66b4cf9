/*
 * Deletes a list of files in the background and reports to a FileDeleteListener: onStart with the
 * total before work, onProgress after each successful delete, and onFinished at the end.
 * runInBackground does the deleting, and onPostRun then hands a CallbackTask to the shared
 * executor before reporting.
 */
package app.vault.files;

import android.content.Context;

import java.io.File;
import java.util.List;

import app.lifecycle2.Logger2;
import app.lifecycle2.TaskExecutor;
import app.task.AsyncTaskWrapper;
import weather.CallbackTask;

public final class DeleteFilesTask extends AsyncTaskWrapper {
    public static final Logger2 LOG = Logger2.forClass(DeleteFilesTask.class);
    public final Context context;
    public final List<String> filePaths;
    /**
     * Optional; every callback is skipped while it is null.
     */
    public FileDeleteListener listener;

    public DeleteFilesTask(Context context, List<String> filePaths) {
        this.context = context;
        this.filePaths = filePaths;
    }

    @Override
    public final void onPostRun(Object result) {
        if (listener != null) {
            List<String> list = filePaths;
            if (list == null || list.isEmpty())
                listener.onFinished(0);
            else{
                FileDeleteListener fileDeleteListener = listener;
                // Queued on TaskExecutor.executor, so it runs asynchronously and may still be
                // running when onFinished is called.
                Runnable moveFilesToRecycleBinTask = new CallbackTask(this, 1);
                TaskExecutor.executor.execute(moveFilesToRecycleBinTask);

                // Reports the size of the list, not how many deletes succeeded.
                fileDeleteListener.onFinished(list.size());
            }
        }
    }

    @Override
    public final void onPreRun() {
        if (listener != null && filePaths != null)
            listener.onStart(filePaths.size());
    }

    @Override
    public final Void runInBackground(Object[] voids) {
        int i;
        if (context != null) {
            List<String> list = filePaths;
            if (list != null) {
                if (list.isEmpty())
                    return null;

                for(i=0;i< list.size(); i++){
                    File file = new File(list.get(i));
                    // A failed delete publishes nothing, and the published value is the 1-based
                    // position, not a running count. Example: paths a, b, c with b failing publish
                    // 1 then 3.
                    if(file.delete())
                        publishProgress(new Integer[]{Integer.valueOf(i + 1)});
                }

                return null;
            }
        }
        return null;
    }

    @Override
    public final void onProgressUpdate(Object[] paramArrayOfProgress) {
        Integer[] arrayOfInteger = (Integer[])paramArrayOfProgress;
        super.onProgressUpdate(arrayOfInteger);
        FileDeleteListener fileDeleteListener = listener;
        if (fileDeleteListener != null)
            fileDeleteListener.onProgress(arrayOfInteger[0].intValue(), filePaths.size());
    }
    public interface FileDeleteListener {
        void onFinished(int count);

        void onProgress(int progress, int total);

        void onStart(int total);
    }
}
