/*
 * Detects downloadable media on pages shown in a foreground WebView and a hidden background
 * WebView, and relays what the page scripts report back to a listener. initialize wires up both
 * views, registers three JavaScript bridges on each, and may start a refresh of the cached script
 * configuration. onUrlLoading resets per-page state and switches the user agent per host, while
 * onUrlLoaded schedules per-load work. Candidate stream URLs reach detectM3u8Url, which matches
 * them against host patterns or hands them to a content-type check; onM3u8Detected then injects
 * each URL at once or queues it until its view is marked ready. The pending lists double as locks
 * for the ready flags, and detectedUrls suppresses duplicates for the current page.
 */
package app.tasks5;

import app.dispatch4.TaskRunnable;
import app.dispatch4.ActionRunnable6;
import app.dispatch4.DispatchRunnable10;
import app.dispatch4.TaskRunnable8;
import app.dispatch4.DispatchRunnable12;

import app.dispatch.DispatchRunnable;

import app.dispatch3.TaskRunner;

import app.ads.ValueBundle;

import app.compat.LinkOpener;

import app.remoteconfig.ConfigArray;
import app.remoteconfig.ConfigObject;
import app.remoteconfig.RemoteConfigManager2;

import dispatch.DelegatingRunnable;

import app.log2.BackgroundExecutor;
import app.lifecycle2.Logger2;
import app.log2.MainThreadRunner;

import analytics.Analytics;

import app.file2.UrlUtils;

import app.mediainfo.VideoEntry;
import app.mediainfo.ImageListResult;
import media.M3u8Utils;
import media.ScanTimerTask;
import app.mediainfo.UrlPattern;
import app.mediainfo.DismissResult;
import app.detect.ConfigHolder;

import app.jsonutil.JsonMapUtil;

import app.bgload.BgLoadRequest;

import com.example.mediadetect.BgDetectWebView;
import com.ironsource.H_2;
import com.ironsource.J_2;
import com.ironsource.P_2;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class WebMediaDetector {
    /**
     * Static so the static injectM3u8Urls and all three bridge classes share one tag.
     */
    public static final Logger2 logger = new Logger2(WebMediaDetector.class.getSimpleName());
    /**
     * Serializes page loads into the background view: at most one request is current and the rest
     * wait in its queue.
     */
    public final BgWebViewLoader bgLoader = new BgWebViewLoader();
    public Context context;
    public AssetReader dataStore;
    public ExecutorService fetchExecutor;
    public ExecutorService bgExecutor;
    public BgDetectWebView bgWebView;
    public MediaDetectCallback listener;
    public PatternConfigParser configParser;
    /**
     * Built lazily on the first onUrlLoading that yields a host, from the remote list
     * "forceIOSModeHostList"; once set it is never rebuilt for this instance.
     */
    public HashSet forceIosHosts;
    /**
     * Maps a host or registrable domain to a List of UrlPattern, parsed lazily from the
     * "global_config" preference; while parsing yields nothing it stays null and the preference is
     * read again on the next call.
     */
    public HashMap hostPatterns;
    /**
     * URLs already passed to onM3u8Detected; cleared only when the main view navigates, so it is
     * shared by both views.
     */
    public final HashSet detectedUrls = new HashSet();
    /**
     * Copied from isMobile in initialize; it only selects the webViewType numbers given to the
     * bridges.
     */
    public boolean useBgMode = false;
    /**
     * Read and reset under the pendingUrls lock; false again after every main-view navigation.
     */
    public boolean webViewReady = false;
    /**
     * Read and reset under the pendingBgUrls lock; reset on every onUrlLoading, whichever view
     * navigates.
     */
    public boolean bgWebViewReady = false;
    public WebView webView;
    /**
     * m3u8 URLs found before the main view became ready, waiting to be injected.
     */
    public final CopyOnWriteArrayList<String> pendingUrls = new CopyOnWriteArrayList();
    public final CopyOnWriteArrayList<String> pendingBgUrls = new CopyOnWriteArrayList();
    /**
     * StringBuffer because bridge methods append from the JavaScript bridge thread; content is
     * added only when debug is on and replaced on each main-view navigation.
     */
    public StringBuffer debugLog = new StringBuffer();

    /**
     * Plain text replacement, so "console.log(x)" becomes "ThMediaJs.log(x)" and lands in
     * MediaJsBridge.log, which is registered under that name; occurrences inside string literals
     * are rewritten too.
     */
    public static String rewriteConsoleLog(String js) {
        String result = js.replace("console.log", "ThMediaJs.log");
        ConfigHolder appConfig = ConfigHolder.getInstance();
        if (appConfig.settings.debug) {
            logger.info("js: " + result);
        }
        return result;
    }

    /**
     * Page scripts must use these three fixed names; webViewType only flows into each bridge's log
     * tag and, for MediaJsBridge, into getWebViewType. Called once per view from initialize.
     */
    public final void addJsInterfaces(WebView webView, int webViewType) {
        webView.addJavascriptInterface(new MediaJsBridge(webView, webViewType), "ThMediaJs");
        webView.addJavascriptInterface((new VideoDownloadJsBridge(webView, webViewType)), "ThVideoDownloadJs");
        webView.addJavascriptInterface((new ImageDownloadJsBridge(webViewType)), "ThImageDownloadJs");
    }

    /**
     * Returns before initialize has set context. For the main view it drops pending and detected
     * URLs, readiness and queued background loads; the background pending list is cleared for
     * either view.
     */
    public final void onUrlLoading(WebView wv, String url) {
        if (context == null) return;
        logger.info("onUrlLoading: " + url);
        if (webView == wv) {
            synchronized (pendingUrls) {
                pendingUrls.clear();
                detectedUrls.clear();
                webViewReady = false;
            }
            // Only queued requests are dropped; a background load already in progress keeps its
            // currentRequest.
            bgLoader.pendingRequests.clear();
            ConfigHolder appConfig = ConfigHolder.getInstance();
            if (appConfig.settings.debug) {
                debugLog = new StringBuffer();
                debugLog.append("referer url: ").append(url);
            }
        }
        synchronized (pendingBgUrls) {
            pendingBgUrls.clear();
            bgWebViewReady = false;
        }
        String host = UrlUtils.extractHost(url);
        // Without a host the user agent is left unchanged.
        if (host != null) {
            if (forceIosHosts == null) {
                HashSet set = new HashSet();
                RemoteConfigManager2 manager = RemoteConfigManager2.getInstance();
                ConfigObject config = manager.getObject(manager.getValue("app_ForceIOSModeHostList"));
                if (config != null) {
                    ConfigArray array = config.getArray("forceIOSModeHostList");
                    if (array != null) {
                        for (int i = 0; i < array.array.length(); i++) {
                            String hostItem = array.getString(i);
                            if (!TextUtils.isEmpty(hostItem)) {
                                set.add(hostItem);
                            }
                        }
                    }
                }
                forceIosHosts = set;
            }
            // Switch between the iOS user agent and the default one, reloading when it changes
            boolean shouldForceIos = forceIosHosts.contains(host);
            // Exact string equality, so any other user agent, including a slightly different
            // mobile one, counts as not forced.
            boolean isCurrentlyIos = wv.getSettings().getUserAgentString()
                    .equals("Mozilla/5.0 (iPhone; CPU iPhone OS 13_2_3 like Mac OS X) AppleWebKit/605.1.15 (KHTML, like Gecko) Version/13.0.3 Mobile/15E148 Safari/604.1");
            if (shouldForceIos != isCurrentlyIos) {
                if (shouldForceIos) {
                    wv.getSettings().setUserAgentString("Mozilla/5.0 (iPhone; CPU iPhone OS 13_2_3 like Mac OS X) AppleWebKit/605.1.15 (KHTML, like Gecko) Version/13.0.3 Mobile/15E148 Safari/604.1");
                } else {
                    // The stock user agent is read from a throwaway WebView with the "; wv" token
                    // removed, e.g. "...; wv) AppleWebKit" becomes "...) AppleWebKit", and the
                    // temporary view is destroyed straight away.
                    WebView defaultView = new WebView(context);
                    wv.getSettings().setUserAgentString(defaultView.getSettings().getUserAgentString().replace("; wv", ""));
                    defaultView.destroy();
                }
                // Reloading only when the mode changes avoids reload loops: the reload navigates
                // again, the check now agrees, and nothing further happens.
                wv.reload();
            }
        }
    }

    /**
     * Needs initialize to have run and both arguments non-null; anything else returns silently.
     */
    public final void onUrlLoaded(WebView wv, String url) {
        if (context == null) return;
        logger.info("onUrlLoaded: " + url);
        if (wv == null) return;
        if (url == null) return;

        // Queued for every loaded page, on both views, before the view-specific handling below.
        BackgroundExecutor.commonPool.execute(new TaskRunnable(this, url, wv, 17));

        if (wv == bgWebView) {
            BgWebViewLoader loader = bgLoader;
            logger.info("BgWebView. Bg webview loaded");
            // Releases whatever waits on the background load; the latch is null when no load is
            // pending.
            CountDownLatch latch = loader.loadLatch;
            if (latch != null) latch.countDown();
        } else {
            // Foreground loads record their load time by URL; the scan timer is created once with
            // zero delay and a 1000 ms period, and is not cancelled here.
            M3u8Utils.loadTimes.put(url, System.currentTimeMillis());
            if (M3u8Utils.timer == null) {
                M3u8Utils.timer = new Timer();
                M3u8Utils.timer.schedule(new ScanTimerTask(), 0L, 1000L);
            }
        }

        // The bundled guide page gets a fixed VideoEntry with one 480p mp4 item, handed straight
        // to the listener without any page script.
        if (url.equalsIgnoreCase("file:///android_asset/guide/index.html")) {
            VideoEntry event = new VideoEntry();
            event.pageUrl = "file:///android_asset/guide/index.html";
            event.title = "How to download by One Browser";
            event.thumbnailUrl = "file:///android_asset/guide/assets/poster.jpg";
            event.duration = "01:00";
            VideoEntry.VideoItem entry = new VideoEntry.VideoItem();
            entry.url = "file:///android_asset/guide/assets/guide.mov";
            entry.m3u8 = false;
            entry.format = "mp4";
            entry.quality = 480;
            event.videoItems = new ArrayList();
            event.videoItems.add(entry);
            if (!TextUtils.isEmpty(event.pageUrl)) {
                M3u8Utils.recordUrl(event.pageUrl);
            }
            logger.info("Sample asset url recorded.");
            if (listener != null) {
                listener.onVideoFetched(event);
            }
        }
    }

    /**
     * Must run before any other method, since the others return early while context is null.
     * isMobile sets both the background view's user agent flag and useBgMode.
     */
    public final void initialize(
        Context context, WebView webView, boolean isMobile, MediaDetectCallback listener) {
        this.context = context;
        this.listener = listener;
        this.webView = webView;
        bgWebView = new BgDetectWebView(context);
        bgWebView.useMobileUserAgent = isMobile;
        dataStore = new AssetReader(context.getApplicationContext());
        configParser = new PatternConfigParser();
        useBgMode = isMobile;

        // Three threads for content-type probes from detectM3u8Url and two for requestUrlInClient.
        fetchExecutor = Executors.newFixedThreadPool(3);
        bgExecutor = Executors.newFixedThreadPool(2);
        bgWebView.setDetectListener(this);

        // Background mode gives the main view type 2 and the background view 5; otherwise 1 and 3.
        int mainType, bgType;
        if (useBgMode) {
            mainType = 2;
            bgType = 5;
        } else {
            mainType = 1;
            bgType = 3;
        }
        addJsInterfaces(this.webView, mainType);
        addJsInterfaces(bgWebView, bgType);

        RemoteConfigManager2 manager = RemoteConfigManager2.getInstance();
        // Compared against a millisecond difference below, so it is in milliseconds; 0 disables
        // the cache shortcut.
        long configInterval = manager.getLong(manager.getValue("app_JsConfigRequestIntervalLimit"), 0L);

        SharedPreferences prefs = MainThreadRunner.application.getSharedPreferences("detect_modules", Context.MODE_PRIVATE);
        String commonJs = prefs != null ? prefs.getString("common_js", null) : null;
        SharedPreferences forcePrefs = MainThreadRunner.application.getSharedPreferences("detect_modules", Context.MODE_PRIVATE);
        // The refresh is skipped only when no force flag is set, the interval is positive, cached
        // common JS exists and the last request is recent. Example: interval 3600000, last request
        // 1000 s ago, elapsed 1000000 is below the interval, so the cache is kept.
        if ((forcePrefs == null || !forcePrefs.getBoolean("force_request_js", false))
            && configInterval > 0L
            && !TextUtils.isEmpty(commonJs)) {
            SharedPreferences timePrefs = MainThreadRunner.application.getSharedPreferences("detect_modules", Context.MODE_PRIVATE);
            long requestTime = timePrefs == null ? 0L : timePrefs.getLong("common_js_request_time", 0L);
            if (requestTime > 0L) {
                long elapsed = System.currentTimeMillis() - requestTime;
                // A non-positive elapsed value, as after the clock moves backwards, falls through
                // to a refresh.
                if (elapsed > 0L && elapsed < configInterval) {
                    logger.info("In the request interval limit. Return the cache common JS");
                    return;
                }
            }
        }
        // Reached whenever the cache shortcut does not apply.
        BackgroundExecutor.networkPool.execute(new TaskRunner(this, 29));
    }

    /**
     * URLs containing "m3u8" in any case go straight to onM3u8Detected; the rest must match a
     * configured pattern or are probed by content type.
     */
    public final void detectM3u8Url(WebView webView, String url) {
        if (context == null) return;

        if (TextUtils.isEmpty(url)) return;

        boolean urlMatches = false;

        if (url == null || !url.toLowerCase().contains("m3u8")) {
            String pageUrl = webView.getUrl();

            Map patterns;

            if (hostPatterns == null) {
                SharedPreferences app2 =
                    MainThreadRunner.application.getSharedPreferences("detect_modules", Context.MODE_PRIVATE);
                String configStr =
                    app2 == null ? null : app2.getString("global_config", null);
                if (TextUtils.isEmpty(configStr))
                    patterns = null;
                else {
                    logger.info("Global config:" + configStr);
                    new PatternConfigParser();
                    ValueBundle parsed = PatternConfigParser.parse(configStr);
                    if (parsed != null) hostPatterns = (HashMap) parsed.fourth;

                    patterns = hostPatterns;
                }
            } else {
                patterns = hostPatterns;
            }

            if (patterns != null) {
                // Registrable domain: the last two labels of the host
                String topPrivateDomain;
                Matcher matcher;
                if (pageUrl != null
                        && (matcher = Pattern.compile("^https?://(?:[^./:?#]+\\.)*([^./:?#]+\\.[^./:?#]+)(?:[/:?#].*|$)")
                        .matcher(pageUrl)).matches()) {
                    topPrivateDomain = matcher.group(1);
                } else {
                    topPrivateDomain = null;
                }

                if (topPrivateDomain != null) {
                    // The full host is tried before the registrable domain, so host-specific
                    // patterns win.
                    String[] domains = {UrlUtils.getHost(pageUrl), topPrivateDomain};

                    // The first pattern whose referrer regex matches the whole page URL and whose
                    // m3u8 regex matches the whole candidate ends both loops.
                    search:
                    for (int i = 0; i < 2; i++) {
                        List list = (List) patterns.get(domains[i]);
                        if (list != null) {
                            for (UrlPattern urlPattern : (List<UrlPattern>) list) {
                                try {
                                    Pattern p1 = Pattern.compile(urlPattern.referrerUrlRegexp);
                                    if (!p1.matcher(pageUrl).matches()) continue;
                                    Pattern p = Pattern.compile(urlPattern.m3u8UrlRegexp);
                                    if (!p.matcher(url).matches()) continue;
                                    logger.info("Fine m3u8 pattern");
                                    urlMatches = true;
                                    break search;

                                } catch (PatternSyntaxException e) {
                                    logger.error(null, e);
                                }
                            }
                        }
                    }
                }
            }
            if (!urlMatches) {
                logger.info("detectM3u8UrlByContentType, url: " + url);

                if (url.contains("img.") || url.contains("thumb")) {
                    logger.info("url contains img or thumb, exclude. url: " + url);
                    return;
                }
                final String userAgent = webView.getSettings().getUserAgentString();
                // The referer sent with the probe is the page origin plus a trailing slash.
                final String referer = UrlUtils.getOrigin(webView.getUrl()) + "/";

                String staticResourcePattern =
                    "^.*\\.(css|js|json|png|jpg|jpeg|gif|webp|ico|svg|woff|woff2|ttf|otf).*$";

                // The extension may appear anywhere because ".*" follows it: "/a.json?x=1" and
                // even "/a.jsp" are skipped. Probed or not, the URL does not reach onM3u8Detected
                // from here.
                if (!Pattern.compile(staticResourcePattern).matcher(url).matches()) {
                    fetchExecutor.execute(new UrlContentTypeLoader(this, webView, url, userAgent, referer));
                }
                return;
            }
        }

        // Reached when the URL contains "m3u8" or matched a configured pattern.
        onM3u8Detected(webView, url);
    }

    public final void onM3u8Detected(WebView wv, String m3u8Url) {
        // Each URL is handled once per main-view page, whichever view reports it.
        if (detectedUrls.contains(m3u8Url)) return;

        detectedUrls.add(m3u8Url);
        logger.info("onM3U8Detected: " + m3u8Url);
        // The ready flag is read under the same lock that onUrlLoading uses to reset it, so a URL
        // is either injected or queued for the view's current page.
        if (wv == bgWebView) {
            synchronized (pendingBgUrls) {
                if (bgWebViewReady)
                    injectM3u8Urls(wv, Collections.singletonList(m3u8Url));
                else
                    pendingBgUrls.add(m3u8Url);
            }
        } else {
            synchronized (pendingUrls) {
                if (webViewReady)
                    injectM3u8Urls(wv, Collections.singletonList(m3u8Url));
                else
                    pendingUrls.add(m3u8Url);
            }
        }
    }

    /**
     * Static and independent of instance state. An empty list or null view returns without
     * posting; otherwise the URLs become a JSON array, e.g. ["a","b"] gives
     * [{"m3u8_url":"a"},{"m3u8_url":"b"}], which is posted to the main thread together with the
     * view.
     */
    public static void injectM3u8Urls(final WebView webView, List urls) {

        boolean noProcess = urls.isEmpty() || webView == null;
        if (noProcess) {
            ConfigHolder config = ConfigHolder.getInstance();
            if (config.settings.debug) {
                logger.info("injectM3u8UrlJs:empty url return");
            }
            return;
        }
        final JSONArray jsonArray = new JSONArray();

        for (Object element : urls) {
            JSONObject jsonObject = new JSONObject();
            String url = (String) element;

            // If put fails the error is only logged, and the object is still appended to the
            // array.
            try {
                jsonObject.put("m3u8_url", url);
            } catch (JSONException e) {
                logger.error(null, e);
            }
            jsonArray.put(jsonObject);
        }

        final String jsonString = jsonArray.toString();

        MainThreadRunner.post(
            new DispatchRunnable10(28, webView, jsonString));
        ConfigHolder appConfig = ConfigHolder.getInstance();
        if (appConfig.settings.debug) {
            logger.info("injectM3u8UrlJs, m3u8 url count: " + urls.size());
        }
    }

    /**
     * An idle loader has a null currentRequest; enqueue starts loading at once when idle and
     * otherwise queues the request behind the current one.
     */
    public final class BgWebViewLoader {
        public final LinkedBlockingQueue pendingRequests = new LinkedBlockingQueue();
        public BgLoadRequest currentRequest;
        public CountDownLatch loadLatch;

        public final void enqueue(String url, String headerJson) {
            logger.info("BgWebView. Add url to be loaded in bg webview. Url: " + url);
            if (currentRequest == null) {
                currentRequest = new BgLoadRequest(url, headerJson);
                loadNext();
                return;
            }
            // The queue is unbounded, so offer always succeeds.
            pendingRequests.offer(new BgLoadRequest(url, headerJson));
        }

        public final void loadNext() {
            if (currentRequest == null) return;

            logger.info("BgWebView. Load in bg webview. Url: " + currentRequest.url
                        + ", headers: " + currentRequest.headers);

            String headers = currentRequest.headers;
            HashMap map = null;
            if (!TextUtils.isEmpty(headers)) {
                try {
                    HashMap parsedHeaders = new HashMap();
                    JSONObject object = new JSONObject(headers);
                    Iterator<String> keys = object.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        parsedHeaders.put(key, object.optString(key));
                    }
                    map = parsedHeaders;
                } catch (JSONException e) {
                    JsonMapUtil.logger.error(null, e);
                }
            }
            ConfigHolder appConfig = ConfigHolder.getInstance();
            if (appConfig.settings.debug) {
                debugLog.append("loadUrlInBackgroundWebView, url:")
                    .append(currentRequest.url)
                    .append(", headers: ")
                    .append(currentRequest.headers)
                    .append("\n");
            }

            BgDetectWebView view = bgWebView;
            // The headers overload is used only when parsing produced a map.
            if (map == null)
                view.loadUrl(currentRequest.url);
            else
                view.loadUrl(currentRequest.url, map);


            // Queued on the wait pool once the load has been issued.
            BackgroundExecutor.waitPool.execute(
                new J_2(this, 6));
        }
    }

    /**
     * Registered as "ThVideoDownloadJs"; each instance belongs to one view.
     */
    public final class VideoDownloadJsBridge {
        public final WebMediaDetector detector = WebMediaDetector.this;
        public final String tag;
        public final WebView webView;

        public VideoDownloadJsBridge(WebView webView, int webViewType) {
            this.webView = webView;
            tag = LinkOpener.buildTag(webViewType, "WebView");
        }

        @JavascriptInterface
        public void onVideoListFetched(String jsonStr) {
            ConfigHolder appConfig = ConfigHolder.getInstance();
            if (appConfig.settings.debug) {
                debugLog.append("onVideoListFetched: ").append(jsonStr).append("\n");
            }
            logger.info(tag + " onVideoListFetched: " + jsonStr);
            JSONObject jsonObj;
            String url;
            try {
                jsonObj = new JSONObject(jsonStr);
                url = jsonObj.optString("web_url");
                if (TextUtils.isEmpty(url)) return;
                int hashIndex = url.indexOf("#");
                if (hashIndex > 0) url = url.substring(0, hashIndex);

            } catch (JSONException e) {
                logger.error(null, e);
                return;
            }
            MainThreadRunner.post((
                new TaskRunnable8(this, url, jsonObj, 10)));
        }

        /**
         * The page URL is recorded the same way as the bundled guide page, so it is still noted
         * when the script fails.
         */
        @JavascriptInterface
        public void onVideoListFailedToFetch(String url, String message) {
            logger.error(tag + " Failed to get video list. Error: " + message, null);

            if (!TextUtils.isEmpty(url)) M3u8Utils.recordUrl(url);
        }

        /**
         * Both capability queries answer true unconditionally.
         */
        @JavascriptInterface
        public boolean doesSupportAudioSplitM3U8() {
            return true;
        }

        @JavascriptInterface
        public boolean doesSupportM3U8() {
            return true;
        }

        /**
         * Always logged; copied into debugLog only in debug mode.
         */
        @JavascriptInterface
        public void log(String message) {
            WebMediaDetector.logger.info(message);
            ConfigHolder appConfig = ConfigHolder.getInstance();
            if (appConfig.settings.debug) {
                debugLog.append(message).append("\n");
            }
        }
    }

    /**
     * Registered as "ThImageDownloadJs"; unlike the other bridges it holds no WebView.
     */
    public final class ImageDownloadJsBridge {
        public final WebMediaDetector detector = WebMediaDetector.this;
        public final String tag;

        public ImageDownloadJsBridge(int webViewType) {
            tag = LinkOpener.buildTag(webViewType, "WebView");
        }

        /**
         * Missing name or web_url become empty strings through optString, and a missing
         * image_url_list leaves an empty image list; the result is then posted to the main thread.
         */
        @JavascriptInterface
        public void onImageListFetched(String jsonStr) {
            logger.info(tag + " Image List: " + jsonStr);

            try {
                ImageListResult result = new ImageListResult();

                JSONObject jsonObj = new JSONObject(jsonStr);
                result.pageUrl = jsonObj.optString("web_url");
                result.title = jsonObj.optString("name");

                result.images = new ArrayList();
                JSONArray arr = jsonObj.optJSONArray("image_url_list");
                if (arr != null) {
                    for (int i = 0; i < arr.length(); i++) {
                        String each = (String) arr.get(i);
                        if (ConfigHolder.getInstance().settings.debug)
                            logger.info(tag + " detect image url: " + each);
                        result.images.add(each);
                    }
                }

                MainThreadRunner.post((new DispatchRunnable12(27, this, result)));
            } catch (JSONException e) {
                logger.error(null, e);
            }
        }

        /**
         * Records the page URL just as the video bridge does on failure.
         */
        @JavascriptInterface
        public void onImageListFailedToFetch(String url, String message) {
            logger.error(tag + " Failed to get video list. Error: " + message, null);

            if (!TextUtils.isEmpty(url)) M3u8Utils.recordUrl(url);
        }

        /**
         * Always logged; copied into debugLog only in debug mode.
         */
        @JavascriptInterface
        public void log(String message) {
            WebMediaDetector.logger.info(message);
            ConfigHolder appConfig = ConfigHolder.getInstance();
            if (appConfig.settings.debug) {
                debugLog.append(message).append("\n");
            }
        }

        /**
         * Only logs.
         */
        @JavascriptInterface
        public void onMediaListFinished() {
            logger.info(tag + " Check url finish");
        }
    }

    /**
     * Registered as "ThMediaJs", which is also where rewritten console.log calls land.
     */
    public final class MediaJsBridge {
        public final WebMediaDetector detector = WebMediaDetector.this;
        public final String tag;
        public final WebView webView;
        public final int webViewType;

        public MediaJsBridge(WebView bridgeWebView, int webViewType) {
            webView = bridgeWebView;
            tag = LinkOpener.buildTag(webViewType, "WebView");
            this.webViewType = webViewType;
        }

        public WebMediaDetector getOuter() {
            return WebMediaDetector.this;
        }

        /**
         * Accepted from scripts but ignored.
         */
        @JavascriptInterface
        public void onSearchParentLink(String parentUrl) {}

        /**
         * Returns a fixed code regardless of view type.
         */
        @JavascriptInterface
        public String getProductCode() {
            return "sollevik";
        }

        /**
         * Called on the bridge thread; the work is posted to the main thread.
         */
        @JavascriptInterface
        public void startDetect(String u) {
            MainThreadRunner.post(new DispatchRunnable(20, this, u));
        }

        @JavascriptInterface
        public void onError(String message) {
            MainThreadRunner.post(new ActionRunnable2(0, this, message));
        }

        @JavascriptInterface
        public void clearClientClipboardContent() {
            logger.info(tag + " clearClientClipboardContent. ");
            MainThreadRunner.post(new P_2(this, 7));
        }
        @JavascriptInterface
        public void copyToClipBoard(final String text) {
            MainThreadRunner.post(new DispatchRunnable12(28, this, text));
        }
        /**
         * Reads the clipboard directly on the calling thread and returns the URL extracted from
         * the first item's text; no clip, no items, non-text content or no URL all yield "".
         */
        @JavascriptInterface
        public String getClientClipboardContent() {
            logger.info(tag + " getClientClipboardContent.");

            MainThreadRunner.post(
                new Runnable() {
                    @Override
                    public void run() {}

                });

            ClipboardManager clipboardManager =
                (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = clipboardManager.getPrimaryClip();
            if (clipData != null && clipData.getItemCount() > 0) {
                CharSequence itemText = clipData.getItemAt(0).getText();
                if (itemText == null) {
                    logger.info("clearClipBoardContent.itemText == null");
                    return "";
                }
                String extractedUrl = UrlUtils.extractUrl(itemText.toString());
                if (!TextUtils.isEmpty(extractedUrl))
                    return extractedUrl;
                logger.info("clearClipBoardContent. url == null");
                return "";
            }
            logger.info("clearClipBoardContent.clipData == null");
            return "";
        }

        /**
         * Returns the type chosen in initialize: 1 or 2 for the main view, 3 or 5 for the
         * background view.
         */
        @JavascriptInterface
        public int getWebViewType() {
            logger.info("getWebViewType: " + webViewType);
            return webViewType;
        }

        /**
         * Unlike the other bridges' log methods, its follow-up work is posted to the main thread.
         */
        @JavascriptInterface
        public void log(String message) {
            WebMediaDetector.logger.info(message);
            MainThreadRunner.post(new ActionRunnable6(26, this, message));
        }

        /**
         * Two known names are matched case-insensitively and recapitalized; any other value, null
         * included, is passed on unchanged. The listener is called on the bridge thread, not
         * posted.
         */
        @JavascriptInterface
        public void onLoginDetected(String type) {
            logger.info(tag + " onLoginDetected, type: " + type);
            if (type != null) {
                if (type.equalsIgnoreCase("instagram")) type = "Instagram";
                if (type.equalsIgnoreCase("facebook")) type = "Facebook";
            }
            if (listener != null) {
                listener.onLoginDetected(type);
            }
        }
        /**
         * Blocks the calling thread up to one second for the main thread to fill loadingState; on
         * timeout or interrupt it answers true, otherwise it returns the recorded dismissed flag.
         */
        @JavascriptInterface
        public boolean dismissLoadingV1() {
            ConfigHolder appConfig = ConfigHolder.getInstance();
            if (appConfig.settings.debug) {
                debugLog.append("dismissLoading").append("\n");
            }
            final DismissResult loadingState = new DismissResult();
            final CountDownLatch countDownLatch = new CountDownLatch(1);
            MainThreadRunner.post(
                new DelegatingRunnable(this, loadingState, countDownLatch, 11));
            boolean result = true;
            try {
                boolean awaitResult = countDownLatch.await(1L, TimeUnit.SECONDS);
                if (awaitResult) {
                    result = loadingState.dismissed;
                }
                logger.info("countDownLatch.await: " + result);
            } catch (InterruptedException e) {
                logger.error(null, e);
            }
            return result;
        }

        /**
         * Posted because the background view is driven from the main thread.
         */
        @JavascriptInterface
        public void loadUrlInBackgroundWebView(String url) {
            logger.info(tag + " loadUrlInBackgroundWebView: "
                        + url);
            MainThreadRunner.post((
                new CallbackRunnable(0, this, url)));
        }
        /**
         * headersJson is passed along as received, a JSON object of header names and values.
         */
        @JavascriptInterface
        public void loadUrlInBackgroundWebViewWithHeaders(String url, String headersJson) {
            logger.info(tag
                        + " loadUrlInBackgroundWebViewWithHeaders: " + url + " ,header: "
                        + headersJson);
            MainThreadRunner.post(
                new TaskRunnable(this, url, headersJson, 18));
        }
        /**
         * Logged, and copied to debugLog in debug mode, before the raw JSON is posted to the main
         * thread.
         */
        @JavascriptInterface
        public void onMediaDetected(String mediaJson) {
            if (ConfigHolder.getInstance().settings.debug) {
                debugLog.append("onMediaDetected: ").append(mediaJson).append("\n");
            }
            logger.info(tag + " onMediaDetected: " + mediaJson);
            MainThreadRunner.post(new DispatchRunnable10(29, this, mediaJson));
        }


        @JavascriptInterface
        public void onLoginError(int error) {
            MainThreadRunner.post(new app.dispatch2.DispatchRunnable(this, error));
        }

        @JavascriptInterface
        public void onLoginSuccess() {
            MainThreadRunner.post(new UiActionRunnable(this, 0));
        }
        /**
         * Runs on the two-thread bgExecutor rather than the main thread.
         */
        @JavascriptInterface
        public void requestUrlInClient(String jsonStr) {
            logger.info("RequestJsonStr: " + jsonStr);
            bgExecutor.execute(new H_2(4, this, jsonStr));
        }
        /**
         * Uses the same JSON-to-string-map conversion as loadNext; empty or malformed JSON sends a
         * null map to trackEvent.
         */
        @JavascriptInterface
        public void onEvent(String eventName, String jsonStr) {
            HashMap map = null;
            if (!TextUtils.isEmpty(jsonStr)) {
                try {
                    HashMap params = new HashMap();
                    JSONObject object = new JSONObject(jsonStr);
                    Iterator<String> keys = object.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        params.put(key, object.optString(key));
                    }
                    map = params;
                } catch (JSONException e) {
                    JsonMapUtil.logger.error(null, e);
                }
            }
            Analytics.getInstance().trackEvent(eventName, map);
        }


        /**
         * Only the debug note is written here; the rest is posted to the main thread.
         */
        @JavascriptInterface
        public void showLoadingV1() {
            ConfigHolder appConfig = ConfigHolder.getInstance();
            if (appConfig.settings.debug) {
                debugLog.append("showLoading").append("\n");
            }
            MainThreadRunner.post(new ActionRunnable(this, 0));
        }
    }
}
