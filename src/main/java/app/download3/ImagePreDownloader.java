/*
 * Downloads candidate images for a page in the background and reports each outcome to an
 * ImagePreDownloadController through the callback field. PendingDownloadRunnable decides for each
 * task whether to download it now, when the task's key matches currentUrl, or to park it in
 * pendingTasks. download uses runningTasks to stop the same task from running twice. It then sends
 * page headers, follows redirects, checks the MIME type and file name, and streams the body into
 * the cache download directory, retrying on I/O errors. A finished file goes to
 * onDownloadFinished, which renames it and updates per-key counters and events in the controller;
 * failures and pauses go to notifyFailed and notifyCancelled.
 */
package app.download3;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.CookieManager;

import app.browser.task.MultiActionTask;
import app.download.tasks.ImagePreDownloadController;
import app.download.tasks.ImagePreDownloadController.DownloadCallback;
import app.lifecycle2.ErrorReporter;
import app.lifecycle2.Logger2;
import app.lifecycle2.TaskExecutor;
import app.media2.DownloadFileUtils;
import app.browser.util.ImageUtils;
import app.tabs.model.FilterType;
import app.tabs.model.TabRecord;
import app.file2.UrlUtils;
import app.file2.FileUtils;
import app.io.IoUtils;
import browserconfig.UserAgent;
import downloadstate.TaskState;
import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.SSLPeerUnverifiedException;

public final class ImagePreDownloader {

    public static final Logger2 LOG = new Logger2("ImagePreDownloader");

    public static final int ERROR_NETWORK = 1;
    public static final int ERROR_MIME = 2;
    public static final int ERROR_ALREADY_RUNNING = 3;
    public static final int ERROR_DIRECTORY = 4;
    public static final int ERROR_BAD_REQUEST = 5;
    public static final int ERROR_CODE_6 = 6;
    public static final int ERROR_CODE_7 = 7;
    public static final int ERROR_CODE_8 = 8;

    /**
     * Parked tasks keyed by TabRecord.key, each value a list of TabRecord; callers synchronize on
     * the map itself before touching it.
     */
    public final HashMap pendingTasks;
    public final ExecutorService executor;
    public final Context context;
    /**
     * Tasks currently inside download; every access synchronizes on this list, because download
     * can run on several threads at once.
     */
    public final ArrayList runningTasks;
    /**
     * Key of the page whose tasks may download now; PendingDownloadRunnable compares it with
     * TabRecord.key.
     */
    public String currentUrl;
    /**
     * When null, download still runs, but the start, response, finish, failure and cancel notices
     * are skipped.
     */
    public DownloadCallback callback;

    public ImagePreDownloader(Context context) {
        this.pendingTasks = new HashMap();
        this.runningTasks = new ArrayList();
        this.executor = Executors.newFixedThreadPool(3);
        // Only the application context is kept, so this object holds no reference to the caller's
        // context.
        this.context = context.getApplicationContext();
    }

    /**
     * Closes both streams quietly, then hands the connection to a MultiActionTask run on
     * TaskExecutor.executor, so whatever that task does with it happens off the calling thread.
     */
    public static void release(InputStream inputStream, FileOutputStream fileOutputStream, HttpURLConnection httpURLConnection) {
        IoUtils.closeQuietly(inputStream);
        IoUtils.closeQuietly(fileOutputStream);

        MultiActionTask task = new MultiActionTask(httpURLConnection, 3);
        TaskExecutor.executor.execute(task);
    }

    /**
     * Runs synchronously on the calling thread through every attempt and returns once the task has
     * finished, failed or paused.
     */
    public final void download(TabRecord task) {
        HttpURLConnection httpURLConnection;
        FileOutputStream fileOutputStream;
        long j;
        InputStream inputStream;
        String contentType;
        if (callback != null) {
            callback.onStart(task);
        }

        task.category = TaskState.Downloading;

        int count = 0;

        // Membership uses TabRecord equality, so a second call for a task already in progress
        // fails with ERROR_ALREADY_RUNNING.
        synchronized (runningTasks) {
            if (runningTasks.contains(task)) {
                if (UserAgent.useDefaultAgent) {
                    LOG.info("Already has running task in mRunningTask skip");
                }
                notifyFailed(task, ERROR_ALREADY_RUNNING);
                // This return comes before the try, so the finally block does not remove the entry
                // owned by the run that is already in progress.
                return;
            } else {
                if (UserAgent.useDefaultAgent) {
                    LOG.info("Add into running task:" + task.title);
                }
                runningTasks.add(task);
            }
        }

        if (UserAgent.useDefaultAgent) {
            LOG.info("Download, url: " + task.title);
        }
        inputStream = null;
        fileOutputStream = null;
        httpURLConnection = null;
        // Set only after the output file is opened, so a failed attempt deletes just the file it
        // began writing.
        File partialFile = null;
        try {
            // Up to three attempts; a failed attempt releases its resources before retrying
            while (true) {
                try {
                    URL url = new URL(task.title);
                    httpURLConnection = (HttpURLConnection) url.openConnection();
                    // Connect timeout is 3000 ms and read timeout 2000 ms; a timeout throws an
                    // IOException and counts as a failed attempt.
                    httpURLConnection.setConnectTimeout(3000);
                    httpURLConnection.setReadTimeout(2000);
                    // The page key is sent as the referer under both header spellings.
                    if (task.key != null) {
                        httpURLConnection.setRequestProperty("referrer", task.key);
                        httpURLConnection.setRequestProperty("referer", task.key);
                    }

                    if (!TextUtils.isEmpty(null)) {
                        httpURLConnection.setRequestProperty("user-agent", null);
                    } else {
                        httpURLConnection.setRequestProperty("user-agent", UserAgent.getUserAgent());
                    }

                    if (!TextUtils.isEmpty(null)) {
                        httpURLConnection.setRequestProperty("cookie", null);
                    } else if (task.key != null && CookieManager.getInstance().getCookie(task.title) != null) {
                        httpURLConnection.setRequestProperty("cookie", CookieManager.getInstance().getCookie(task.title));
                    }

                    // The cache file is named from the URL's file key; if a file of that name
                    // exists, a unique variant is used instead of overwriting it.
                    task.note = UrlUtils.getUrlFileKey(task.title);
                    String file = DownloadFileUtils.getCacheDownloadDirectory(context) + File.separator + task.note;
                    if (new File(file).exists()) {
                        if (UserAgent.useDefaultAgent) {
                            LOG.info("file already exist");
                        }

                        file = FileUtils.getUniqueFile(new File(file)).getAbsolutePath();
                    }

                    File newFile = new File(file);
                    // Returning inside the try still runs the finally block, which drops the task
                    // from runningTasks and releases the connection.
                    if (!FileUtils.ensureParentDirectory(newFile)) {
                        LOG.error("EnsureParentDirectoryOfFile failed, path:" + file, null);
                        notifyFailed(task, ERROR_DIRECTORY);
                        return;
                    }

                    boolean redirected;
                    // Only 301 and 302 are followed. Headers set above apply only to the first
                    // connection; timeouts are set again on each redirect. A missing or relative
                    // Location makes new URL throw MalformedURLException, an IOException, so it
                    // counts as a failed attempt.
                    do {
                        httpURLConnection.connect();
                        // A 400 response fails at once with ERROR_BAD_REQUEST and is not retried.
                        if (httpURLConnection.getResponseCode() == 400) {
                            LOG.info("HTTP_BAD_REQUEST error");
                            notifyFailed(task, ERROR_BAD_REQUEST);
                            return;
                        }
                        if (httpURLConnection.getResponseCode() == 301 || httpURLConnection.getResponseCode() == 302) {
                            String topicUrl = httpURLConnection.getHeaderField("Location");
                            URL redirectUrl = new URL(topicUrl);
                            httpURLConnection.disconnect();
                            httpURLConnection = (HttpURLConnection) redirectUrl.openConnection();
                            httpURLConnection.setConnectTimeout(3000);
                            httpURLConnection.setReadTimeout(2000);
                            redirected = true;
                        } else {
                            redirected = false;
                        }
                    } while (redirected);

                    // getContentLength returns -1 when the length is unknown. The timestamp is
                    // filled only if it is unset and the length is positive: 0 and 52000 gives
                    // 52000, while -1 leaves it unchanged.
                    long addressAvailableMemorySize = httpURLConnection.getContentLength();
                    contentType = httpURLConnection.getHeaderField("content-type");
                    if (task.timestamp <= 0L && addressAvailableMemorySize > 0L) {
                        task.timestamp = addressAvailableMemorySize;
                    }

                    // Once this runs, path is non-null whenever contentType is non-null, so the
                    // startsWith call on the next check cannot see null.
                    if (contentType != null && (task.path == null || task.path.equals("*/*"))) {
                        task.path = contentType;
                    }

                    if (contentType != null && contentType.contains("image") && task.path.startsWith("image/")) {
                        task.path = contentType;
                    }

                    LOG.info("content-type: " + contentType);
                    if (callback != null) {
                        callback.onResponse(task, addressAvailableMemorySize, contentType);
                    }

                    // For the Image filter, any non-image MIME type ends the task with ERROR_MIME,
                    // before any body bytes are read.
                    if (task.path != null && task.source == FilterType.Image && !task.path.startsWith("image/")) {
                        task.category = TaskState.Error;
                        notifyFailed(task, ERROR_MIME);
                        return;
                    }

                    if (TextUtils.isEmpty(task.label)) {
                        if (task.path != null && task.path.equals("image")) {
                            task.path = "image/*";
                        }

                        if (UserAgent.useDefaultAgent) {
                            LOG.info("get mime type from header: " + task.path + ", url: " + task.title);
                        }

                        task.label = FileUtils.getFileName(task.title, task.path, task.url);
                        if (UserAgent.useDefaultAgent) {
                            LOG.info("file name: " + task.label + ", filterType: " + task.source + ", isImage: " + FileUtils.isImageExtension(FileUtils.getFileExtension(task.label)));
                        }

                        // Fails when no name can be built, or when an Image-filter task's name
                        // lacks an image extension.
                        if (task.label == null || task.source == FilterType.Image && !FileUtils.isImageExtension(FileUtils.getFileExtension(task.label))) {
                            task.category = TaskState.Error;
                            notifyFailed(task, ERROR_MIME);
                            return;
                        }
                    }

                    j = httpURLConnection.getContentLength();
                    // For other status codes such as 404, HttpURLConnection.getInputStream throws
                    // an IOException, which takes the retry path.
                    inputStream = httpURLConnection.getInputStream();
                    fileOutputStream = new FileOutputStream(file);
                    partialFile = new File(file);
                    byte[] bytes = new byte[8192];
                    while (true) {
                        int readCount = inputStream.read(bytes);
                        if (readCount == -1) {
                            task.category = TaskState.Downloaded;
                            if (UserAgent.useDefaultAgent) {
                                LOG.info("Download Finished. FileLength:" + j);
                            }

                            onDownloadFinished(task, file);
                            return;
                        }

                        // Pausing is checked after each read and before the write, so the chunk
                        // just read is dropped. The partial file stays on disk, and the finally
                        // block closes the streams.
                        if (task.category == TaskState.Pausing) {
                            task.category = TaskState.Paused;
                            notifyCancelled(task);
                            return;
                        }

                        fileOutputStream.write(bytes, 0, readCount);
                    }
                } catch (IOException en) {
                    // Peer-verification failures are reported as well, but are still retried like
                    // any other IOException.
                    if (en instanceof SSLPeerUnverifiedException) {
                        ErrorReporter.getInstance().report(en);
                    }

                    // count starts at 0, so the third IOException reaches 3 and ends the task with
                    // ERROR_NETWORK.
                    ++count;
                    if (count >= 3) {
                        if (UserAgent.useDefaultAgent) {
                            LOG.error("Download failed, retriedCount: " + count, en);
                        }

                        task.category = TaskState.Error;
                        notifyFailed(task, ERROR_NETWORK);
                        return;
                    }

                    if (UserAgent.useDefaultAgent) {
                        LOG.info("Download error: " + en.getMessage() + ", retriedCount: " + count);
                    }

                    release(inputStream, fileOutputStream, httpURLConnection);
                    if (partialFile != null) {
                        partialFile.delete();
                        partialFile = null;
                    }
                }
            }
        } finally {
            synchronized (runningTasks) {
                if (runningTasks.contains(task)) {
                    if (UserAgent.useDefaultAgent) {
                        LOG.info("Remove from running task, url: " + task.title);
                    }

                    runningTasks.remove(task);
                }
            }

            release(inputStream, fileOutputStream, httpURLConnection);
        }
    }

    /**
     * Does nothing without a callback; otherwise asks the controller to cancel the task.
     */
    public final void notifyCancelled(TabRecord task) {
        DownloadCallback pointDownloadCallback = callback;
        if (pointDownloadCallback != null) {
            if (UserAgent.useDefaultAgent) {
                ImagePreDownloadController.LOG.info("onDownloadCancelled, url:" + task.title);
            }

            ImagePreDownloadController.cancelDownload(pointDownloadCallback.controller, task);
        }
    }

    /**
     * The error code only appears in the log; the controller receives the same cancelDownload call
     * as for a pause.
     */
    public final void notifyFailed(TabRecord pointDownloadTask, int i) {
        if (callback != null) {
            if (UserAgent.useDefaultAgent) {
                ImagePreDownloadController.LOG.info("Failed to download url:" + pointDownloadTask.title + " download. ErrorCode:" + i);
            }

            ImagePreDownloadController.cancelDownload(callback.controller, pointDownloadTask);
        }
    }

    /**
     * Renames the cache file to the task's label, then updates the controller's per-page
     * bookkeeping; it runs only after the body has been fully written.
     */
    public final void onDownloadFinished(TabRecord downloadTask, String filePath) {
        File source;
        if (!TextUtils.isEmpty(downloadTask.label)) {
            source = new File(filePath);
            File dest = FileUtils.getUniqueFile(new File(source.getParentFile(), downloadTask.label));
            // If the rename fails, the original cache path is kept and reported.
            if (source.renameTo(dest)) {
                filePath = dest.getAbsolutePath();
            }
        }

        if (callback != null) {
            ImagePreDownloadController downloadController = callback.controller;
            ConcurrentHashMap map = downloadController.notDownloadedCounts;
            DownloadTask downloadRecord;

            if (UserAgent.useDefaultAgent) {
                ImagePreDownloadController.LOG.info("Downloaded, url: " + downloadTask.title + ", path: " + filePath);
            }

            // One TaskKey per page key tracks that page's remaining downloads in endIndex and its
            // accepted images in startIndex; it is created on first use.
            TaskKey taskKey = (TaskKey) map.get(downloadTask.key);
            if (taskKey == null) {
                taskKey = new TaskKey(downloadTask.key);
                map.put(downloadTask.key, taskKey);
            }

            // Every finished download decrements the remaining count, whether or not the image is
            // later accepted.
            --taskKey.endIndex;
            downloadController.postNotDownloadedCount(taskKey.key);

            downloadRecord = downloadController.getTaskInfo(downloadTask.key, downloadTask.title);
            // Without a task record, the URL is dropped from the page's task cache.
            if (downloadRecord == null) {
                Map tasks = downloadController.taskCache.get(downloadTask.key);
                if (tasks != null) {
                    tasks.remove(downloadTask.title);
                }
            } else {
                // The decoded path, width and height are stored in the record's cookie, retryCount
                // and maxRetries fields.
                ImageUtils.ImageSize imageSize = ImageUtils.getImageSize(filePath);
                downloadRecord.cookie = filePath;
                downloadRecord.retryCount = imageSize.width;
                downloadRecord.maxRetries = imageSize.height;
                int width = imageSize.width;
                int height = imageSize.height;
                // Images narrower or shorter than the controller's thresholds are rejected and
                // removed from the task cache.
                if (width < ImagePreDownloadController.MAX_PRE_DOWNLOAD_COUNT || height < ImagePreDownloadController.MAX_CONCURRENT_COUNT) {
                    if (UserAgent.useDefaultAgent) {
                        Logger2 logger2 = ImagePreDownloadController.LOG;
                        StringBuilder stringBuilder = new StringBuilder("Too small. Url: ");
                        stringBuilder.append(downloadTask.title);
                        stringBuilder.append(", width: ");
                        stringBuilder.append(downloadRecord.retryCount);
                        stringBuilder.append(", height: ");
                        stringBuilder.append(downloadRecord.maxRetries);
                        logger2.info(stringBuilder.toString());
                    }

                    downloadRecord.deleted = false;
                    Map tasks = downloadController.taskCache.get(downloadTask.key);
                    if (tasks != null) {
                        tasks.remove(downloadTask.title);
                    }
                } else {
                    if (UserAgent.useDefaultAgent) {
                        ImagePreDownloadController.LOG.info("Add valid result: " + new File(filePath).getName() + " url: " + downloadTask.title);
                    }
                    // Accepted images are announced on EventBus as an ImageUrlKey and counted in
                    // startIndex.
                    downloadRecord.deleted = true;
                    EventBus.getDefault().post(new ImagePreDownloadController.ImageUrlKey(downloadTask.key, downloadTask.title));
                    ++taskKey.startIndex;
                }
            }

            if (taskKey.endIndex <= 0) {  // all complete
                EventBus.getDefault().post(new ImagePreDownloadController.ImageDetectFinishEvent());
            }
        }
    }

    /**
     * Queued unit of work for one task that either downloads it on the running thread or parks it.
     */
    public final class PendingDownloadRunnable implements Runnable {
        public final TabRecord task;

        public PendingDownloadRunnable(TabRecord task) {
            this.task = task;
        }

        @Override
        public final void run() {
            // Only tasks belonging to the current page download; any other task is set to Idle and
            // stored under its key.
            if (currentUrl != null && currentUrl.equals(task.key)) {
                download(task);
            } else {
                task.category = TaskState.Idle;
                // Lists are created lazily per key, and the map is locked so parallel runnables do
                // not lose entries.
                synchronized (pendingTasks) {
                    List list = (List) pendingTasks.get(task.key);
                    if (list == null) {
                        list = new ArrayList();
                        pendingTasks.put(task.key, list);
                    }

                    list.add(task);
                }
            }
        }
    }
}
