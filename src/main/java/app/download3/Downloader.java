/*
 * Copies one file per queued task, either from the app's bundled assets or over HTTP, into a
 * temporary file and then renames it to the task's destination. enqueue records the task in a
 * shared queue under a lock and submits a runnable to the executor. startDownload first tries the
 * asset copy, then checks the Wi-Fi-only preference, builds the request with headers, cookies and
 * a Range offset for resuming, follows 301/302 replies by hand, and streams the body to disk.
 * Progress, pause, cancel, MIME type, length, completion and numbered error codes go to the
 * optional listener, and pausing or cancelling keeps the task in the queue.
 */
package app.download3;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.os.SystemClock;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.adjust.sdk.x0_2;

import app.camera.callbacks.TaskRunnable;

import app.file2.UrlUtils;
import app.file2.FileUtils;
import app.io.IoUtils;

import accelerate.Accelerator;
import app.lifecycle2.ErrorReporter;
import app.lifecycle2.Logger2;
import app.lifecycle2.MainThreadHandler;
import app.lifecycle2.TaskExecutor;
import app.media2.NetworkUtils;
import network.HeaderParser;
import app.network.SpeedCalculator;
import app.prefs.BrowserPrefs;
import browserconfig.UserAgent;
import app.util.crypto.CryptoUtil;
import model.DownloadTask;
import events.DownloadListener2;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloader whose two task lists share one lock, while every listener callback is made outside
 * that lock.
 */
public final class Downloader {
    public static final Logger2 LOG = new Logger2("DownloaderForSingleFile");

    /**
     * Queued and running tasks, kept as a raw list but searched by findTask as DownloadTask
     * entries; enqueue adds to it, and a task is removed when its stream ends or its last retry
     * fails.
     */
    public final ArrayList taskQueue = new ArrayList();

    /**
     * No method here adds to this list; it is only searched by isTaskExists, counted by hasTasks
     * and emptied by clearTasks.
     */
    public final ArrayList<DownloadTask> waitingTasks = new ArrayList<>();
    /**
     * Guards taskQueue and waitingTasks; reads and writes of both lists go through it so the
     * counts and lookups see a consistent pair.
     */
    public final Object lock = new Object();
    public final ExecutorService executor;
    /**
     * May be null; every callback below is checked for null first, and several outcomes (such as
     * the Wi-Fi check) are skipped entirely without a listener.
     */
    public DownloadListener2 listener;

    public Downloader() {
        // A fixed pool of two threads, so at most two submitted runnables run at once and later
        // ones wait in the pool's queue.
        this.executor = Executors.newFixedThreadPool(2);
    }

    public Downloader(ExecutorService executorService) {
        this.executor = executorService;
    }

    /**
     * Ignores a task whose id already appears in either list. Otherwise it adds the task to the
     * queue, reports onQueued, and submits a runnable that holds this downloader and the task.
     */
    public void enqueue(DownloadTask task0) {
        if (!isTaskExists(task0.id)) {
            LOG.info("Add into queue task:" + task0.url);
            synchronized (lock) {
                taskQueue.add(task0);
            }
            if (this.listener != null) {
                this.listener.onQueued(task0.id);
            }
            executor.execute(new TaskRunnable(3, this, task0));
            return;
        }
        LOG.info("Already in tasks, skip");
    }

    /**
     * Returns true when it has handled the task in any way (finished, paused, cancelled or
     * reported an error), so startDownload stops. Returns false for a null URL, a URL outside the
     * asset prefix, or an IOException, and startDownload then goes on to the network path.
     */
    public boolean tryAssetDownload(DownloadTask task) {
        String path = task.url;
        if (path == null) {
            return false;
        }
        InputStream inputStream = null;
        OutputStream outputStream = null;
        long bytesAll = 0;
        try {
            if (path.startsWith("file:///android_asset/")) {
                String assetName = path.substring(22);
                LOG.info("asset path: " + assetName);
                AssetManager assets = MainThreadHandler.appContext.getAssets();
                inputStream = assets.open(assetName);
                // openFd is used only to learn the length. For assets stored compressed it throws
                // an IOException, and the method then returns false through the catch below.
                AssetFileDescriptor descriptor = assets.openFd(assetName);
                bytesAll = descriptor.getLength();
                LOG.info("file length: " + bytesAll);
                descriptor.close();
            }
            if (inputStream == null) {
                return false;
            }
            // Returning true here makes startDownload stop with no network attempt; the task leaves
            // the queue and an error is reported.
            if (bytesAll == 0) {
                LOG.info("Failed to get file length");
                synchronized (this.lock) {
                    this.taskQueue.remove(task);
                }
                if (this.listener != null) {
                    this.listener.onError(1, task.id);
                }
                return true;
            }
            // Asset copies always start from byte zero, so any earlier temp file is deleted rather
            // than appended to.
            File file = getDestFile(task);
            if (!file.exists()) {
                FileUtils.createFile(file);
            } else {
                FileUtils.deleteFile(file);
            }
            outputStream = new FileOutputStream(file);
            byte[] buf = new byte[8192];
            long bytesTransferred = 0;
            long last = SystemClock.elapsedRealtime();
            long bytesLast = 0;
            SpeedCalculator speedCalculator = new SpeedCalculator();
            while (true) {
                int bytes = inputStream.read(buf);
                if (bytes == -1) {
                    break;
                }
                // Throttle copying of the bundled guide video
                if (path.equalsIgnoreCase("file:///android_asset/guide/assets/guide.mov")) {
                    try {
                        Thread.sleep(3);
                    } catch (InterruptedException e) {
                        throw new RuntimeException(e);
                    }
                }
                // The flags are checked after each read and before the write, so the chunk just
                // read is dropped. Cancel deletes the temp file; pause keeps it, but the next
                // asset attempt deletes it anyway.
                if (task.cancelled) {
                    if (file.exists()) {
                        file.delete();
                    }
                    inputStream.close();
                    if (this.listener != null) {
                        this.listener.onCancelled(task.id);
                    }
                    LOG.info("Cancelled, url:" + task.url);
                    return true;
                } else if (task.paused) {
                    inputStream.close();
                    if (this.listener != null) {
                        this.listener.onPaused(task.id);
                    }
                    LOG.info("Paused, url:" + task.url);
                    return true;
                } else {
                    bytesTransferred += bytes;
                    long current = SystemClock.elapsedRealtime();
                    if (bytesAll > 0 && this.listener != null) {
                        long dt = current - last;
                        // Progress is sent at most about once a second. Because dt is over 1000,
                        // dt / 1000 is at least 1 and the fallback speed cannot divide by zero.
                        // For example, 1,500,000 new bytes over 1800 ms gives dt / 1000 = 1 and a
                        // speed of 1,500,000. The percentage uses integer math: 512,000 of
                        // 2,048,000 bytes gives 25.
                        if (dt > 1000) {
                            long speed = speedCalculator.computeSpeed(last, bytesTransferred);
                            if (speed <= 0) {
                                speed = (bytesTransferred - bytesLast) / (dt / 1000);
                            }
                            this.listener.onProgress(task.id, bytesAll, bytesTransferred, speed, (bytesTransferred * 100) / bytesAll);
                            bytesLast = bytesTransferred;
                            last = current;
                        }
                    }
                    outputStream.write(buf, 0, bytes);
                }
            }
            // The task leaves the queue before the final 100% report, so hasTasks no longer counts
            // it once completion is signalled.
            synchronized (this.lock) {
                this.taskQueue.remove(task);
            }
            if (this.listener != null) {
                this.listener.onProgress(task.id, bytesAll, bytesTransferred, 0, 100);
            }
            // With no destination, the copy stays in the cache file named by getDestFile and error
            // 8 is reported.
            if (task.destPath == null) {
                if (this.listener != null) {
                    this.listener.onError(8, task.id);
                }
                return true;
            }
            String localFileName = task.destPath;
            File download = new File(localFileName);
            // If the destination is taken, a unique variant from FileUtils is used instead, and
            // onPathChanged tells the listener the real path.
            if (download.exists()) {
                download = FileUtils.getUniqueFile(download);
            }
            // File.renameTo returns false rather than throwing, for example when source and target
            // are on different filesystems; this is reported as error 2.
            if (!file.renameTo(download)) {
                if (this.listener != null) {
                    this.listener.onError(2, task.id);
                }
                return true;
            }
            if (!download.getAbsolutePath().equals(task.destPath) && this.listener != null) {
                this.listener.onPathChanged(task.id, download.getAbsolutePath());
            }
            if (this.listener != null) {
                this.listener.onComplete(task.id);
            }
            return true;
        } catch (IOException e) {
            LOG.error(null, e);
            return false;
        } finally {
            IoUtils.closeQuietly(inputStream);
            IoUtils.closeQuietly(outputStream);
        }
    }

    /**
     * The temp file for a task. With no destination it goes in a "downloader" folder under the
     * external cache, or the internal cache if that is unavailable, and is named after the current
     * time, so each call gives a new name. With a destination it sits in the same folder and is
     * named sha1(url) + "_" + id + ".download". That name stays the same across attempts, which
     * lets a later attempt find the partial file and resume it. For example, destPath
     * /sdcard/Download/a.mp4 with id 7 gives /sdcard/Download/<sha1>_7.download.
     */
    public static File getDestFile(DownloadTask task) {
        if (task.destPath == null) {
            File outFile = MainThreadHandler.appContext.getExternalCacheDir();
            if (outFile == null) {
                outFile = MainThreadHandler.appContext.getCacheDir();
            }
            return new File(outFile.getPath() + "/downloader/" + System.currentTimeMillis());
        }
        String fileName ;
        try {
            fileName = UrlUtils.sha1(task.url) + "_" + task.id + ".download";
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            LOG.info("use local path if sha1 failed");
            // If hashing fails, the destination's own file name is used. The final rename then
            // finds that name taken and picks a unique one.
            fileName = new File(task.destPath).getName();
        }

        return new File(new File(task.destPath).getParentFile(), fileName);
    }

    /**
     * Empties only the bookkeeping lists; it does not set cancelled on any task, so tasks already
     * running carry on.
     */
    public void clearTasks() {
        synchronized (this.lock) {
            this.taskQueue.clear();
            this.waitingTasks.clear();
        }
    }

    public boolean isTaskExists(long taskId) {
        boolean exists;
        synchronized (this.lock) {
            exists = (findTask(taskId, this.taskQueue) != null) || findTask(taskId, waitingTasks) != null;
        }
        return exists;
    }

    /**
     * Linear search that returns the first task with a matching id, or null. Callers pass the
     * shared lists while holding the lock.
     */
    public static DownloadTask findTask(long taskId, List<DownloadTask> list) {
        for (DownloadTask task : list) {
            if (task.id == taskId) {
                return task;
            }
        }
        return null;
    }

    public boolean hasTasks() {
        boolean hasTasks;
        synchronized (this.lock) {
            hasTasks = this.taskQueue.size() + this.waitingTasks.size() > 0;
        }
        return hasTasks;
    }

    /**
     * Runs one task to its end on the calling thread. Every outcome returns from the loop, except
     * an IOException with fewer than three failures, which starts another attempt.
     */
    public void startDownload(DownloadTask task) {
        LOG.info("==> startDownload, url:" + task.url);
        if (tryAssetDownload(task)) {
            return;
        }
        if (this.listener != null) {
            // Applies only when a listener is set and the task wants the body. Both the adapter
            // being on and an active Wi-Fi connection are required; otherwise error 9 is reported
            // before any request.
            if (!task.headOnly && BrowserPrefs.isOnlyWifi(MainThreadHandler.appContext)) {
                boolean wifiAdapterOn = NetworkUtils.isWifiEnabled(MainThreadHandler.appContext);
                boolean isWifiConnected = NetworkUtils.isWifiConnected(MainThreadHandler.appContext);
                if (!wifiAdapterOn || !isWifiConnected) {
                    LOG.info("onStartDownload. WifiEnabled is " + wifiAdapterOn + ", isConnectedToWifi is " + isWifiConnected);
                    this.listener.onError(9, task.id);
                    return;
                }
            }
            this.listener.onStart(task.id);
        }
        // Parsed once and reused on each attempt.
        HashMap<String, String> headers = HeaderParser.parse(task.headers);
        FileOutputStream outputStream = null;
        InputStream inputStream = null;
        HttpURLConnection connection = null;
        // Counts IOExceptions across attempts; the third one ends the task.
        int retryCount = 0;
        SpeedCalculator speed = new SpeedCalculator();
        while (true) {
            // Reset on every attempt.
            boolean redirectLocation = false;
            long end = 0;
            try {
                URL url = new URL(task.url);
                // This connection only decides the branch and names the class in the error
                // message; the request itself is made on a second connection opened from the same
                // URL.
                URLConnection conn = url.openConnection();
                if (conn instanceof HttpURLConnection) {
                    HttpURLConnection httpConnection = (HttpURLConnection) url.openConnection();
                    connection = httpConnection;
                    // A connect or read timeout raises an IOException, which counts as one retry.
                    httpConnection.setConnectTimeout(8000);
                    httpConnection.setReadTimeout(5000);
                    if (task.referer != null) {
                        // Both spellings are sent with the same value.
                        httpConnection.setRequestProperty("referrer", task.referer);
                        httpConnection.setRequestProperty("referer", task.referer);
                    }
                    if (!TextUtils.isEmpty(task.userAgent)) {
                        httpConnection.setRequestProperty("user-agent", task.userAgent);
                    } else {
                        httpConnection.setRequestProperty("user-agent", UserAgent.getUserAgent());
                    }
                    // An explicit task cookie wins; otherwise the WebView cookie store is asked
                    // for cookies of the download URL.
                    if (!TextUtils.isEmpty(task.cookie)) {
                        httpConnection.setRequestProperty("cookie", task.cookie);
                    } else if (task.referer != null) {
                        // The WebView cookie store is only consulted when the task has a referer.
                        String cookie = CookieManager.getInstance().getCookie(task.url);
                        if (cookie != null) {
                            httpConnection.setRequestProperty("cookie", cookie);
                        }
                    }
                    // Applied after the defaults, so a custom header with the same name replaces
                    // user-agent, cookie or referer, since setRequestProperty overwrites. Entries
                    // with an empty key or value are skipped.
                    for (Map.Entry<String, String> e : headers.entrySet()) {
                        String key = e.getKey();
                        String value = e.getValue();
                        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                            httpConnection.setRequestProperty(key, value);
                        }
                    }
                    // Keys here are compared exactly as lowercase "referer" and "referrer". When
                    // the custom headers lack them and the task has no referer, the value is set
                    // to an empty string.
                    if (!headers.containsKey("referer") && task.referer == null) {
                        httpConnection.setRequestProperty("referer", "");
                    }
                    if (!headers.containsKey("referrer") && task.referer == null) {
                        httpConnection.setRequestProperty("referrer", "");
                    }
                    long bytesAll = 0;
                    // Resuming: the temp file's current length becomes the start offset. For
                    // example, 1,048,576 bytes on disk sends "bytes=1048576-". In image mode no
                    // Range is sent and the offset stays 0, so the file is rewritten from the
                    // start.
                    File localFile = getDestFile(task);
                    if (localFile.exists()) {
                        LOG.info("file already exist, goon download");
                        if (!task.imageMode) {
                            bytesAll = localFile.length();
                            httpConnection.setRequestProperty("Range", "bytes=" + bytesAll + "-");
                        }
                    } else {
                        FileUtils.createFile(localFile);
                    }
                    if (this.listener != null) {
                        // Reported on every attempt before connecting, so the listener knows where
                        // partial data lives.
                        this.listener.onTempPath(task.id, localFile.getAbsolutePath());
                    }
                    try {
                        // The headers are captured before connect because HttpURLConnection throws
                        // IllegalStateException from getRequestProperties once connected. They are
                        // copied onto each redirect request, Range included, so the resume offset
                        // survives redirects.
                        Map<String, List<String>> requestHeaders = httpConnection.getRequestProperties();
                        // Holds the URLs that have already answered 301/302. When add returns
                        // false for a repeat, the loop ends, which stops redirect cycles.
                        HashSet<String> visited = new HashSet<>();
                        httpConnection.connect();
                        // HttpURLConnection already follows redirects within one protocol by
                        // default, so 301/302 usually reaches this code only for a jump between
                        // http and https.
                        if (httpConnection.getResponseCode() == 301 || httpConnection.getResponseCode() == 302) {
                            redirectLocation = true;
                        }
                        while (redirectLocation) {
                            httpConnection.connect();
                            if ((httpConnection.getResponseCode() == 301 || httpConnection.getResponseCode() == 302)
                                    && visited.add(httpConnection.getURL().toString())) {
                                redirectLocation = true;
                            } else {
                                redirectLocation = false;
                            }
                            if (redirectLocation) {
                                // A missing or relative Location makes new URL throw
                                // MalformedURLException, an IOException, which counts as a retry.
                                String location = httpConnection.getHeaderField("Location");
                                httpConnection.disconnect();
                                URL newUrl = new URL(location);
                                httpConnection = (HttpURLConnection) newUrl.openConnection();
                                connection = httpConnection;
                                httpConnection.setConnectTimeout(8000);
                                httpConnection.setReadTimeout(5000);
                                for (Map.Entry<String, List<String>> header : requestHeaders.entrySet()) {
                                    // The cookie is not copied; it is worked out again for the new
                                    // host, from the task's own cookie or else from the WebView
                                    // store for the new URL.
                                    if (header.getKey() != null && !header.getKey().equalsIgnoreCase("cookie")) {
                                        for (String headerValue : header.getValue()) {
                                            httpConnection.addRequestProperty(header.getKey(), headerValue);
                                        }
                                    }
                                }
                                String redirectCookie = TextUtils.isEmpty(task.cookie)
                                        ? CookieManager.getInstance().getCookie(newUrl.toString()) : task.cookie;
                                if (redirectCookie != null) {
                                    httpConnection.setRequestProperty("cookie", redirectCookie);
                                }
                            }
                        }
                    } catch (ArrayIndexOutOfBoundsException e) {
                        LOG.error(null, e);
                        if (this.listener != null) {
                            this.listener.onError(1, task.id);
                            return;
                        }
                        return;
                    }
                    String type = httpConnection.getHeaderField("content-type");
                    if (UserAgent.debug) {
                        LOG.info("get mime type from header:" + type + ", url:" + task.url);
                    }
                    if (type != null && (type.equals("image") || (task.imageMode && !type.contains("image")))) {
                        type = "image/*";
                    }
                    if (this.listener != null) {
                        this.listener.onMimeType(task.id, type);
                    }
                    // If the server ignored the Range and did not answer 206, the offset is
                    // dropped and the body is written over the file from the start instead of
                    // appended.
                    if (bytesAll > 0 && httpConnection.getResponseCode() != 206) {
                        bytesAll = 0;
                    }
                    // getContentLength is -1 when the length is unknown, so end may be the offset
                    // minus one, or -1; progress is only sent when end is positive. For example,
                    // an offset of 1,048,576 plus a Content-Length of 3,145,728 gives an end of
                    // 4,194,304.
                    end = bytesAll + httpConnection.getContentLength();
                    if (this.listener != null) {
                        this.listener.onContentLength(task.id, end);
                    }
                    // A head-only task skips the body: after the MIME type and length are
                    // reported, it completes.
                    if (!task.headOnly) {
                        inputStream = httpConnection.getInputStream();
                        if (bytesAll > 0) {
                            // Appends only when resuming with a 206 reply; otherwise the temp file
                            // is truncated.
                            outputStream = new FileOutputStream(localFile, true);
                        } else {
                            outputStream = new FileOutputStream(localFile);
                        }
                        byte[] buf = new byte[8192];
                        long last = SystemClock.elapsedRealtime();
                        // Starts at the offset, so progress and percentage count the whole file,
                        // not just this attempt.
                        long bytesTransferred = bytesAll;
                        new Accelerator();
                        while (true) {
                            int read = inputStream.read(buf);
                            if (read != -1) {
                                // Cancel deletes the temp file, while pause keeps it so that the
                                // next attempt can resume it with a Range request. In both cases
                                // the task stays in the queue.
                                if (!task.cancelled) {
                                    if (!task.paused) {
                                        bytesTransferred += read;
                                        long t = SystemClock.elapsedRealtime();
                                        if (end > 0 && this.listener != null) {
                                            long dt = t - last;
                                            if (dt > 1000) {
                                                long currentSpeed = speed.computeSpeed(last, bytesTransferred);
                                                if (currentSpeed <= 0) {
                                                    // From here on, bytesAll holds the count at the last
                                                    // report, so the fallback speed is the bytes since
                                                    // that report divided by whole seconds. For example,
                                                    // going from 2,000,000 to 3,500,000 bytes in 1800 ms
                                                    // gives 1,500,000.
                                                    currentSpeed = (bytesTransferred - bytesAll) / (dt / 1000);
                                                }
                                                bytesAll = bytesTransferred;
                                                last = t;
                                                // Integer percentage of the full length; for
                                                // example, 3,145,728 of 4,194,304 gives 75.
                                                this.listener.onProgress(task.id, end, bytesTransferred, currentSpeed, (bytesTransferred * 100) / end);
                                            }
                                        }
                                        outputStream.write(buf, 0, read);
                                    } else {
                                        inputStream.close();
                                        if (this.listener != null) {
                                            this.listener.onPaused(task.id);
                                        }
                                        LOG.info("Paused, url:" + task.url);
                                        return;
                                    }
                                } else {
                                    if (localFile.exists()) {
                                        localFile.delete();
                                    }
                                    inputStream.close();
                                    if (this.listener != null) {
                                        this.listener.onCancelled(task.id);
                                    }
                                    LOG.info("Cancelled, url:" + task.url);
                                    return;
                                }
                            } else {
                                // End of stream: the task leaves the queue and a final 100%
                                // progress is sent with speed 0.
                                synchronized (this.lock) {
                                    this.taskQueue.remove(task);
                                }
                                if (this.listener != null) {
                                    this.listener.onProgress(task.id, end, bytesTransferred, 0, 100);
                                }
                                // With no destination, the data stays in the timestamped cache
                                // file and error 8 is reported.
                                if (task.destPath != null) {
                                    boolean checkResult = true;
                                    // No expected MD5 is known, so this check is skipped
                                    if (!TextUtils.isEmpty(null)) {
                                        long t2 = SystemClock.elapsedRealtime();
                                        String md5 = CryptoUtil.computeFileMd5(new File(task.destPath));
                                        LOG.info("Calculate MD5 time: " + (SystemClock.elapsedRealtime() - t2));
                                        if (md5 == null || !md5.equalsIgnoreCase(null)) {
                                            checkResult = false;
                                            LOG.warn("MD5 mismatch. Expected: " + null + ", real: " + md5);
                                        }
                                    }
                                    // Same finishing step as for assets: a unique name if the
                                    // target exists, error 2 if the rename fails, then
                                    // onPathChanged when the path differs, then onComplete.
                                    if (checkResult) {
                                        String localFileName = task.destPath;
                                        File download = new File(localFileName);
                                        if (download.exists()) {
                                            download = FileUtils.getUniqueFile(download);
                                        }
                                        if (!localFile.renameTo(download)) {
                                            if (this.listener != null) {
                                                this.listener.onError(2, task.id);
                                                return;
                                            }
                                            return;
                                        }
                                        if (!download.getAbsolutePath().equals(task.destPath) && this.listener != null) {
                                            this.listener.onPathChanged(task.id, download.getAbsolutePath());
                                        }
                                        if (this.listener != null) {
                                            this.listener.onComplete(task.id);
                                        }
                                        if (UserAgent.debug) {
                                            LOG.info("Download Finished. Downloaded: " + bytesTransferred + ", FileLength: " + end + " , destLocalPath: " + task.destPath);
                                            return;
                                        }
                                        return;
                                    }
                                    if (this.listener != null) {
                                        this.listener.onError(3, task.id);
                                        return;
                                    }
                                    return;
                                } else if (this.listener != null) {
                                    this.listener.onError(8, task.id);
                                    return;
                                } else {
                                    return;
                                }
                            }
                        }
                    } else if (this.listener != null) {
                        this.listener.onComplete(task.id);
                    }
                    return;
                } else {
                    LOG.error("Url connect is not HttpUrlConnect, " + conn.getClass().getSimpleName(), null);
                    if (this.listener != null) {
                        this.listener.onError(5, task.id);
                        return;
                    }
                    return;
                }
            } catch (IOException e) {
                // The loop then reopens the connection from scratch. Because the temp file name
                // does not change when a destination is set, the next attempt resumes from the
                // bytes already written.
                retryCount++;
                if (retryCount >= 3) {
                    LOG.error("Download failed: " + task.url, e);
                    synchronized (this.lock) {
                        this.taskQueue.remove(task);
                    }
                    // HttpURLConnection throws FileNotFoundException for replies such as 404, and
                    // FileOutputStream throws it when the temp file cannot be opened. It maps to
                    // error 6 when there is no destination or the destination is under
                    // /storage/emulated/0, and to error 7 otherwise.
                    if ((e instanceof FileNotFoundException) && this.listener != null) {
                        if (task.destPath == null || task.destPath.startsWith("/storage/emulated/0")) {
                            this.listener.onError(6, task.id);
                        } else {
                            this.listener.onError(7, task.id);
                        }
                    } else if (this.listener != null) {
                        this.listener.onError(1, task.id);
                    }
                    return;
                }
                LOG.info("Download error: " + e.getMessage() + ", retry: " + retryCount);
            } catch (NullPointerException e) {
                LOG.error(null, e);
                ErrorReporter.getInstance().report(e);
                if (this.listener != null) {
                    this.listener.onError(4, task.id);
                    return;
                }
                return;
            } catch (IllegalArgumentException e) {
                LOG.error(null, e);
                ErrorReporter.getInstance().report(e);
                if (this.listener != null) {
                    this.listener.onError(5, task.id);
                    return;
                }
                return;
            } finally {
                closeAsync(inputStream, outputStream, connection);
            }
        }
    }

    // Closes the streams and the connection off the calling thread
    public static void closeAsync(InputStream inputStream, FileOutputStream outputStream, HttpURLConnection httpURLConnection) {
        // Any argument may be null when an attempt ended before the stream, file or connection was
        // opened.
        TaskExecutor.background.execute(new x0_2(outputStream, inputStream, httpURLConnection, 2));
    }
}
