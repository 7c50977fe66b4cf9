package media;

import app.lifecycle2.Logger2;

import java.util.Map;
import java.util.Timer;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps, for each page loaded in the browser, when it finished loading, until the page's media
 * detection reports back (found or failed) through recordUrl. WebMediaDetector fills loadTimes and
 * starts the timer, which runs a ScanTimerTask each second.
 */
public final class M3u8Utils {
    public static final Logger2 logger = new Logger2(M3u8Utils.class.getSimpleName());

    /** Page url to the time (System.currentTimeMillis) it finished loading. */
    public static final Map<String, Long> loadTimes = new ConcurrentHashMap<>();

    public static Timer timer;

    /** The page's detection has reported back: it no longer waits. */
    public static void recordUrl(String url) {
        Long loadTime = loadTimes.remove(url);
        logger.debug("recordUrl: " + url + ", loaded at: " + loadTime);
    }
}
