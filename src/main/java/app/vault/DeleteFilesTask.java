/*
 * Deletes a list of files by path and reports to an optional listener: onStarted with the path
 * count from onBeforeRun, onProgress from onProgressUpdate and onCompleted from onResult. Nothing
 * is deleted when the context is null, yet completion still reports the path count.
 */
package app.vault;

import android.content.Context;

import app.lifecycle.BaseAsyncTask;
import app.log2.BackgroundExecutor;
import app.lifecycle2.Logger2;

import java.io.File;
import java.util.List;

/**
 * 删除文件异步任务
 * 负责将文件从文件系统中删除
 */
public final class DeleteFilesTask extends BaseAsyncTask<Void, Integer, Void> {

    static {
        Logger2.forClass(DeleteFilesTask.class);
    }

    // 进度监听器接口
    public interface DeleteProgressListener {
        void onStarted(int total);          // 开始时调用，total 为总文件数
        void onProgress(int currentIndex, int total); // 每删除一个文件后调用
        void onCompleted(int total); // 完成时调用，total 为路径总数，无路径时为 0
    }

    public final List<String> paths; // 待删除的文件路径列表
    public final Context context;    // 上下文，为 null 时不执行删除
    public DeleteProgressListener listener; // 进度监听器（可选）

    public DeleteFilesTask(Context context, List<String> paths) {
        this.context = context;
        this.paths = paths;
    }

    @Override
    public void onBeforeRun() {
        if (listener != null && paths != null) {
            // 通知开始，传递总文件数
            listener.onStarted(paths.size());
        }
    }

    @Override
    public Void runInBackground(Void[] arg0) {
        if (context == null) {
            return null;
        }
        if (paths == null || paths.isEmpty()) {
            return null;
        }
        for (int i = 0; i < paths.size(); ++i) {
            String path = paths.get(i);
            File file = new File(path);
            // Only successful deletes publish progress, and the value is a position, not a count:
            // with three paths where the second fails, the listener sees 1 then 3.
            boolean deleted = file.delete();
            if (deleted) {
                // 每删除一个文件，发布当前进度（当前索引+1）
                publishProgress(i + 1);
            }
        }
        return null;
    }

    @Override
    public void onResult(Void result) {
        // 任务完成，调用监听器的完成方法，传递路径总数
        if (listener != null) {
            int count = 0;
            if (paths != null && !paths.isEmpty()) {
                BackgroundExecutor.executor.execute(new com.vungle.ads.internal.a_2(this, 5));
                count = paths.size();
            }
            // count is the number of paths, not of files actually deleted, and stays 0 for a null
            // or empty list.
            listener.onCompleted(count);
        }
    }

    @Override
    public void onProgressUpdate(Integer[] values) {
        // 更新进度，通知监听器
        super.onProgressUpdate(values);
        if (listener != null) {
            int currentIndex = values[0];
            // paths is non-null here because progress is only published after the null and empty
            // checks.
            int total = paths.size();
            listener.onProgress(currentIndex, total);
        }
    }
}
