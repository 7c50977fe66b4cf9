/*
 * Bridges the download engine's callbacks to task bookkeeping: the constructor installs a
 * DownloadTaskListener as the CallbackHolder singleton's callback, so a manager built later
 * replaces an earlier one's listener. addTask registers a task by id in tasks and starts its
 * download through CallbackHolder. Progress and success callbacks then reach the listener, which
 * throttles progress and hands work to a single-thread executor, so updates reach downloadEngine
 * in submission order. downloadEngine is a public field that must be set before addTask runs,
 * since addTask dereferences it. moveFile and normalizeFilePath are static file-path helpers.
 */
package download.core;

import response.CallbackResponse;

import engine.CallbackHolder;

import headers.HeaderParser;

import model.DownloadTask;

import android.text.TextUtils;

import app.dispatch4.DispatchRunnable12;

import app.file2.FileUtils;

import app.listener.DownloadListener2;

import app.lifecycle2.Logger2;

import perf.MediaUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 通过下载引擎回调管理下载任务
 */
public final class DownloadTaskManager {
    public DownloadListener2 downloadEngine;
    public final ExecutorService executor;
    public static final Logger2 LOG = Logger2.forClass(DownloadTaskManager.class);
    /**
     * Registered tasks keyed by id; addTask keeps the first instance stored for an id, and
     * ProgressNotifyTask and DownloadController read from this map.
     */
    public final ConcurrentHashMap<Long, DownloadTask> tasks;
    // 400毫秒内不重复更新进度
    public final ConcurrentHashMap<Long, Long> lastUpdateTimes;

    public DownloadTaskManager() {
        // A single worker thread runs progress and success handling in submission order.
        executor = Executors.newSingleThreadExecutor();
        tasks = new ConcurrentHashMap<>();
        lastUpdateTimes = new ConcurrentHashMap<>();

        DownloadTaskListener listener = new DownloadTaskListener(this);
        CallbackHolder.getInstance().callback = listener;
    }

    public final class DownloadTaskListener extends MediaUtils {
        public final DownloadTaskManager taskManager;
        /**
         * Interval in milliseconds checked in bindItem; a gap of exactly 400 ms passes, since only
         * gaps below it are dropped.
         */
        private static final long MIN_UPDATE_INTERVAL = 400;

        public DownloadTaskListener(DownloadTaskManager taskManager) {
            this.taskManager = taskManager;
        }

        // 下载后处理进度回调
        @Override
        public void bindItem(CallbackResponse downloadTask, int processingProgress) {
            LOG.debug("onDownloadPostProcess " + downloadTask.name + " processingProgress = " + processingProgress);

            String taskIdText = downloadTask.taskIdText;
            // Responses without task id text cannot be matched to a task and are ignored;
            // non-numeric text would make Long.valueOf throw NumberFormatException.
            if (TextUtils.isEmpty(taskIdText)) {
                return;
            }

            Long taskId = Long.valueOf(taskIdText);

            // Only in-between values are throttled, so 0, 100 and anything outside that range are
            // always forwarded. Example: updates at 1000 ms and 1300 ms for one task send only the
            // first; one at 1400 ms is sent and becomes the new reference time.
            boolean isDownloading = 0 < processingProgress && processingProgress < 100;

            if (isDownloading) {
                Long lastTime = lastUpdateTimes.get(taskId);
                long now = System.currentTimeMillis();
                // 限制UI刷新频率
                if (lastTime != null && (now - lastTime) < MIN_UPDATE_INTERVAL) {
                    return;
                }
                lastUpdateTimes.put(taskId, now);
            }
            // 在线程池中更新百分比
            executor.execute(new ProgressNotifyTask(this, downloadTask, taskId, processingProgress));
        }

        @Override
        public void unbindItem(CallbackResponse downloadTask) {
            LOG.debug("onDownloadSuccess ".concat(String.valueOf(downloadTask.name)));
            // Success handling goes through the same single-thread executor, so it runs after any
            // progress task already queued.
            executor.execute(new DispatchRunnable12(29, this, downloadTask));
        }

        /**
         * Reports progress as the current length of file against the sum of firstSize and
         * secondSize. Example: sizes of 300 and 700 bytes with 250 bytes written give 250*100/1000
         * = 25.
         */
        public final class CombineProgressTimerTask extends TimerTask {
            private final DownloadTaskListener listener;
            private final File file;
            private final long firstSize;
            private final long secondSize;
            private final DownloadTask task;

            public CombineProgressTimerTask(DownloadTaskListener listener, File file, long firstSize, long secondSize, DownloadTask downloadTask) {
                this.listener = listener;
                this.file = file;
                this.firstSize = firstSize;
                this.secondSize = secondSize;
                this.task = downloadTask;
            }

            @Override
            public void run() {
                long currentFileSize = file.length();
                long totalSize = (firstSize + secondSize);
                // A zero total would divide by zero, so that tick sends nothing; the result is not
                // capped at 100 if the file grows past the total.
                if (totalSize != 0) {
                    int progress = (int) ((currentFileSize * 100) / totalSize);
                    LOG.debug("combineTwoVideos:totalSize = " + totalSize + ". outputFileSize = " + currentFileSize);
                    LOG.debug("combineTwoVideos:progress = " + progress);
                    listener.taskManager.downloadEngine.onCount(progress, task.id);
                }
            }
        }
    }

    /**
     * 添加任务
     *
     * @param downloadTask 任务
     */
    public void addTask(DownloadTask downloadTask) {
        Long taskId = downloadTask.id;
        // An id already present keeps its stored task, so the stored copy supplies filePath and id
        // while the URL below still comes from the argument.
        if (tasks.size() == 0 || !tasks.containsKey(taskId)) {
            tasks.put(taskId, downloadTask);
        }
        DownloadTask downloadTaskOnly = tasks.get(taskId);
        if (downloadTaskOnly == null) {
            return;
        }

        String filePath = downloadTaskOnly.filePath;
        String simpleFileName = FileUtils.getFileNameFromUrl(filePath);
        // 创建响应
        String useDownloadUrl = downloadTask.useAltUrl ? downloadTask.altUrl : downloadTask.url;
        CallbackResponse response = new CallbackResponse(useDownloadUrl, simpleFileName, String.valueOf(downloadTaskOnly.id));

        // A freshly built response with a non-zero status stops here without starting anything.
        if (response.status != 0) {
            return;
        }
        // Any entry for the same URL is removed first. Then headers and cookies are parsed from
        // the stored task's text, downloadEngine is told through onAbort, and the response is
        // started with them.
        CallbackHolder.getInstance().removeDownload(useDownloadUrl, false);
        HashMap hashMap = HeaderParser.parseHeaders(downloadTaskOnly.headerText);
        ArrayList arrayList = HeaderParser.parseCookies(downloadTaskOnly.cookieText);
        downloadEngine.onAbort(taskId);
        CallbackHolder.getInstance().startDownload(response, hashMap, arrayList);
    }

    /**
     * Returns true only when both paths are non-empty, the source exists and FileUtils.moveFile
     * does not throw; the destination is whatever FileUtils.getUniqueFile returns for targetPath.
     */
    public static boolean moveFile(DownloadTaskManager taskManager, String filePath, String targetPath) {
        LOG.debug("moveFile, filePath:" + filePath + ", targetPath: " + targetPath);
        if (TextUtils.isEmpty(filePath) || TextUtils.isEmpty(targetPath)) {
            LOG.debug("file path or targetPath is null");
            return false;
        }
        File srcFile = new File(filePath);
        if (!srcFile.exists()) {
            LOG.error("srcFile not exist", null);
            return false;
        }
        File targetFile = FileUtils.getUniqueFile(new File(targetPath));
        try {
            FileUtils.moveFile(srcFile, targetFile, true);
            return true;
        } catch (IOException e) {
            LOG.error("Move error", e);
        }
        return false;
    }

    /**
     * Rewrites filePath to the absolute path FileUtils.getUniqueFile returns and tells
     * downloadEngine through onNote, but only when that path differs from the stored one, so an
     * unchanged path sends no notice.
     */
    public static void normalizeFilePath(DownloadTaskManager taskManager, DownloadTask downloadTask) {
        File file = FileUtils.getUniqueFile(new File(downloadTask.filePath));
        if (!file.getAbsolutePath().equals(downloadTask.filePath)) {
            downloadTask.filePath = file.getAbsolutePath();
            taskManager.downloadEngine.onNote(downloadTask.id, downloadTask.filePath);
        }
    }
}
