/*
 * Detects downloadable media in a main WebView and a hidden background WebView and reports it to a
 * MediaDetectCallback. init wires both views with three JavaScript bridges and starts config
 * loading, and it must run before any other method, since each entry point returns early while
 * context is null. Page events from the hosting client enter through onUrlLoading, onUrlLoaded and
 * detectM3u8Url; each m3u8 address found is deduplicated and either injected into the page or held
 * until that page is marked ready. Page scripts call back through the bridges, whose methods
 * mostly post work to the main thread. Background-view loads are serialized by the BgWebLoader
 * queue.
 */
package app.detect;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import app.analytics.EventTracker;
import app.bgload.BgLoadRequest;
import app.tasks5.MediaDetectCallback;
import app.dispatch.DispatchRunnable;
import app.dispatch.FileOptionsTask;
import app.dispatch.FolderListTask;
import app.dispatch.TaskRunnable;
import app.jsonutil.JsonMapUtil;
import app.lifecycle2.Logger2;
import app.lifecycle2.MainThreadHandler;
import app.lifecycle2.TaskExecutor;
import app.logint.IntLog;
import app.logutil.StringLog;
import app.mediainfo.DismissResult;
import app.mediainfo.ImageListResult;
import app.mediainfo.ImageUrlSaver;
import app.mediainfo.LoadTimeCheckTask;
import app.mediainfo.ParsedConfig;
import app.mediainfo.UrlPattern;
import app.mediainfo.VideoEntry;
import app.remoteconfig.AppSettings;
import app.remoteconfig.ConfigValue;
import app.remoteconfig.JsonConfig;
import app.strutil.StringAppender;
import app.file2.UrlUtils;
import app.util2.StringUtils;

import com.applovin.impl.ca_2;
import com.applovin.impl.ga_2;
import com.applovin.impl.ia_2;
import com.applovin.impl.sdk.d0_2;
import com.applovin.impl.sdk.i0_2;
import com.example.mediadetect.BgDetectWebView;
import com.ironsource.mj_2;
import com.ironsource.pj_2;
import com.ironsource.qj_2;
import com.ironsource.rj_2;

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
     * Shared by the outer class and every inner bridge, which log through it directly.
     */
    public static final Logger2 logger = new Logger2(WebMediaDetector.class.getSimpleName());
    public final BgWebLoader bgLoader = new BgWebLoader();
    /**
     * Stream URLs already handled since the last main-view navigation; onM3u8Detected uses it to
     * report each URL once, and onUrlLoading clears it.
     */
    public final HashSet detectedUrls = new HashSet();
    public Context context;
    /**
     * Chosen in init; it sets the background view's mobile user agent and picks which type numbers
     * the bridges of each view report.
     */
    public boolean bgMode = false;
    public MediaDetectCallback listener;
    public BgDetectWebView bgWebView;
    public WebView mainWebView;
    public AssetLoader storage;
    public ConfigParser configParser;
    /**
     * Ready flags say whether each view's page can take injected URLs now; both are reset on
     * navigation under the lock of the matching pending list.
     */
    public boolean mainPageReady = false;
    public boolean bgPageReady = false;
    /**
     * URLs found while the matching view was not ready, kept here instead of being injected.
     */
    public final CopyOnWriteArrayList<String> pendingMainUrls = new CopyOnWriteArrayList<String>();
    public final CopyOnWriteArrayList<String> pendingBgUrls = new CopyOnWriteArrayList<String>();
    /**
     * Host or domain mapped to a list of UrlPattern, parsed lazily from the "global_config"
     * preference on first need and then kept.
     */
    public HashMap m3u8Patterns;
    /**
     * Hosts that must browse with the iPhone user agent; built once from remote config and never
     * rebuilt while this instance lives.
     */
    public HashSet forceIosHosts;
    /**
     * Trace text collected only in debug mode; replaced with a fresh buffer on each main-view
     * navigation.
     */
    public StringBuffer debugLog = new StringBuffer();
    /**
     * Three threads for content-type checks of candidate URLs; the separate two-thread jsPool runs
     * requestUrlInClient work from page scripts.
     */
    public ExecutorService workerPool;
    public ExecutorService jsPool;

    /**
     * Every console.log call in the script becomes ThMediaJs.log, the name under which
     * MediaJsBridge is registered, so script logging reaches the Java log method.
     */
    public static String rewriteConsoleLog(String js) {
        String newJs = js.replace("console.log", "ThMediaJs.log");
        if (ConfigHolder.getInstance().settings.debug) {
            app.logging.LogHelper.log("js: ", newJs, logger);
        }
        return newJs;
    }

    /**
     * Packs the URLs as a JSON array of objects, e.g. ["a","b"] becomes
     * [{"m3u8_url":"a"},{"m3u8_url":"b"}], and posts it with the view to the main thread. An empty
     * list or a null view is a silent no-op.
     */
    public static void injectM3u8Urls(WebView webView, List<String> urlList) {
        if (urlList.isEmpty() || webView == null) {
            if (ConfigHolder.getInstance().settings.debug) {
                logger.debug("injectM3u8UrlJs:empty url return");
            }
            return;
        }
        JSONArray jsonArray = new JSONArray();
        for (String url : urlList) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("m3u8_url", url);
            } catch (JSONException e) {
                logger.error(null, e);
            }
            jsonArray.put(jsonObject);
        }
        final String finalUrlListJson = jsonArray.toString();
        MainThreadHandler.post(new i0_2(2, webView, finalUrlListJson));
        if (ConfigHolder.getInstance().settings.debug) {
            logger.debug("injectM3u8UrlJs, m3u8 url count: " + urlList.size());
        }
    }

    /**
     * Stores the collaborators, builds the background view and both thread pools, and registers
     * the bridges. In normal mode the main view reports type 1 and the background view type 3; in
     * bgMode they report 2 and 5.
     */
    public final void init(Context context, WebView unityWebView, boolean bgMode, MediaDetectCallback listener) {
        this.context = context;
        this.listener = listener;
        this.mainWebView = unityWebView;
        BgDetectWebView detectWebView = new BgDetectWebView(context);
        detectWebView.useMobileUserAgent = bgMode;
        this.bgWebView = detectWebView;
        this.storage = new AssetLoader(context.getApplicationContext());
        this.configParser = new ConfigParser();
        this.bgMode = bgMode;
        this.workerPool = Executors.newFixedThreadPool(3);
        this.jsPool = Executors.newFixedThreadPool(2);
        // Attaching must come before the bridges are added so the background view already has this
        // detector when its scripts start.
        this.bgWebView.attach(this);
        if (!this.bgMode) {
            this.addJsInterfaces(this.mainWebView, 1);
            this.addJsInterfaces(this.bgWebView, 3);
        } else {
            this.addJsInterfaces(this.mainWebView, 2);
            this.addJsInterfaces(this.bgWebView, 5);
        }

        AppSettings settings = AppSettings.getInstance();
        // Zero, the default, turns off the interval check, so a fresh request is always queued.
        long requestInterval = settings.getLong(settings.makeKey("app_JsConfigRequestIntervalLimit"), 0L);
        SharedPreferences sharedPreferences = MainThreadHandler.instance.getSharedPreferences("detect_modules", Context.MODE_PRIVATE);
        String cachedCommonJs = sharedPreferences != null ? sharedPreferences.getString("common_js", null) : null;
        SharedPreferences forcePreferences = MainThreadHandler.instance.getSharedPreferences("detect_modules", Context.MODE_PRIVATE);
        // A stored force_request_js flag skips the cache check and always queues the request.
        boolean notForced = forcePreferences == null || !forcePreferences.getBoolean("force_request_js", false);
        // A cached common JS is reused while the configured request interval has not elapsed
        if (notForced && requestInterval > 0L && !TextUtils.isEmpty(cachedCommonJs)) {
            SharedPreferences timePreferences = MainThreadHandler.instance.getSharedPreferences("detect_modules", Context.MODE_PRIVATE);
            long requestTime = timePreferences == null ? 0L : timePreferences.getLong("common_js_request_time", 0L);
            if (requestTime > 0L) {
                // Example: interval 3600000 ms and a request stored 600000 ms ago gives elapsed
                // 600000, inside the window, so init returns. A stored time in the future makes
                // elapsed negative and falls through to a new request.
                long elapsed = System.currentTimeMillis() - requestTime;
                if (elapsed > 0L && elapsed < requestInterval) {
                    logger.debug("In the request interval limit. Return the cache common JS");
                    return;
                }
            }
        }
        // Reached when no cache was reused; the task gets this detector and runs on the request
        // executor.
        TaskExecutor.requestTasks.execute(new d0_2(this, 1));
    }

    /**
     * Decides whether a resource URL requested by a page is an HLS stream. A URL containing "m3u8"
     * in any case is accepted directly; otherwise host-specific patterns are tried; if neither
     * matches, a content-type probe may run off the main thread.
     */
    public final void detectM3u8Url(WebView webView, String url) {
        if (this.context == null || TextUtils.isEmpty(url)) {
            return;
        }
        boolean isOnesUrl = false;
        if (url == null || !url.toLowerCase().contains("m3u8")) {
            String pageUrl = webView.getUrl();
            Map localM3u8Patterns;
            // The global config is read and parsed only while no patterns are cached. If parsing
            // returns null the field stays null, so the next call reads the preference again.
            if (this.m3u8Patterns == null) {
                SharedPreferences sharedPreferences = MainThreadHandler.instance.getSharedPreferences("detect_modules", Context.MODE_PRIVATE);
                String content = sharedPreferences == null ? null : sharedPreferences.getString("global_config", null);
                if (TextUtils.isEmpty(content)) {
                    localM3u8Patterns = null;
                } else {
                    logger.debug("Global config:" + content);
                    ParsedConfig parsedConfig = new ConfigParser().parseConfig(content);
                    if (parsedConfig != null) {
                        this.m3u8Patterns = parsedConfig.m3u8Patterns;
                    }
                    localM3u8Patterns = this.m3u8Patterns;
                }
            } else {
                localM3u8Patterns = this.m3u8Patterns;
            }
            if (localM3u8Patterns != null) {
                // Registrable domain of the page url, e.g. "example.com" for "https://www.example.com/x"
                String domain;
                Matcher matcher;
                if (pageUrl != null
                        && (matcher = Pattern.compile("^https?://(?:[^./:?#]+\\.)*([^./:?#]+\\.[^./:?#]+)(?:[/:?#].*|$)")
                        .matcher(pageUrl)).matches()) {
                    domain = matcher.group(1);
                } else {
                    domain = null;
                }
                if (domain != null) {
                    // The exact host is tried first and the two-label domain second, so
                    // host-specific patterns win over domain-wide ones.
                    String[] hostKeys = {UrlUtils.getHost(pageUrl), domain};
                    searchLoop:
                    for (int i = 0; i < 2; i++) {
                        List hostPatternList = (List) localM3u8Patterns.get(hostKeys[i]);
                        if (hostPatternList != null) {
                            for (UrlPattern urlPattern : (List<UrlPattern>) hostPatternList) {
                                try {
                                    // Both regexes must match the whole string: the referrer
                                    // pattern against the page URL and the stream pattern against
                                    // the candidate URL.
                                    if (Pattern.compile(urlPattern.referrerUrlRegexp).matcher(pageUrl).matches()
                                            && Pattern.compile(urlPattern.m3u8UrlRegexp).matcher(url).matches()) {
                                        logger.debug("Fine m3u8 pattern");
                                        isOnesUrl = true;
                                        break searchLoop;
                                    }
                                } catch (PatternSyntaxException e) {
                                    logger.error(null, e);
                                }
                            }
                        }
                    }
                }
            }
        } else {
            isOnesUrl = true;
        }
        if (isOnesUrl) {
            this.onM3u8Detected(webView, url);
        } else {
            logger.debug("detectM3u8UrlByContentType, url: " + url);
            // Image and thumbnail addresses are never probed.
            if (!url.contains("img.") && !url.contains("thumb")) {
                String ua = webView.getSettings().getUserAgentString();
                String referer = UrlUtils.getOrigin(webView.getUrl()) + "/";
                if (!Pattern.compile("^.*\\.(css|js|json|png|jpg|jpeg|gif|webp|ico|svg|woff|woff2|ttf|otf).*$").matcher(url).matches()) {
                    this.workerPool.execute(new ContentTypeCheckTask(this, webView, url, ua, referer));
                }
            } else {
                logger.debug("url contains img or thumb, exclude. url: ".concat(url));
            }
        }
    }

    /**
     * Reports each stream URL once per main-view navigation. Whether the URL is injected at once
     * or held depends on which view found it and that view's ready flag, checked under the
     * matching list's lock so a concurrent reset cannot slip between the check and the add.
     */
    public final void onM3u8Detected(WebView webView, String url) {
        if (this.detectedUrls.contains(url)) {
            return;
        }
        this.detectedUrls.add(url);
        app.logging.LogHelper.log("onM3U8Detected: ", url, logger);
        if (webView == this.bgWebView) {
            synchronized (this.pendingBgUrls) {
                if (this.bgPageReady) {
                    WebMediaDetector.injectM3u8Urls(webView, Collections.singletonList(url));
                } else {
                    this.pendingBgUrls.add(url);
                }
            }
        } else {
            synchronized (this.pendingMainUrls) {
                if (this.mainPageReady) {
                    WebMediaDetector.injectM3u8Urls(webView, Collections.singletonList(url));
                } else {
                    this.pendingMainUrls.add(url);
                }
            }
        }
    }

    /**
     * Handles a finished page load. The URL is queued for UrlLoadedTask processing; a
     * background-view load also releases the loader's latch, while a main-view load records its
     * time for the load-time checker.
     */
    public final void onUrlLoaded(WebView webView, String url) {
        if (this.context != null) {
            app.logging.LogHelper.log("onUrlLoaded: ", url, logger);
            if (webView == null) {
                return;
            }
            if (url == null) {
                return;
            }

            UrlLoadedTask task = new UrlLoadedTask(this, url, 0, webView);
            TaskExecutor.loadTasks.execute(task);
            if (webView == bgWebView) {
                BgWebLoader loader = this.bgLoader;
                logger.debug("BgWebView. Bg webview loaded");
                // The latch is created elsewhere and may be null, in which case nothing waits on
                // this load.
                CountDownLatch latch = loader.loadLatch;
                if (latch != null) {
                    latch.countDown();
                }
            } else {
                ImageUrlSaver.loadTimes.put(url, System.currentTimeMillis());

                // The shared timer is created once and then runs LoadTimeCheckTask every 1000 ms
                // with no initial delay.
                if (ImageUrlSaver.timer == null) {

                    ImageUrlSaver.timer = new Timer();

                    ImageUrlSaver.timer.schedule(new LoadTimeCheckTask(), 0L, 1000L);
                }
            }

            // The bundled guide page has no detectable media, so a fixed sample entry pointing at
            // the bundled video asset is built and reported directly.
            if (url.equalsIgnoreCase("file:///android_asset/guide/index.html")) {
                VideoEntry videoEntry = new VideoEntry();
                videoEntry.pageUrl = "file:///android_asset/guide/index.html";
                videoEntry.title = "How to download by One Browser";
                videoEntry.thumbnailUrl = "file:///android_asset/guide/assets/poster.jpg";
                videoEntry.duration = "01:00";

                videoEntry.videoItems = new ArrayList<>();
                VideoEntry.VideoItem item = new VideoEntry.VideoItem();

                item.url = "file:///android_asset/guide/assets/guide.mov";
                item.m3u8 = false;
                item.format = "mp4";
                item.quality = 480;
                videoEntry.videoItems.add(item);
                if (!TextUtils.isEmpty(videoEntry.pageUrl)) {
                    ImageUrlSaver.record(videoEntry.pageUrl);
                }
                logger.debug("Sample asset url recorded.");
                MediaDetectCallback callback = this.listener;
                if (callback != null) {
                    callback.onVideoFetched(videoEntry);
                }
            }
        }
    }

    /**
     * Resets per-page state when a view starts loading. Main-view navigation clears the pending
     * and detected URLs, the main ready flag and the background load queue. Any navigation clears
     * the background pending list and flag. Then the user agent is switched if the host's
     * forced-iPhone status disagrees with the current agent.
     */
    public final void onUrlLoading(WebView webView, String url) {
        if (this.context != null) {
            app.logging.LogHelper.log("onUrlLoading: ", url, logger);
            if (this.mainWebView == webView) {
                synchronized (this.pendingMainUrls) {
                    this.pendingMainUrls.clear();
                    this.detectedUrls.clear();
                    this.mainPageReady = false;
                }
                // Only queued requests are dropped; a background load already in progress keeps
                // its current entry.
                this.bgLoader.queue.clear();
                if (ConfigHolder.getInstance().settings.debug) {
                    this.debugLog = new StringBuffer();
                    this.debugLog.append("referer url: ").append(url);
                }
            }
            synchronized (this.pendingBgUrls) {
                this.pendingBgUrls.clear();
                this.bgPageReady = false;
            }
            String host = UrlUtils.getHost(url);
            if (host != null) {
                if (this.forceIosHosts == null) {
                    HashSet hostSet = new HashSet();
                    AppSettings settings = AppSettings.getInstance();
                    JsonConfig iosHostListConfig = settings.getJsonConfig(settings.makeKey("app_ForceIOSModeHostList"));
                    if (iosHostListConfig != null) {
                        ConfigValue configValue = iosHostListConfig.getArray("forceIOSModeHostList");
                        if (configValue != null) {
                            // Entries that are empty or missing are ignored; every other string is
                            // stored as an exact host to compare against.
                            for (int i = 0; i < configValue.array.length(); ++i) {
                                String iosHost = configValue.getString(i);
                                if (!TextUtils.isEmpty(iosHost)) {
                                    hostSet.add(iosHost);
                                }
                            }
                        }
                    }
                    this.forceIosHosts = hostSet;
                }
                boolean forceIos = this.forceIosHosts.contains(host);
                boolean isIos = webView.getSettings().getUserAgentString().equals("Mozilla/5.0 (iPhone; CPU iPhone OS 13_2_3 like Mac OS X) AppleWebKit/605.1.15 (KHTML, like Gecko) Version/13.0.3 Mobile/15E148 Safari/604.1");
                // The agent changes only when the two disagree, and each change reloads the page;
                // a later navigation to the same host then matches and does not reload again.
                if (forceIos != isIos) {
                    if (forceIos) {
                        webView.getSettings().setUserAgentString("Mozilla/5.0 (iPhone; CPU iPhone OS 13_2_3 like Mac OS X) AppleWebKit/605.1.15 (KHTML, like Gecko) Version/13.0.3 Mobile/15E148 Safari/604.1");
                    } else {
                        // A throwaway WebView supplies the platform default agent; removing "; wv"
                        // leaves a string without the WebView token, and the temporary view is
                        // destroyed right after.
                        WebView tempWebView = new WebView(this.context);
                        String defaultAgent = tempWebView.getSettings().getUserAgentString().replace("; wv", "");
                        tempWebView.destroy();
                        webView.getSettings().setUserAgentString(defaultAgent);
                    }
                    webView.reload();
                }
            }
        }
    }

    /**
     * Registers the three bridges under the names page scripts call; the type number is passed on
     * so each bridge can tag its logs and report which view it serves.
     */
    public final void addJsInterfaces(WebView webView, int type) {
        webView.addJavascriptInterface(new VideoJsBridge(webView, type), "ThVideoDownloadJs");
        webView.addJavascriptInterface(new ImageJsBridge(type), "ThImageDownloadJs");
        webView.addJavascriptInterface(new MediaJsBridge(webView, type), "ThMediaJs");
    }

    /**
     * Serializes loads in the hidden view: one request is current while the rest wait in the queue
     * in arrival order.
     */
    public final class BgWebLoader {
        public final LinkedBlockingQueue queue = new LinkedBlockingQueue();
        public BgLoadRequest current;
        public CountDownLatch loadLatch;

        /**
         * With no current request the new one becomes current and loads at once; otherwise it
         * waits. Nothing here clears current, so a later request only leaves the queue after other
         * code advances it.
         */
        public final void enqueueBgUrl(String url, String headers) {
            app.logging.LogHelper.log("BgWebView. Add url to be loaded in bg webview. Url: ", url,
                    logger);
            if (this.current == null) {
                this.current = new BgLoadRequest(url, headers);
                this.loadNextBgUrl();
                return;
            }
            this.queue.offer(new BgLoadRequest(url, headers));
        }

        public final void loadNextBgUrl() {
            if (this.current == null) return;
            StringLog.appendAndLog(new StringBuilder("BgWebView. Load in bg webview. Url: ").append(this.current.url)
                    .append(", headers: "), this.current.headers, logger);
            String header = this.current.headers;
            HashMap headerMap = null;
            if (!TextUtils.isEmpty(header)) {
                try {
                    HashMap parsedMap = new HashMap();
                    JSONObject jsonObject = new JSONObject(header);
                    Iterator<String> iter = jsonObject.keys();
                    while (iter.hasNext()) {
                        String key = iter.next();
                        parsedMap.put(key, jsonObject.optString(key));
                    }
                    headerMap = parsedMap;
                } catch (JSONException e) {
                    JsonMapUtil.logger.error(null, e);
                }
            }
            if (ConfigHolder.getInstance().settings.debug) {
                WebMediaDetector.this.debugLog.append("loadUrlInBackgroundWebView, url:")
                                              .append(this.current.url).append(", headers: ")
                                              .append(this.current.headers).append("\n");
            }
            if (headerMap == null) {
                bgWebView.loadUrl(this.current.url);
            } else {
                bgWebView.loadUrl(this.current.url, headerMap);
            }
            // Queued after the load starts so the follow-up task runs on the background executor
            // with this loader.
            ga_2 checkTask = new ga_2(this, 3);
            TaskExecutor.backgroundTasks.execute(checkTask);
        }
    }

    /**
     * Script interface for video results; the tag is the view's type number followed by "WebView"
     * and marks every log line with the view it came from.
     */
    public final class VideoJsBridge {
        public final WebMediaDetector detector = WebMediaDetector.this;
        public final WebView webView;
        public final String tag;

        public VideoJsBridge(WebView webView, int type) {
            this.webView = webView;
            this.tag = app.compat.Template.concat(type, "WebView");
        }

        /**
         * Always true, telling page scripts that m3u8 playlists are accepted; the next method does
         * the same for playlists with separate audio.
         */
        @JavascriptInterface
        public boolean doesSupportM3U8() {
            return true;
        }

        @JavascriptInterface
        public boolean doesSupportAudioSplitM3U8() {
            return true;
        }

        @JavascriptInterface
        public void log(String message) {
            logger.debug(message);
            if (ConfigHolder.getInstance().settings.debug) {
                WebMediaDetector.this.debugLog.append(message).append("\n");
            }
        }

        @JavascriptInterface
        public void onVideoListFetched(String videoInfoStr) {
            String pageUrl;
            JSONObject videoInfoJson;
            if (ConfigHolder.getInstance().settings.debug) {
                WebMediaDetector.this.debugLog.append("onVideoListFetched: ").append(videoInfoStr).append("\n");
            }
            logger.debug(this.tag + " onVideoListFetched: " + videoInfoStr);
            try {
                videoInfoJson = new JSONObject(videoInfoStr);
                pageUrl = videoInfoJson.optString("web_url");
                if (TextUtils.isEmpty(pageUrl)) {
                    return;
                }
                int index = pageUrl.indexOf("#");
                if (index > 0) {
                    pageUrl = pageUrl.substring(0, index);
                }
            } catch (JSONException e) {
                logger.error(null, e);
                return;
            }
            final String finalPageUrl = pageUrl;
            final JSONObject finalVideoInfoJson = videoInfoJson;
            MainThreadHandler.post(new ca_2(this, finalPageUrl, finalVideoInfoJson, 1));
        }

        @JavascriptInterface
        public void onVideoListFailedToFetch(String url, String errMSG) {
            logger.error(StringUtils.join(new StringBuilder(), this.tag, " Failed to get video list. Error: ", errMSG), null);
            if (!TextUtils.isEmpty(url))
                ImageUrlSaver.record(url);
        }
    }

    /**
     * Script interface for image results, tagged the same way as the video bridge.
     */
    public final class ImageJsBridge {
        public final WebMediaDetector detector = WebMediaDetector.this;
        public final String tag;

        public ImageJsBridge(int type) {
            this.tag = app.compat.Template.concat(type, "WebView");
        }

        @JavascriptInterface
        public void log(String message) {
            logger.debug(message);
            if (ConfigHolder.getInstance().settings.debug) {
                WebMediaDetector.this.debugLog.append(message).append("\n");
            }
        }

        @JavascriptInterface
        public void onImageListFetched(String imgInfoStr) {
            logger.debug(this.tag + " Image List: " + imgInfoStr);
            try {
                final ImageListResult result = new ImageListResult();
                JSONObject imgInfoJson = new JSONObject(imgInfoStr);
                result.pageUrl = imgInfoJson.optString("web_url");
                result.title = imgInfoJson.optString("name");
                result.images = new ArrayList<String>();
                JSONArray imgUrlArr = imgInfoJson.optJSONArray("image_url_list");
                if (imgUrlArr != null) {
                    int index = 0;
                    while (index < imgUrlArr.length()) {
                        String imgUrl = (String) imgUrlArr.get(index);
                        if (ConfigHolder.getInstance().settings.debug) {
                            logger.debug(this.tag + " detect image url: " + imgUrl);
                        }
                        result.images.add(imgUrl);
                        ++index;
                    }
                }
                MainThreadHandler.post(new ImageListNotifyTask(0, this, result));
            } catch (JSONException e) {
                logger.error(null, e);
            }
        }

        @JavascriptInterface
        public void onImageListFailedToFetch(String url, String errMSG) {
            logger.error(StringUtils.join(new StringBuilder(), this.tag, " Failed to get video list. Error: ", errMSG), null);
            if (!TextUtils.isEmpty(url))
                ImageUrlSaver.record(url);
            if (WebMediaDetector.this.listener != null) {
                WebMediaDetector.this.listener.getClass();
            }
        }

        @JavascriptInterface
        public void onMediaListFinished() {
            if (WebMediaDetector.this.listener != null) {
                WebMediaDetector.this.listener.getClass();
            }
            logger.debug(this.tag + " Check url finish");
        }
    }

    /**
     * Script interface for general callbacks; most methods only forward their arguments to the
     * main thread, because calls arrive on a WebView background thread.
     */
    public final class MediaJsBridge {
        public final WebMediaDetector detector = WebMediaDetector.this;
        public final WebView webView;
        public final String tag;
        public final int type;

        public MediaJsBridge(WebView webView, int type) {
            this.webView = webView;
            this.tag = app.compat.Template.concat(type, "WebView");
            this.type = type;
        }

        @JavascriptInterface
        public int getWebViewType() {
            StringBuilder builder = new StringBuilder("getWebViewType: ");
            int webViewType = this.type;
            IntLog.appendAndLog(builder, webViewType, logger);
            return webViewType;
        }

        @JavascriptInterface
        public void log(String message) {
            logger.debug(message);
            // Besides the immediate log, the message is also handed to the main thread for further
            // handling.
            MainThreadHandler.post(new LogDispatchTask(0, this, message));
        }

        @JavascriptInterface
        public void startDetect(String url) {
            MainThreadHandler.post(new pj_2(3, this, url));
        }

        @JavascriptInterface
        public void onError(String message) {
            MainThreadHandler.post(new ErrorNotifyTask(this, message));
        }

        @JavascriptInterface
        public void onLoginSuccess() {
            MainThreadHandler.post(new rj_2(this, 1));
        }

        @JavascriptInterface
        public void onLoginError(final int code) {
            MainThreadHandler.post(new DispatchRunnable(this, code));
        }

        @JavascriptInterface
        public void requestUrlInClient(String requestJsonStr) {
            app.logging.LogHelper.log("RequestJsonStr: ", requestJsonStr, logger);
            WebMediaDetector.this.jsPool.execute(new TaskRunnable(3, this, requestJsonStr));
        }

        @JavascriptInterface
        public boolean dismissLoadingV1() {
            if (ConfigHolder.getInstance().settings.debug) {
                WebMediaDetector.this.debugLog.append("dismissLoading").append("\n");
            }
            final DismissResult dismissLoading = new DismissResult();
            CountDownLatch countDownLatch = new CountDownLatch(1);
            MainThreadHandler.post(new com.unity3d.services.ads.operation.load.a_2(this, dismissLoading, countDownLatch, 1));
            try {
                if (countDownLatch.await(1L, TimeUnit.SECONDS)) {
                    logger.debug("countDownLatch.await: " + dismissLoading.dismissed);
                    return dismissLoading.dismissed;
                }
                logger.debug("countDownLatch.await: true");
                return true;
            } catch (InterruptedException e) {
                logger.error(null, e);
                return true;
            }

        }

        @JavascriptInterface
        public void showLoadingV1() {
            if (ConfigHolder.getInstance().settings.debug) {
                WebMediaDetector.this.debugLog.append("showLoading").append("\n");
            }
            MainThreadHandler.post(new mj_2(this, 2));
        }

        @JavascriptInterface
        public String getClientClipboardContent() {
            logger.debug(this.tag + " getClientClipboardContent.");
            // No-op task posted to the main thread
            MainThreadHandler.post(new Runnable() {
                @Override
                public void run() {
                }
            });
            String content;
            ClipboardManager clipboardManager = (ClipboardManager) WebMediaDetector.this.context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = clipboardManager.getPrimaryClip();
            if (clipData != null && clipData.getItemCount() > 0) {
                CharSequence itemText = clipData.getItemAt(0).getText();
                if (itemText == null) {
                    logger.debug("clearClipBoardContent.itemText == null");
                    return "";
                }
                content = UrlUtils.extractUrl(itemText.toString());
                if (!TextUtils.isEmpty(content)) {
                    return content;
                }
                logger.debug("clearClipBoardContent. url == null");
                return "";
            }
            logger.debug("clearClipBoardContent.clipData == null");
            return "";
        }

        @JavascriptInterface
        public void clearClientClipboardContent() {
            logger.debug(this.tag + " clearClientClipboardContent. ");
            MainThreadHandler.post(new ia_2(this, 4));
        }

        @JavascriptInterface
        public void copyToClipBoard(String text) {
            MainThreadHandler.post(new FolderListTask(1, this, text));
        }

        @JavascriptInterface
        public void onLoginDetected(String type) {
            logger.debug(this.tag + " onLoginDetected, type: " + type);
            String myType = type;
            if (type != null) {
                if (type.equalsIgnoreCase("instagram")) {
                    myType = "Instagram";
                }
                if (myType.equalsIgnoreCase("facebook")) {
                    myType = "Facebook";
                }
            }

            MediaDetectCallback callback = WebMediaDetector.this.listener;
            if (callback != null) {
                callback.onLoginDetected(myType);
            }
        }

        @JavascriptInterface
        public void onEvent(String eventName, String eventParams) {
            HashMap params = null;
            if (!TextUtils.isEmpty(eventParams)) {
                try {
                    HashMap parsedParams = new HashMap();
                    JSONObject paramsJson = new JSONObject(eventParams);
                    Iterator<String> iter = paramsJson.keys();
                    while (iter.hasNext()) {
                        String key = iter.next();
                        parsedParams.put(key, paramsJson.optString(key));
                    }
                    params = parsedParams;
                } catch (JSONException e) {
                    JsonMapUtil.logger.error(null, e);
                }
            }
            EventTracker.getInstance().trackEvent(eventName, params);
        }

        @JavascriptInterface
        public String getProductCode() {
            return "sollevik";
        }

        @JavascriptInterface
        public void loadUrlInBackgroundWebView(String url) {
            logger.debug(this.tag + " loadUrlInBackgroundWebView: " + url);
            MainThreadHandler.post(new com.unity3d.services.ads.operation.show.b_2(1, this, url));
        }

        @JavascriptInterface
        public void loadUrlInBackgroundWebViewWithHeaders(String url, String headers) {
            StringBuilder builder = new StringBuilder();
            StringAppender.append(builder, this.tag, " loadUrlInBackgroundWebViewWithHeaders: ", url, " ,header: ");
            logger.debug(builder.append(headers).toString());
            MainThreadHandler.post(new FileOptionsTask(this, url, headers));
        }

        @JavascriptInterface
        public void onSearchParentLink(String relative) {
        }

        @JavascriptInterface
        public void onMediaDetected(String mediaJsonStr) {
            if (ConfigHolder.getInstance().settings.debug) {
                WebMediaDetector.this.debugLog.append("onMediaDetected: ").append(mediaJsonStr).append("\n");
            }
            logger.debug(this.tag + " onMediaDetected: " + mediaJsonStr);
            MainThreadHandler.post(new qj_2(1, this, mediaJsonStr));
        }
    }
}
