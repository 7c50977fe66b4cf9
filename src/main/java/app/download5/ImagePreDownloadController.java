/*
 * Keeps image pre-download entries in a two-level map, keyed first by media item title and then by
 * path, and tracks a not-downloaded counter per title. Its ImagePreDownloader's listener writes
 * wind direction and update time into entries that are already registered, so unknown items are
 * ignored. cancelDownload removes an entry, lowers the group's counter and posts a
 * NotDownloadedUpdate on the default EventBus. One instance per process comes from getInstance.
 */
package app.download5;

import android.content.Context;

import app.common.UserAgent;
import app.download3.ForecastRange;
import app.download3.ImagePreDownloader;
import app.download3.WeatherInfo;
import app.listener.DownloadListenerAdapter;
import app.lifecycle2.Logger2;
import app.stats.MediaItem2;

import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * Image pre-download controller singleton.
 */
public final class ImagePreDownloadController
{
    /**
     * Volatile so the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    public static volatile ImagePreDownloadController instance;
    public static final Logger2 logger;
    public static final int maxItemsPerSource;
    public static final int maxUrlEntries;
    /**
     * Outer key is the media item title and inner key its path. Concurrent maps let listener
     * callbacks and cancelDownload touch them from different threads.
     */
    public final ConcurrentHashMap<String, ConcurrentHashMap<String, WeatherInfo>> downloadsByUrl;
    public final ImagePreDownloader downloader;
    /**
     * cancelDownload publishes by the range's code, which publishCount looks up again here. If
     * that code differs from the title key, the posted count comes from the other entry, or is 0.
     */
    public final ConcurrentHashMap<String, ForecastRange> notDownloadedCounts;
    
    static {
        logger = new Logger2("ImagePreDownloadController");
        maxUrlEntries = 100;
        maxItemsPerSource = 100;
    }
    
    public ImagePreDownloadController(final Context context) {
        this.downloadsByUrl = new ConcurrentHashMap<String, ConcurrentHashMap<String, WeatherInfo>>();
        this.notDownloadedCounts = new ConcurrentHashMap<String, ForecastRange>();
        // Keeps the downloader on the application context rather than whatever context the caller
        // passed.
        this.downloader = new ImagePreDownloader(context.getApplicationContext());
        this.downloader.listener = new DownloadListenerAdapter() {
            // Only items registered under both title and path are updated. A null direction or an
            // update time of zero or less leaves the stored value as it was.
            public final void onDownloadInfo(final MediaItem2 mediaItem2, final long updateTime, final String windDirection) {
                final ConcurrentHashMap<String, WeatherInfo> list = ImagePreDownloadController.this.downloadsByUrl.get(mediaItem2.title);
                if (list == null) {
                    return;
                }
                final WeatherInfo weatherInfo = list.get(mediaItem2.path);
                if (weatherInfo == null) {
                    return;
                }
                if (windDirection != null) {
                    weatherInfo.windDirection = windDirection;
                }
                if (updateTime > 0L) {
                    weatherInfo.updateTime = updateTime;
                }
            }
            
            public final void onDownloadStart(final MediaItem2 mediaItem2) {
                // Logging happens only while the UserAgent flag is on.
                if (UserAgent.userAgentEnabled) {
                    final Logger2 log = ImagePreDownloadController.logger;
                    final StringBuilder sb = new StringBuilder("onDownloadStart, url: ");
                    sb.append(mediaItem2.path);
                    log.debug(sb.toString());
                }
                final String title = mediaItem2.title;
                final String path = mediaItem2.path;
                ImagePreDownloadController.this.findDownload(title, path);
            }
        };
    }
    
    /**
     * The early return means the counter drops only when an entry was actually removed. Example:
     * with a count of 3, cancelling a registered item gives 2 and posts it; cancelling the same
     * item again does nothing.
     */
    public static void cancelDownload(final ImagePreDownloadController imagePreDownloadController, final MediaItem2 mediaItem2) {
        final ConcurrentHashMap<String, WeatherInfo> list = imagePreDownloadController.downloadsByUrl.get(mediaItem2.title);
        if (list == null || list.remove(mediaItem2.path) == null) {
            return;
        }
        final ForecastRange forecastRange = imagePreDownloadController.notDownloadedCounts.get(mediaItem2.title);
        if (forecastRange != null) {
            --forecastRange.maxValue;
            imagePreDownloadController.publishCount(forecastRange.code);
            final Logger2 log = ImagePreDownloadController.logger;
            final StringBuilder sb = new StringBuilder("cancelDownload, notDownloadedCount--, notDownloadedCount = ");
            sb.append(forecastRange.maxValue);
            log.debug(sb.toString());
        }
    }
    
    /**
     * Returns null when either key is null or the title has no group. The null check also matters
     * because ConcurrentHashMap.get throws on a null key.
     */
    public final WeatherInfo findDownload(final String key, final String key2) {
        if (key != null && key2 != null) {
            final ConcurrentHashMap<String, WeatherInfo> list = this.downloadsByUrl.get(key);
            if (list == null) {
                return null;
            }
            return list.get(key2);
        }
        else {
            return null;
        }
    }
    
    /**
     * Only the first caller's context is used, through its application context. Contexts passed on
     * later calls are ignored.
     */
    public static ImagePreDownloadController getInstance(final Context context) {
        if (ImagePreDownloadController.instance == null) {
            synchronized (ImagePreDownloadController.class) {
                if (ImagePreDownloadController.instance == null) {
                    ImagePreDownloadController.instance = new ImagePreDownloadController(context.getApplicationContext());
                }
            }
        }
        return ImagePreDownloadController.instance;
    }
    
    /**
     * When the key has no entry, a count of 0 is posted, so subscribers still get an update.
     */
    public final void publishCount(final String s) {
        final ForecastRange forecastRange = this.notDownloadedCounts.get(s);
        EventBus.getDefault().post(new NotDownloadedUpdate(s, (forecastRange == null) ? 0 : forecastRange.maxValue));
    }
    
    /**
     * Immutable pair of a group key and a url.
     */
    public static final class DownloadKey
    {
        public final String groupKey;
        public final String url;
        
        public DownloadKey(final String groupKey, final String url) {
            this.groupKey = groupKey;
            this.url = url;
        }
    }
    
    /**
     * Event posted by publishCount that carries a group key and its current not-downloaded count.
     */
    public static final class NotDownloadedUpdate
    {
        public final String groupKey;
        public final int count;
        
        public NotDownloadedUpdate(final String groupKey, final int count) {
            this.groupKey = groupKey;
            this.count = count;
        }
    }
    
    public static final class Marker {}
}
