package app.download.tasks;

import android.content.Context;

import app.download3.TaskKey;
import app.hls.HlsSegment;
import app.lifecycle2.Logger2;
import app.log2.MainThreadRunner;
import app.download3.DownloadTask;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The videos that the browser detected on each page, before they are downloaded: one per
 * process. A detected video is probed and added on executor (com.adjust.sdk.i_2, kind 2), which
 * fills videosByReferrer (page url to the videos by their url), resultsByReferrer (the count per
 * page) and lastAddTimes, all guarded by videosByReferrer.
 */
public final class DownloadController {
    public static final Logger2 logger = new Logger2("VideoPreDownloadController");
    public static volatile DownloadController instance;

    public final Context context;
    public final ExecutorService executor = Executors.newFixedThreadPool(3);
    public final HashMap<String, Map<String, DownloadTask>> videosByReferrer = new HashMap<>();
    public final HashMap<String, TaskKey> resultsByReferrer = new HashMap<>();
    public final HashMap<String, Long> lastAddTimes = new HashMap<>();

    /** Posted before a detected video is probed and added. */
    public static final class AddVideoStartEvent {
    }

    /**
     * Posted after each add attempt, whether the video was added or not; the browser tab then
     * reloads its count of the page's videos.
     */
    public static final class VideoDetectedEvent {
    }

    public static final class VideoUrlUpdatedEvent {
    }

    public static final class DownloadStateUpdateEvent {
    }

    /** Posted after the detected videos of a page were dropped. */
    public static final class CacheChangedEvent {
    }

    public DownloadController(Context context) {
        this.context = context;
    }

    public static DownloadController getInstance() {
        return getInstance(MainThreadRunner.application);
    }

    public static DownloadController getInstance(Context context) {
        if (instance == null) {
            synchronized (DownloadController.class) {
                if (instance == null) {
                    instance = new DownloadController(context == null ? null : context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /** How many videos were detected on the page with this url. */
    public final int getTaskCount(String refererUrl) {
        synchronized (videosByReferrer) {
            Map<String, DownloadTask> videos = videosByReferrer.get(refererUrl);
            return videos == null ? 0 : videos.size();
        }
    }

    /**
     * The bytes per second of a stream, from the length of one segment over its duration; 0 when
     * the server tells no length or the request fails.
     */
    public static float estimateByteRate(HlsSegment segment, Map<String, String> headers) {
        if (segment == null || segment.url == null || segment.duration <= 0.0F) {
            return 0.0F;
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(segment.url).openConnection();
            connection.setRequestMethod("HEAD");
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            long length = connection.getResponseCode() / 100 == 2 ? connection.getContentLengthLong() : -1;
            return length > 0 ? length / segment.duration : 0.0F;
        } catch (Exception e) {
            logger.error(null, e);
            return 0.0F;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
