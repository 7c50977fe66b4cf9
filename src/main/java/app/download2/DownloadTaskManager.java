/*
 * Tracks video downloads by id and bridges them to the VideoDownloadManager singleton. startTask
 * records a DownloadTask in tasks and hands the singleton a VideoTaskItem carrying the URL,
 * resolved path and id. The singleton reports back through the nested DownloadListener2, which the
 * constructor installs. Those callbacks queue DownloadCallbackTask or ProgressRunnable jobs on a
 * single-thread executor that reach the app-level listener field, with progress throttled per task
 * through lastUpdateTimes. ProgressTimerTask estimates merge progress from output file size, and
 * the static helpers fix up a task's file path and move files.
 */
package app.download2;

import android.text.TextUtils;

import app.callback.DebugFlags;
import video.download.VideoDownloadManager;
import app.lifecycle2.Logger2;
import app.model.DownloadTask;
import app.header.HeaderParser;
import app.tasks.DownloadCallbackTask;
import app.file2.FileUtils;
import task.VideoTaskItem;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * DownloadTaskManager
 *
 * 这个类使用线程安全的集合管理视频下载任务。
 * 它使用线程池执行下载回调，支持任务的开始，并监听下载状态和视频合并进度。
 */
public final class DownloadTaskManager {

    public static final Logger2 LOG = Logger2.forClass(DownloadTaskManager.class); // 日志记录器

    // A single worker thread runs progress and success handling in submission order.
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    // 使用线程安全的 Map 来存储下载任务
    public final ConcurrentHashMap<Long, DownloadTask> tasks = new ConcurrentHashMap<>();
    /**
     * Keyed by download id, this holds the time of the last forwarded 1–99 progress update and is
     * written only by onPostProcessProgress.
     */
    public final ConcurrentHashMap<Long, Long> lastUpdateTimes = new ConcurrentHashMap<>();  // 记录每个任务的最后更新时间

    /**
     * This is the app.listener interface, not the nested DownloadListener2; it must be set before
     * startTask or any callback that uses it runs.
     */
    public app.listener.DownloadListener2 listener; // 下载状态监听接口


    /**
     * 默认构造函数
     */
    public DownloadTaskManager() {
        // The nested listener replaces whatever listener the singleton had, so only the most
        // recently constructed manager receives its callbacks.
        DownloadListener2 downloadListener = new DownloadListener2(this);
        VideoDownloadManager.getInstance().listener = downloadListener;
    }

    /**
     * 根据任务 ID 开始下载任务。
     * 将任务添加到任务表中，并把下载请求交给视频下载管理器。
     *
     * @param task 要下载的任务对象
     */
    public final void startTask(DownloadTask task) {
        final Long downloadId = task.id; // 使用任务的 ID

        // An existing entry for the id is kept, so a restart reuses that entry's filePath, headers
        // and extra URLs while the URL still comes from the task passed in.
        if (tasks.size() == 0 || !tasks.containsKey(downloadId)) {
            // 如果当前没有任何任务或任务不存在，则添加任务
            tasks.put(downloadId, task);
        }

        // 尝试获取指定下载 ID 的任务
        final DownloadTask existingTask = tasks.get(downloadId);
        if (existingTask != null) {
            // 构建视频任务的信息
            final String filePath = FileUtils.resolvePath(existingTask.filePath);
            final String originUrl = task.useAlternateUrl ? task.alternateUrl : task.url;
            final VideoTaskItem videoTaskItem = new VideoTaskItem(
                    originUrl,
                    filePath,
                    String.valueOf(existingTask.id)
            );

            // 仅当视频任务状态为 0 时，重置已有请求并添加新的下载请求
            if (videoTaskItem.state == 0) {
                // Any earlier state for this URL is reset before the new request is queued.
                VideoDownloadManager.getInstance().resetTask(originUrl, false);
                // Headers and extra URLs are stored on the task as text and parsed into a map and
                // a list for the request.
                final HashMap videoHeaderRequestMap = HeaderParser.parseHeaders(existingTask.headers);
                final ArrayList extraUrls = HeaderParser.parseList(existingTask.extraUrls);

                // 通知监听器任务已经开始
                listener.onStartDownload(downloadId);

                // 添加下载请求到下载队列中
                VideoDownloadManager.getInstance().startDownload(videoTaskItem, videoHeaderRequestMap, extraUrls);
            }
        }
    }

    /**
     * 下载回调，处理下载成功和下载后处理进度。
     */
    public static final class DownloadListener2 extends DebugFlags {

        public final DownloadTaskManager taskManager; // 引用外部类的实例

        public DownloadListener2(DownloadTaskManager taskManager) {
            this.taskManager = taskManager; // 初始化外部类实例
        }

        @Override
        public final void onDownloadSuccess(VideoTaskItem task) {
            // The success handling runs on the executor, after any progress jobs already queued
            // there.
            LOG.info("onDownloadSuccess " + task.url);
            // 在 executor 中执行下载回调任务
            taskManager.executor.execute(new DownloadCallbackTask(1, this, task));
        }

        /**
         * Updates run on the single-thread executor, so they reach the listener in the order they
         * were queued.
         */
        @Override
        public final void onPostProcessProgress(VideoTaskItem task, int processingProgress) {
            final ConcurrentHashMap<Long, Long> lastUpdateTimes = taskManager.lastUpdateTimes;  // 访问外部类的 lastUpdateTimes
            LOG.info("onDownloadPostProcess " + task.url + " processingProgress = " + processingProgress);
            // 在 executor 中通知监听器下载后处理的进度
            if (!TextUtils.isEmpty(task.referer)) {
                // The referer carries the download id as text; a non-numeric value makes
                // Long.valueOf throw.
                final long downloadId = Long.valueOf(task.referer);
                // 检查是否需要触发回调
                if (processingProgress > 0 && processingProgress < 100) {
                    // 获取上次更新的时间
                    final Long lastUpdateTime = lastUpdateTimes.get(downloadId);
                    // Only values 1–99 are throttled, so 0 and 100 always pass. For example, an
                    // update forwarded at 1000 ms stores 1000; one at 1300 is dropped (300 < 400)
                    // and leaves the stored time; one at 1450 passes and stores 1450.
                    final long currentTime = System.currentTimeMillis();
                    // 如果距离上次更新时间小于400毫秒，则跳过此次更新
                    if (lastUpdateTime != null && (currentTime - lastUpdateTime < 400)) {
                        return; // 不更新回调
                    }
                    lastUpdateTimes.put(downloadId, currentTime);  // 更新最后更新时间
                }
                // 提交进度更新任务到 executor
                taskManager.executor.execute(new ProgressRunnable(this, task, downloadId, processingProgress));
            }
        }

        /**
         * ProgressTimerTask 根据输出文件大小计算两个视频合并的进度并回调
         */
        public static final class ProgressTimerTask extends TimerTask {

            public final DownloadListener2 listener; // 下载进度回调监听器
            public final File file;
            public final long firstSize;
            public final long secondSize;
            public final DownloadTask task;

            public ProgressTimerTask(DownloadListener2 listener, File file, long firstSize, long secondSize, DownloadTask task) {
                this.listener = listener;
                this.file = file;
                this.firstSize = firstSize;
                this.secondSize = secondSize;
                this.task = task;
            }

            @Override
            public final void run() {
                // Example: parts of 300 and 700 bytes with 250 bytes written so far give 250 * 100
                // / 1000 = 25.
                final long outputFileSize = file.length(); // 当前输出文件大小
                final long totalSize = firstSize + secondSize; // 总大小

                // 总大小不为零才能计算进度
                if (totalSize != 0) {
                    // Multiplying by 100 before dividing keeps whole-percent precision in long
                    // arithmetic.
                    final int progress = (int) (outputFileSize * 100 / totalSize); // 计算合并进度

                    // 打印进度信息
                    LOG.info("combineTwoVideos:totalSize = " + totalSize + ". outputFileSize = " + outputFileSize);
                    LOG.info("combineTwoVideos:progress = " + progress);
                    // 回调当前进度给监听器
                    listener.taskManager.listener.onPostProcessing(progress, task.id);
                }
            }
        }
    }

    /**
     * If FileUtils.getUniqueFile yields a path different from the task's, the task takes that
     * absolute path and the listener is told; otherwise nothing changes.
     */
    public static void normalizeFilePath(DownloadTaskManager taskManager, DownloadTask task) {
        final java.io.File file = FileUtils.getUniqueFile(new java.io.File(task.filePath));
        if (!file.getAbsolutePath().equals(task.filePath)) {
            task.filePath = file.getAbsolutePath();
            taskManager.listener.onFilePathAvailable(task.id, task.filePath);
        }
    }

    /**
     * moveFile
     * srcFile 不存在或目标文件移动失败都是返回false(moveFile)
     */
    public static boolean moveFile(DownloadTaskManager taskManager, String filePath, String targetPath) {
        LOG.info("moveFile, filePath:" + filePath + ", targetPath: " + targetPath);
        if (TextUtils.isEmpty(filePath) || TextUtils.isEmpty(targetPath)) {
            LOG.info("file path or targetPath is null");
            return false;
        }
        final java.io.File srcFile = new java.io.File(filePath);
        if (!srcFile.exists()) {
            LOG.error("srcFile not exist", null);
            return false;
        }

        // The destination first passes through getUniqueFile, and the move is then called with
        // true as its third argument.
        final java.io.File toDir = FileUtils.getUniqueFile(new java.io.File(targetPath));
        try {
            FileUtils.moveFile(srcFile, toDir, true);
            return true;
        } catch (IOException e) {
            LOG.error("Move error", e);
            return false;
        }
    }
}
