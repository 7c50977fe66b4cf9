package app.download3;

import app.dispatch4.ActionRunnable7;
import app.dispatch4.TaskRunnable;

import app.model.DownloadTask;

import app.callback.DispatchHelper;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.os.SystemClock;
import android.text.TextUtils;
import android.webkit.CookieManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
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

import app.file2.FileUtils;
import app.file2.UrlUtils;

import app.browser.util.NetworkUtils;

import app.log2.BackgroundExecutor;
import app.log2.CrashReporter;

import app.listener.DownloadListener2;

import app.common.UserAgent;

import app.lifecycle2.Logger2;
import app.log2.MainThreadRunner;

import app.settings.AppSettings;
import app.header.HeaderParser;
import app.network.SpeedCalculator;
import app.accelerate.AccelerateStartup;

import app.util.crypto.CryptoUtil;

import app.io.IoUtils;

public final class SingleFileDownloader {

    public static final Logger2 LOG = new Logger2("DownloaderForSingleFile");
    /**
     * Receives every progress, result and error callback. It may be null, and each call site
     * checks it first, so a download runs without reporting when none is set.
     */
    public DownloadListener2 listener;
    /**
     * Tasks accepted by addTask. A task is removed once its body or asset has been fully read, or
     * once its third network attempt fails. Guarded by lock.
     */
    public final ArrayList<DownloadTask> queuedTasks = new ArrayList<>();
    /**
     * Checked together with queuedTasks by hasTask and hasTasks, and emptied by clearTasks.
     * Guarded by lock.
     */
    public final ArrayList<DownloadTask> runningTasks = new ArrayList<>();
    /**
     * Guards both task lists; every read or change of them in this class holds it.
     */
    public final Object lock = new Object();
    /**
     * Runs the work that addTask submits. With the no-argument constructor it is a fixed pool of
     * two threads.
     */
    public final ExecutorService executor;

    /**
     * Hands the output stream, input stream and connection, any of which may be null, to a
     * TaskRunnable run on BackgroundExecutor.executor. startDownload calls this from its finally
     * block after every attempt.
     */
    public static void releaseResources(@Nullable InputStream input, @Nullable FileOutputStream output, @Nullable HttpURLConnection conn) {
        BackgroundExecutor.executor.execute(new TaskRunnable(output, input, conn, 7));
    }

    @Nullable
    public static DownloadTask findTask(long taskId, @NonNull List<DownloadTask> taskList) {
        for (DownloadTask task : taskList) {
            if (task.id == taskId) {
                return task;
            }
        }

        return null;
    }

    @NonNull
    public static File getLocalFile(@NonNull DownloadTask task) {
        if (task.localPath == null) {
            File externalCacheDir = MainThreadRunner.application.getExternalCacheDir();
            if (externalCacheDir == null) {
                externalCacheDir = MainThreadRunner.application.getCacheDir();
            }
            return new File(externalCacheDir.getPath() + "/downloader/" + System.currentTimeMillis());
        }

        String localName;
        try {
            localName = UrlUtils.sha1(task.url) + "_" + task.id + ".download";
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            // When hashing fails, the target's own file name is reused in the same directory, so
            // the temporary file and the final path become the same file.
            LOG.info("use local path if sha1 failed");
            localName = new File(task.localPath).getName();
        }
        return new File(new File(task.localPath).getParentFile(), localName);
    }

    public SingleFileDownloader() {
        executor = Executors.newFixedThreadPool(2);
    }

    public SingleFileDownloader(ExecutorService executor) {
        this.executor = executor;
    }

    /**
     * Only the lists are emptied; tasks already submitted to the executor are not touched.
     */
    public final void clearTasks() {
        synchronized (this.lock) {
            this.queuedTasks.clear();
            this.runningTasks.clear();
        }
    }

    /**
     * True if the id is in either list; both lists are checked under one hold of the lock.
     */
    public final boolean hasTask(long taskId) {
        synchronized (this.lock) {
            return findTask(taskId, this.queuedTasks) != null
                    || findTask(taskId, this.runningTasks) != null;
        }
    }

    /**
     * Runs one task on the calling thread and blocks for the whole transfer. The steps are: asset
     * copy, Wi-Fi check, connection and headers, redirects, resume check, metadata callbacks, body
     * copy, then rename to localPath. Each final outcome returns, and the outer loop repeats only
     * after an IOException.
     */
    public final void startDownload(DownloadTask task) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("==> startDownload, url:");
        stringBuilder = stringBuilder.append(task.url);
        LOG.info(stringBuilder.toString());


        // tryCopyFromAssets handles an asset URL completely. A false result, including one caused
        // by its own IOException, falls through to the network path.
        if (tryCopyFromAssets(task)) {
            return;
        }
        // The Wi-Fi-only rule is checked only when a listener is set and the task is not infoOnly.
        // Without a listener the download proceeds on any network.
        if (this.listener != null) {
            // 仅 Wi-Fi 下载时，检查 Wi-Fi 状态
            if (!task.infoOnly && app.prefs.BrowserPrefs.isOnlyWifi(MainThreadRunner.application)) {
                boolean wifiEnabled = NetworkUtils.isWifiEnabled(MainThreadRunner.application);
                boolean connectedToWifi = NetworkUtils.isWifiConnected(MainThreadRunner.application);
                boolean isNetworkValid = wifiEnabled && connectedToWifi;
                if (!isNetworkValid) {
                    LOG.info("onStartDownload. WifiEnabled is " + wifiEnabled + ", isConnectedToWifi is " + connectedToWifi);
                    this.listener.onError(9, task.id);
                    return;
                }
            }
            this.listener.onStartDownload(task.id);
        }


        HttpURLConnection conn = null;
        // Extra headers from the task are applied after the defaults below, so they can override
        // user-agent, cookie or referer.
        HashMap<String, String> headerList = HeaderParser.parseHeaders(task.headers);

        FileOutputStream output = null;
        InputStream input = null;
        // Counts failed attempts. Each IOException adds one and the third ends the task, so at
        // most three connections are tried.
        int retry = 0;
        // Created once, so it spans every retry of this task.
        SpeedCalculator speedCalculator = new SpeedCalculator();
        do {
            try {
                try {
                    URL url = new URL(task.url);
                    URLConnection urlConn = url.openConnection();
                    // Only HTTP connections are used. Any other kind, such as an asset URL whose
                    // copy returned false, ends with error 5 and no retry.
                    if (urlConn instanceof HttpURLConnection) {
                        conn = (HttpURLConnection) url.openConnection();
                    } else {
                        LOG.error("Url connect is not HttpUrlConnect, " + urlConn.getClass().getSimpleName(), null);

                        DownloadListener2 listener2 = this.listener;
                        if (listener2 != null) {
                            listener2.onError(5, task.id);
                        }
                        return;
                    }


                    // Connect timeout is 8 s and read timeout 5 s. A timeout surfaces as an
                    // IOException and counts as one failed attempt.
                    conn.setConnectTimeout(8000);
                    conn.setReadTimeout(5000);

                    if (task.referer != null) {
                        conn.setRequestProperty("referrer", task.referer);
                        conn.setRequestProperty("referer", task.referer);
                    }
                    if (TextUtils.isEmpty(task.userAgent)) {
                        conn.setRequestProperty("user-agent", UserAgent.getUserAgent());
                    } else {
                        conn.setRequestProperty("user-agent", task.userAgent);
                    }
                    // An explicit task cookie wins. Otherwise the WebView cookie store is asked
                    // only when the task has a referer.
                    if (TextUtils.isEmpty(task.cookie)) {
                        if (task.referer != null) {
                            String cookie = CookieManager.getInstance().getCookie(task.url);
                            if (cookie != null) {
                                conn.setRequestProperty("cookie", cookie);
                            }
                        }
                    } else {
                        conn.setRequestProperty("cookie", task.cookie);
                    }


                    for (Map.Entry<String, String> entry : headerList.entrySet()) {
                        String key = entry.getKey();
                        String value = entry.getValue();
                        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                            conn.setRequestProperty(key, value);
                        }
                    }

                    // Keys are matched exactly, so only lowercase referer and referrer entries in
                    // the task headers prevent the empty value.
                    if (!headerList.containsKey("referer") && task.referer == null) {
                        //如果referer有值，则需要，没有值传空字符串
                        conn.setRequestProperty("referer", "");
                    }
                    if (!headerList.containsKey("referrer") && task.referer == null) {
                        conn.setRequestProperty("referrer", "");
                    }

                    long localLength = 0L;
                    // Called on every attempt. With a localPath it returns the same file each
                    // time, so bytes written by a failed attempt are resumed by the next one.
                    File destFile = getLocalFile(task);
                    if (!destFile.exists()) {
                        FileUtils.createFile(destFile);
                    } else {
                        LOG.info("file already exist, goon download");
                        // Images are never resumed: localLength stays 0, and the existing file is
                        // overwritten from the start. For other tasks a 1000-byte temporary file
                        // sends Range: bytes=1000-.
                        if (!task.isImage) {
                            // 从已下载的长度处继续下载
                            localLength = destFile.length();
                            conn.setRequestProperty("Range", "bytes=" + localLength + "-");
                        }
                    }

                    if (this.listener != null) {
                        this.listener.onTempFileAvailable(task.id, destFile.getAbsolutePath());
                    }


                    try {
                        // Captured before connecting, because HttpURLConnection does not return
                        // request properties once it is connected. The copy is replayed on each
                        // redirect connection.
                        Map<String, List<String>> requestHeaders = conn.getRequestProperties();
                        // Holds the URLs already redirected from. A 301/302 from a URL seen before
                        // ends the loop, so a redirect cycle stops and that last response is used
                        // as it is.
                        HashSet<String> visited = new HashSet<>();
                        conn.connect();
                        boolean redirectHeader;
                        // 跟随重定向，直到不再返回 301/302
                        do {
                            redirectHeader = false;
                            conn.connect();
                            int responseCode = conn.getResponseCode();
                            if ((responseCode == HttpURLConnection.HTTP_MOVED_PERM
                                    || responseCode == HttpURLConnection.HTTP_MOVED_TEMP)
                                    && visited.add(conn.getURL().toString())) {
                                String location = conn.getHeaderField("Location");
                                // Location may be relative, so it is resolved against the current
                                // URL.
                                URL next = new URL(conn.getURL(), location);
                                int connectTimeout = conn.getConnectTimeout();
                                int readTimeout = conn.getReadTimeout();
                                conn.disconnect();
                                conn = (HttpURLConnection) next.openConnection();
                                conn.setConnectTimeout(connectTimeout);
                                conn.setReadTimeout(readTimeout);
                                // Every header except the cookie is copied to the new connection.
                                // The cookie is looked up again for the redirect target unless the
                                // task supplies one; unlike the first request, this lookup does
                                // not depend on a referer.
                                for (Map.Entry<String, List<String>> header : requestHeaders.entrySet()) {
                                    if (header.getKey() != null && !header.getKey().equalsIgnoreCase("cookie")) {
                                        for (String headerValue : header.getValue()) {
                                            conn.addRequestProperty(header.getKey(), headerValue);
                                        }
                                    }
                                }
                                String redirectCookie = TextUtils.isEmpty(task.cookie)
                                        ? CookieManager.getInstance().getCookie(next.toString()) : task.cookie;
                                if (redirectCookie != null) {
                                    conn.setRequestProperty("cookie", redirectCookie);
                                }
                                redirectHeader = true;
                            }
                        } while (redirectHeader);
                    } catch (ArrayIndexOutOfBoundsException e) {
                        // An ArrayIndexOutOfBoundsException while connecting ends the task with
                        // error 1 and no retry.
                        LOG.error(null, e);
                        if (this.listener != null) {
                            this.listener.onError(1, task.id);
                        }
                        return;
                    }

                    // A resume counts only if the server answers 206. Any other status means the
                    // body is the whole file, so the offset is dropped and the file is rewritten
                    // from its start below.
                    if (localLength > 0L && conn.getResponseCode() != HttpURLConnection.HTTP_PARTIAL) {
                        localLength = 0L;
                    }

                    String contentType = conn.getHeaderField("content-type");
                    if (UserAgent.userAgentEnabled) {
                        LOG.info("get mime type from header:" + contentType + ", url:" + task.url);
                    }

                    if (contentType != null) {
                        if (contentType.equals("image")) {
                            contentType = "image/*";
                        } else if (task.isImage && !contentType.contains("image")) {
                            contentType = "image/*";
                        }
                    }

                    DownloadListener2 listener = this.listener;
                    if (listener != null) {
                        listener.onMimeTypeAvailable(task.id, contentType);
                    }

                    // Full size is the remaining bytes plus those already on disk; 1000 local plus
                    // 4000 content gives 5000. getContentLength returns -1 when the length is
                    // unknown, so a fresh download then has a total of -1, which turns off the
                    // progress updates below.
                    long totalLength = conn.getContentLength() + localLength;
                    DownloadListener2 listener2 = this.listener;
                    if (listener2 != null) {
                        listener2.onTotalSizeAvailable(task.id, totalLength);
                    }


                    // Metadata-only tasks end here with onComplete, without reading the body or
                    // renaming anything.
                    if (task.infoOnly) {
                        if (this.listener != null) {
                            this.listener.onComplete(task.id);
                        }
                        return;
                    }

                    input = conn.getInputStream();
                    // The file is appended to only when the server accepted the Range request;
                    // otherwise it is truncated.
                    if (localLength > 0L) {
                        output = new FileOutputStream(destFile, true);
                    } else {
                        output = new FileOutputStream(destFile);
                    }


                    int len;
                    byte[] buffer = new byte[8192];

                    long startTime = SystemClock.elapsedRealtime();
                    new AccelerateStartup();
                    // Counts the bytes on disk, including the resumed part, so the percentage
                    // covers the whole file.
                    long transferred = localLength;
                    while ((len = input.read(buffer)) != -1) {
                        // The flags are checked after each read and before that chunk is written.
                        // Cancel deletes the temporary file and reports onPausing. Pause keeps the
                        // file, so a later start resumes from its length with a Range header.
                        if (task.cancelled) {
                            if (destFile.exists()) {
                                destFile.delete();
                            }
                            input.close();
                            if (this.listener != null) {
                                this.listener.onPausing(task.id);
                            }

                            LOG.info("Cancelled, url:" + task.url);
                            return;
                        }
                        if (task.paused) {
                            input.close();
                            if (this.listener != null) {
                                this.listener.onPreProcessing(task.id);
                            }

                            LOG.info("Paused, url:" + task.url);
                            return;
                        }

                        transferred += (long) len;
                        long endTime = SystemClock.elapsedRealtime();
                        // Progress is sent at most about once per second, and only when the total
                        // size is positive.
                        if (totalLength > 0L && this.listener != null && endTime - startTime > 1000L) {
                            long speed = speedCalculator.computeSpeed(startTime, transferred);
                            if (speed <= 0L) {
                                // The fallback speed is bytes per second since the last update.
                                // The interval is over 1000 ms, so the divisor is at least 1. For
                                // example, 600000 bytes over 2500 ms gives 600000 / 2 = 300000,
                                // because integer division drops the half second.
                                speed = (transferred - localLength) / ((endTime - startTime) / 1000L);
                            }
                            // For example, 2500 of 10000 bytes gives 25.
                            long percent = transferred * 100L / totalLength;
                            this.listener.onProgressUpdate(task.id, totalLength, transferred, speed, percent);
                            // The next interval starts here, and localLength now holds the byte
                            // count at this update for the next speed fallback.
                            startTime = endTime;
                            localLength = transferred;
                        }

                        output.write(buffer, 0, len);
                    }


                    // The task leaves the queue once the body is fully read, before any of the
                    // checks or the rename below.
                    synchronized (this.lock) {
                        this.queuedTasks.remove(task);
                    }

                    // A final update with speed 0 and 100 percent is sent even when the size was
                    // unknown.
                    if (this.listener != null) {
                        this.listener.onProgressUpdate(task.id, totalLength, transferred, 0L, 100L);
                    }

                    String localPath = task.localPath;
                    // Without a localPath the bytes went to a time-named cache file and there is
                    // no target to move them to, so the task ends with error 8.
                    if (localPath == null) {
                        if (this.listener != null) {
                            this.listener.onError(8, task.id);
                        }
                        return;
                    }


                    String expectedMd5 = null;
                    if (!TextUtils.isEmpty(expectedMd5)) {
                        long beginTime = SystemClock.elapsedRealtime();
                        String realMd5 = CryptoUtil.computeFileMd5(new File(task.localPath));
                        LOG.info("Calculate MD5 time: " + (SystemClock.elapsedRealtime() - beginTime));
                        if (realMd5 == null || !realMd5.equalsIgnoreCase(expectedMd5)) {
                            LOG.warn("MD5 mismatch. Expected: " + expectedMd5 + ", real: " + realMd5, null);
                            if (this.listener != null) {
                                this.listener.onError(3, task.id);
                            }
                            return;
                        }
                    }


                    // An existing file at the target is kept, and the download takes the name
                    // FileUtils.getUniqueFile returns. The listener then receives that new path.
                    File goalFile = new File(task.localPath);
                    if (goalFile.exists()) {
                        goalFile = FileUtils.getUniqueFile(goalFile);
                    }

                    // File.renameTo can fail, for example across file systems; that case is error
                    // 2.
                    if (destFile.renameTo(goalFile)) {
                        if (!goalFile.getAbsolutePath().equals(task.localPath) && this.listener != null) {
                            this.listener.onFilePathAvailable(task.id, goalFile.getAbsolutePath());
                        }
                        if (this.listener != null) {
                            this.listener.onComplete(task.id);
                        }

                        if (UserAgent.userAgentEnabled) {
                            LOG.info("Download Finished. Downloaded: " + transferred + ", FileLength: " + totalLength + " , destLocalPath: " + task.localPath);
                        }
                        return;
                    } else {
                        if (this.listener != null) {
                            this.listener.onError(2, task.id);
                        }
                    }
                    return;
                } catch (NullPointerException npe) {
                    // Null pointers and illegal arguments are logged, sent to CrashReporter and
                    // end the task with error 4 or 5, with no retry.
                    LOG.error(null, npe);
                    CrashReporter.getInstance().report(npe);
                    if (this.listener != null) {
                        this.listener.onError(4, task.id);
                    }
                    return;
                } catch (IllegalArgumentException iae) {
                    LOG.error(null, iae);
                    CrashReporter.getInstance().report(iae);
                    if (this.listener != null) {
                        this.listener.onError(5, task.id);
                    }
                    return;
                }
            } catch (IOException e) {
                // Only IOExceptions reach this handler. After the first and second failures it
                // logs and loops, which opens a fresh connection and checks the temporary file
                // again.
                retry++;
                if (retry >= 3) {
                    LOG.error("Download failed: " + task.url, e);
                    synchronized (this.lock) {
                        this.queuedTasks.remove(task);
                    }

                    // On the last failure, a FileNotFoundException (which HttpURLConnection
                    // raises, for instance, for a 404) gives error 7 when localPath is set outside
                    // /storage/emulated/0 and error 6 otherwise. Any other IO error gives error 1.
                    if ((e instanceof FileNotFoundException) && this.listener != null) {
                        if (task.localPath != null && !task.localPath.startsWith("/storage/emulated/0")) {
                            this.listener.onError(7, task.id);
                        } else {
                            this.listener.onError(6, task.id);
                        }
                    } else if (this.listener != null) {
                        this.listener.onError(1, task.id);
                    }
                    return;
                }

                LOG.info("Download error: " + e.getMessage() + ", retry: " + retry);
            } finally {
                // Runs after every attempt and on every return, so each connection and stream is
                // handed off before the next try.
                releaseResources(input, output, conn);
            }
        } while (true);
    }

    public final boolean tryCopyFromAssets(DownloadTask task) {
        String url = task.url;
        if (url == null) {
            return false;
        }
        FileOutputStream output = null;
        InputStream input = null;
        long fileSize = 0L;
        try {
            boolean inAssets = false;

            String assetsPath = null;
            if (url.startsWith("file:///android_asset/")) {
                assetsPath = url.substring(22);
                LOG.info("asset path: " + assetsPath);

                inAssets = true;
            }

            if (inAssets) {
                AssetManager assetManager = MainThreadRunner.application.getAssets();
                input = assetManager.open(assetsPath);

                // The length comes from openFd, which throws IOException for assets stored
                // compressed. That case ends in the catch below with false.
                AssetFileDescriptor descriptor = assetManager.openFd(assetsPath);
                fileSize = descriptor.getLength();

                LOG.info("file length: " + fileSize);
                descriptor.close();
            } else {
                return false;
            }

            if (input == null) {
                return false;
            }

            // A zero length counts as handled: true is returned without copying anything, and an
            // error is reported.
            if (fileSize == 0L) {
                LOG.info("Failed to get file length");
                if (this.listener != null) {
                    this.listener.onError(1, task.id);
                }
                return true;
            }

            File destFile = getLocalFile(task);
            if (!destFile.exists()) {
                FileUtils.createFile(destFile);
            } else {
                // An existing temporary file is deleted and FileOutputStream creates it again, so
                // asset copies never resume, even after a pause.
                FileUtils.deleteFile(destFile);
            }

            output = new FileOutputStream(destFile);
            int len;
            byte[] buffer = new byte[8192];
            long startTime = SystemClock.elapsedRealtime();
            SpeedCalculator speedCalculator = new SpeedCalculator();
            long totalLength = 0L;
            long localLength = 0L;
            while ((len = input.read(buffer)) != -1) {
                // Only this one asset is slowed, by 3 ms per 8 KB chunk. An interrupt during the
                // sleep leaves as a RuntimeException that the IOException handler does not catch,
                // though finally still closes both streams.
                if (url.equalsIgnoreCase("file:///android_asset/guide/assets/guide.mov")) {
                    try {
                        Thread.sleep(3L);
                    } catch (InterruptedException e) {
                        throw new RuntimeException(e);
                    }
                }
                // Cancel and pause behave as in the network loop, and both count as handled by
                // returning true.
                if (task.cancelled) {
                    if (destFile.exists()) {
                        destFile.delete();
                    }
                    input.close();
                    if (this.listener != null) {
                        this.listener.onPausing(task.id);
                    }

                    LOG.info("Cancelled, url:" + task.url);
                    return true;
                }

                if (task.paused) {
                    input.close();
                    if (this.listener != null) {
                        this.listener.onPreProcessing(task.id);
                    }

                    LOG.info("Paused, url:" + task.url);
                    return true;
                }

                totalLength += (long) len;

                long endTime = SystemClock.elapsedRealtime();
                // Progress uses the length from openFd as the total. Speed and percentage are
                // computed as in startDownload, with localLength holding the count at the last
                // update.
                if (fileSize > 0L && this.listener != null && endTime - startTime > 1000L) {
                    long speed = speedCalculator.computeSpeed(startTime, totalLength);
                    if (speed <= 0L) {
                        speed = (totalLength - localLength) / ((endTime - startTime) / 1000L);
                    }

                    long percent = totalLength * 100L / fileSize;
                    this.listener.onProgressUpdate(task.id, fileSize, totalLength, speed, percent);
                    startTime = endTime;
                    localLength = totalLength;
                }

                output.write(buffer, 0, len);
            }


            synchronized (this.lock) {
                this.queuedTasks.remove(task);
            }

            if (this.listener != null) {
                this.listener.onProgressUpdate(task.id, fileSize, totalLength, 0L, 100L);
            }

            String localPath = task.localPath;
            if (localPath == null) {
                if (this.listener != null) {
                    this.listener.onError(8, task.id);
                }
                return true;
            }


            File goalFile = new File(task.localPath);
            if (goalFile.exists()) {
                goalFile = FileUtils.getUniqueFile(goalFile);
            }
            if (destFile.renameTo(goalFile)) {
                if (!goalFile.getAbsolutePath().equals(task.localPath) && this.listener != null) {
                    this.listener.onFilePathAvailable(task.id, goalFile.getAbsolutePath());
                }

                if (this.listener != null) {
                    this.listener.onComplete(task.id);
                }
                return true;
            } else {
                if (this.listener != null) {
                    this.listener.onError(2, task.id);
                }

                return true;
            }
        } catch (IOException e) {
            // Any IO failure before a result was reported returns false after finally closes both
            // streams.
            LOG.error(null, e);
        } finally {
            IoUtils.closeQuietly(input);
            IoUtils.closeQuietly(output);
        }
        return false;
    }

    /**
     * True while either list holds at least one task.
     */
    public final boolean hasTasks() {
        synchronized (this.lock) {
            return this.queuedTasks.size() + this.runningTasks.size() > 0;
        }
    }

    /**
     * A task whose id is already present is skipped. Otherwise it is queued under the lock,
     * announced with onInQueue, and submitted to the executor as an ActionRunnable7 carrying this
     * downloader and the task.
     */
    public final void addTask(DownloadTask task) {
        long taskId = task.id;
        if (!hasTask(taskId)) {

            DispatchHelper.appendAndReport(new StringBuilder("Add into queue task:"), task.url, LOG);


            synchronized (this.lock) {
                this.queuedTasks.add(task);
            }


            if (this.listener != null) {
                this.listener.onInQueue(task.id);
            }

            this.executor.execute(new ActionRunnable7(7, this, task));
        } else {
            LOG.info("Already in tasks, skip");
        }

    }
}
