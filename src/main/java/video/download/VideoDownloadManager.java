package video.download;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.CookieManager;

import app.callback.DebugFlags;
import app.common.UserAgent;
import app.download.DownloadException;
import app.download.InfoFailureHandler;
import app.download.TaskCallback;
import app.file2.UrlUtils;
import app.hls.HlsPatterns;
import app.hls.HlsSegment;
import app.log2.BackgroundExecutor;
import app.log2.MainThreadRunner;
import app.network.SpeedCalculator;
import task.VideoTaskItem;
import videodownload.store.VideoDownloadDatabaseHelper;
import videodownload.store.VideoDownloadStore;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Downloads video urls (a plain file, or an HLS playlist and its segments) into a cache folder
 * per url, and reports to {@link #listener}. Tasks are keyed by url in {@link #taskMap}; state
 * changes go through {@link #handler} on its own thread, and each item is saved in the
 * video_download_info table.
 *
 * <p>Task states: 1 prepare, 2 start, 3 downloading, 5 success, 6 error, 7 paused. Handler
 * messages: 4 progress, 6 success, 7 error. Fields of VideoTaskItem as this downloader uses them:
 * mimeType holds the task's cache folder and headers the url's hash (the file names in it),
 * autoStart marks a paused task, retryCount holds the error code.
 */
public final class VideoDownloadManager {

    /**
     * Volatile, so a new instance written here is seen by other threads.
     */
    public static volatile VideoDownloadManager instance;

    static final String TAG = "VideoDownloadManager";
    public static final Pattern BANDWIDTH = Pattern.compile("BANDWIDTH=(\\d+)");

    /** Items known to the downloader, by url. */
    public final ConcurrentHashMap<String, VideoTaskItem> taskMap = new ConcurrentHashMap<>();
    /** Set by the app's download task manager; told of finished downloads. */
    public volatile DebugFlags listener;
    public final RequestHandler handler;
    /** The video_download_info table. */
    public final VideoDownloadStore store;
    /** One thread for the table's writes, so that they happen in the order they are asked for. */
    public final ExecutorService worker = Executors.newSingleThreadExecutor();
    /** The folder that holds one sub folder per url. */
    final File cacheRoot;

    public static VideoDownloadManager getInstance() {
        if (instance == null) {
            synchronized (VideoDownloadManager.class) {
                if (instance == null) {
                    instance = new VideoDownloadManager(MainThreadRunner.application);
                }
            }
        }
        return instance;
    }

    private VideoDownloadManager(Context context) {
        HandlerThread thread = new HandlerThread(TAG);
        thread.start();
        handler = new RequestHandler(this, thread.getLooper());
        store = new VideoDownloadStore();
        store.helper = new VideoDownloadDatabaseHelper(context, "video_download_info.db", null, 4);
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        cacheRoot = new File(dir, "VideoDownload");
    }

    /**
     * Registers the item under its url and downloads it on a worker thread: the url is probed
     * first (then each extra url of the same media, in order), and the first one that answers is
     * fetched as an HLS playlist or as a plain file. A failure of all of them is reported through
     * InfoFailureHandler.
     */
    public void startDownload(final VideoTaskItem item, final Map headers, final List extraUrls) {
        if (item == null || TextUtils.isEmpty(item.url)) {
            return;
        }
        item.headers = hashOf(item.url);
        item.mimeType = new File(cacheRoot, item.headers).getAbsolutePath();
        item.autoStart = false;
        item.state = 1;
        item.lastUpdated = System.currentTimeMillis();
        taskMap.put(item.url, item);
        save(item);
        BackgroundExecutor.networkPool.execute(new Runnable() {
            @Override
            public void run() {
                download(item, headers, extraUrls);
            }
        });
    }

    /**
     * Marks the item paused (state 7); its running download stops at the next read. The item
     * stays in taskMap.
     */
    public void pauseTask(VideoTaskItem item) {
        if (item == null) {
            return;
        }
        Log.i(TAG, "pauseTask " + item.url);
        item.autoStart = true;
        if (item.state != 5 && item.state != 6) {
            item.state = 7;
        }
        save(item);
    }

    /**
     * Forgets the url: its task is stopped and dropped from taskMap, and its row removed. With
     * deleteFiles the downloaded parts in its cache folder go too, so the next start begins from
     * zero; without, a new start resumes from what is on disk.
     */
    public void resetTask(final String url, final boolean deleteFiles) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        VideoTaskItem item = taskMap.remove(url);
        if (item != null) {
            item.autoStart = true;
            item.reset();
        }
        final File dir = new File(cacheRoot, hashOf(url));
        worker.execute(new Runnable() {
            @Override
            public void run() {
                SQLiteDatabase db = ((VideoDownloadDatabaseHelper) store.helper).getWritableDatabase();
                if (db != null) {
                    db.delete("video_download_info", "video_url = ?", new String[]{url});
                }
                if (deleteFiles) {
                    deleteDir(dir);
                }
            }
        });
    }

    /** Writes the item's row (insert the first time, update after) off the calling thread. */
    void save(final VideoTaskItem item) {
        worker.execute(new Runnable() {
            @Override
            public void run() {
                synchronized (store) {
                    store.updateVideoDownloadInfo(item);
                }
            }
        });
    }

    static String hashOf(String url) {
        try {
            return UrlUtils.sha1(url);
        } catch (Exception e) {
            return Integer.toHexString(url.hashCode());
        }
    }

    static void deleteDir(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDir(child);
            }
        }
        file.delete();
    }

    /** Runs on a worker thread: probes the sources, then fetches the first that answers. */
    void download(VideoTaskItem item, Map headers, List extraUrls) {
        InfoFailureHandler failure = new InfoFailureHandler(this, headers, item);
        TaskCallback callback = new TaskCallback(this, item);
        File dir = new File(item.mimeType);
        dir.mkdirs();
        File videoFile = new File(dir, item.headers + ".video");
        long localLength = videoFile.length();

        ArrayList<String> sources = new ArrayList<>();
        sources.add(item.url);
        if (extraUrls != null) {
            for (Object extra : extraUrls) {
                if (extra != null && !TextUtils.isEmpty(extra.toString())) {
                    sources.add(extra.toString());
                }
            }
        }
        HttpURLConnection conn = null;
        String source = null;
        Exception lastError = null;
        for (String candidate : sources) {
            if (item.autoStart) {
                return;
            }
            try {
                conn = open(candidate, headers, localLength);
                int code = conn.getResponseCode();
                // 416: the local file already holds every byte the server has.
                if (code == 416 && localLength > 0) {
                    conn.disconnect();
                    item.type = 0;
                    callback.onTaskFinished(localLength);
                    return;
                }
                if (code >= 400) {
                    throw new DownloadException("HTTP " + code + " for " + candidate);
                }
                source = candidate;
                break;
            } catch (Exception e) {
                Log.w(TAG, "probe failed, url=" + candidate + ", exception=" + e);
                lastError = e;
                if (conn != null) {
                    conn.disconnect();
                    conn = null;
                }
            }
        }
        if (source == null) {
            failure.onInfoFailed(lastError != null ? lastError : new DownloadException("No url to download"));
            return;
        }
        try {
            String finalUrl = conn.getURL().toString();
            String contentType = conn.getContentType();
            boolean hls = (contentType != null && contentType.toLowerCase().contains("mpegurl"))
                    || finalUrl.toLowerCase().split("\\?")[0].endsWith(".m3u8");
            item.type = hls ? 1 : 0;
            item.state = 2;
            if (hls) {
                downloadHls(item, callback, conn, finalUrl, headers, dir);
            } else {
                downloadFile(item, callback, conn, videoFile, localLength);
            }
        } catch (Exception e) {
            Log.w(TAG, "download failed, url=" + item.url + ", exception=" + e);
            // A failed download is reported the same way as a failed probe: error code, state 6,
            // message 7.
            if (!item.autoStart) {
                failure.onInfoFailed(e);
            }
        } finally {
            conn.disconnect();
        }
    }

    static HttpURLConnection open(String url, Map headers, long from) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(15000);
        conn.setInstanceFollowRedirects(true);
        conn.setRequestProperty("user-agent", UserAgent.getUserAgent());
        String cookie = CookieManager.getInstance().getCookie(url);
        if (cookie != null) {
            conn.setRequestProperty("cookie", cookie);
        }
        if (headers != null) {
            for (Object entry : headers.entrySet()) {
                Map.Entry header = (Map.Entry) entry;
                if (header.getKey() != null && header.getValue() != null) {
                    conn.setRequestProperty(header.getKey().toString(), header.getValue().toString());
                }
            }
        }
        if (from > 0) {
            conn.setRequestProperty("Range", "bytes=" + from + "-");
        }
        return conn;
    }

    /** Copies the body into videoFile, appending when the server answered the range request. */
    static void downloadFile(VideoTaskItem item, TaskCallback callback, HttpURLConnection conn, File videoFile,
                             long localLength) throws IOException, DownloadException {
        boolean append = localLength > 0 && conn.getResponseCode() == 206;
        long current = append ? localLength : 0;
        long length = conn.getContentLength();
        long total = length > 0 ? current + length : -1;
        SpeedCalculator speed = new SpeedCalculator();
        InputStream input = conn.getInputStream();
        FileOutputStream output = new FileOutputStream(videoFile, append);
        try {
            byte[] buffer = new byte[8192];
            long lastReport = 0;
            int read;
            while ((read = input.read(buffer)) != -1) {
                if (item.autoStart) {
                    return;
                }
                output.write(buffer, 0, read);
                current += read;
                long now = System.currentTimeMillis();
                if (now - lastReport >= 500) {
                    lastReport = now;
                    float percent = total > 0 ? current * 100f / total : 0f;
                    callback.onTaskDownloading(percent, current, total, speed.computeSpeed(now, current));
                }
            }
        } finally {
            output.close();
            input.close();
        }
        if (total > 0 && current < total) {
            throw new DownloadException("Stream ended at " + current + " of " + total);
        }
        callback.onTaskFinished(current);
    }

    /**
     * Reads the playlist (following a master playlist to its variant of highest bandwidth),
     * fetches every segment not yet on disk as n.ts, and writes hash_local.m3u8 pointing at the
     * local segments.
     */
    static void downloadHls(VideoTaskItem item, TaskCallback callback, HttpURLConnection conn, String playlistUrl,
                            Map headers, File dir) throws IOException, DownloadException {
        List<String> lines = readLines(conn.getInputStream());
        String variant = null;
        long bestBandwidth = -1;
        for (int i = 0; i < lines.size(); i++) {
            String line = lines.get(i);
            if (line.startsWith("#EXT-X-STREAM-INF") && i + 1 < lines.size()) {
                Matcher matcher = BANDWIDTH.matcher(line);
                long bandwidth = matcher.find() ? Long.parseLong(matcher.group(1)) : 0;
                if (bandwidth > bestBandwidth) {
                    bestBandwidth = bandwidth;
                    variant = lines.get(i + 1).trim();
                }
            }
        }
        if (variant != null) {
            playlistUrl = new URL(new URL(playlistUrl), variant).toString();
            HttpURLConnection variantConn = open(playlistUrl, headers, 0);
            try {
                if (variantConn.getResponseCode() >= 400) {
                    throw new DownloadException("HTTP " + variantConn.getResponseCode() + " for " + playlistUrl);
                }
                lines = readLines(variantConn.getInputStream());
            } finally {
                variantConn.disconnect();
            }
        }

        ArrayList<HlsSegment> segments = new ArrayList<>();
        float duration = 0;
        for (String line : lines) {
            Matcher matcher = HlsPatterns.extInf.matcher(line);
            if (matcher.find()) {
                duration = Float.parseFloat(matcher.group(1));
            } else if (!line.isEmpty() && !line.startsWith("#")) {
                HlsSegment segment = new HlsSegment(new URL(new URL(playlistUrl), line).toString());
                segment.duration = duration;
                segment.sequence = segments.size();
                segments.add(segment);
            }
        }
        if (segments.isEmpty()) {
            throw new DownloadException("No segment in playlist " + playlistUrl);
        }

        SpeedCalculator speed = new SpeedCalculator();
        long current = 0;
        int done = 0;
        for (HlsSegment segment : segments) {
            if (item.autoStart) {
                return;
            }
            File file = new File(dir, segment.sequence + ".ts");
            if (file.length() == 0) {
                File part = new File(dir, segment.sequence + ".ts.part");
                HttpURLConnection segmentConn = open(segment.url, headers, 0);
                try {
                    if (segmentConn.getResponseCode() >= 400) {
                        throw new DownloadException("HTTP " + segmentConn.getResponseCode() + " for " + segment.url);
                    }
                    InputStream input = segmentConn.getInputStream();
                    FileOutputStream output = new FileOutputStream(part);
                    try {
                        byte[] buffer = new byte[8192];
                        int read;
                        while ((read = input.read(buffer)) != -1) {
                            if (item.autoStart) {
                                return;
                            }
                            output.write(buffer, 0, read);
                        }
                    } finally {
                        output.close();
                        input.close();
                    }
                } finally {
                    segmentConn.disconnect();
                }
                if (!part.renameTo(file)) {
                    throw new IOException("Cannot rename " + part);
                }
            }
            current += file.length();
            done++;
            callback.onTaskDownloadingHls(done * 100f / segments.size(), current, done, segments.size(),
                    speed.computeSpeed(System.currentTimeMillis(), current));
        }

        // The local playlist keeps every tag line; a key or map URI is made absolute and each
        // segment line points at its file.
        FileWriter writer = new FileWriter(new File(dir, item.headers + "_local.m3u8"));
        try {
            int index = 0;
            for (String line : lines) {
                if (line.startsWith("#EXT-X-KEY") || line.startsWith("#EXT-X-MAP")) {
                    Matcher matcher = HlsPatterns.uri.matcher(line);
                    if (matcher.find()) {
                        String keyUrl = new URL(new URL(playlistUrl), matcher.group(1)).toString();
                        line = line.substring(0, matcher.start(1)) + keyUrl + line.substring(matcher.end(1));
                    }
                } else if (!line.isEmpty() && !line.startsWith("#")) {
                    line = new File(dir, index + ".ts").getAbsolutePath();
                    index++;
                }
                writer.write(line);
                writer.write("\n");
            }
        } finally {
            writer.close();
        }
        callback.onTaskFinished(current);
    }

    static List<String> readLines(InputStream input) throws IOException {
        ArrayList<String> lines = new ArrayList<>();
        BufferedReader reader = new BufferedReader(new InputStreamReader(input, "UTF-8"));
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                lines.add(line.trim());
            }
        } finally {
            reader.close();
        }
        return lines;
    }

    /**
     * The downloader's handler thread: applies the state messages that the task callbacks post
     * (4 progress, 6 success, 7 error), saves the item, and tells the listener of a success.
     */
    public static final class RequestHandler extends Handler {

        public final VideoDownloadManager manager;

        public RequestHandler(VideoDownloadManager manager, Looper looper) {
            super(looper);
            this.manager = manager;
        }

        @Override
        public void handleMessage(Message msg) {
            VideoTaskItem item = (VideoTaskItem) msg.obj;
            switch (msg.what) {
                case 4: {
                    // Progress rows are written at most once a second.
                    long now = System.currentTimeMillis();
                    if (now - item.lastUpdated >= 1000) {
                        item.lastUpdated = now;
                        manager.save(item);
                    }
                    return;
                }
                case 6: {
                    Log.i(TAG, "onDownloadSuccess " + item);
                    item.lastUpdated = System.currentTimeMillis();
                    manager.save(item);
                    DebugFlags listener = manager.listener;
                    if (listener != null) {
                        listener.onDownloadSuccess(item);
                    }
                    return;
                }
                case 7: {
                    Log.w(TAG, "onDownloadError " + item + ", errorCode=" + item.retryCount);
                    item.lastUpdated = System.currentTimeMillis();
                    manager.save(item);
                    return;
                }
                default:
                    super.handleMessage(msg);
            }
        }
    }
}
