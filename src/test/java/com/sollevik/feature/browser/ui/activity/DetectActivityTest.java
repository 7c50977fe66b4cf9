/*
 * Opens DetectActivity under Robolectric for a page URL and checks two paths. The first test seeds
 * the detect_modules preferences so the site script is evaluated in the activity's WebView, and a
 * stream the page loads later is then passed to that script. The second calls the page's image
 * JavaScript bridge by hand; a local HttpServer records each request's path and referer so the
 * test can see the image fetched with the page as referrer. await polls the main looper as in the
 * other tests of this package.
 */
package com.sollevik.feature.browser.ui.activity;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import com.sollevik.DeviceStartRunner;

import app.tasks5.WebMediaDetector;

/**
 * The detect screen: the page given to it is loaded and searched with the site's own script; images
 * that the page reports are downloaded.
 */
@RunWith(DeviceStartRunner.class)
public class DetectActivityTest {

    /** A stream that the page loads once its site's script is in is handed to that script. */
    @Test
    public void aStreamLoadedAfterTheSitesScriptIsInReachesIt() throws InterruptedException {
        // commit writes the prefs synchronously, so the whitelist and the host's script config are
        // in place before the activity reads them.
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("detect_modules", Context.MODE_PRIVATE).edit()
                .putString("global_config", "{\"whitelist\":[\"www.instagram.com\"]}")
                .putString("js_config_www.instagram.com", "{\"version_tag\":\"1\",\"data\":[{\"regexp\":\"null\",\"js_content\":\"detect()\"}]}")
                .commit();
        Intent intent = new Intent(app, DetectActivity.class).putExtra("url", "https://www.instagram.com/p/sea/");
        // Only create runs here, so the page-load callbacks can fire before the rest of the
        // lifecycle.
        ActivityController<DetectActivity> screen = Robolectric.buildActivity(DetectActivity.class, intent).create();
        WebView webView = screen.get().bottomSheetView.webView;
        ShadowWebView page = shadowOf(webView);
        // the page loads as on a device: its page-started and page-finished callbacks follow
        page.performSuccessfulPageLoadClientCallbacks();
        // The remaining lifecycle steps run after the page has loaded.
        screen.start().postCreate(null).resume().visible();
        // The script content from the config, "detect()", must be evaluated in the page.
        assertNotNull(await(() -> "detect()".equals(page.getLastEvaluatedJavascript()) ? Boolean.TRUE : null));
        // Answers that evaluation with "null" as the script's result.
        page.getLastEvaluatedJavascriptCallback().onReceiveValue("null");

        // A resource loaded after the script ran; a later evaluation must carry the stream's file
        // name.
        page.getWebViewClient().onLoadResource(webView, "https://cdn.example/sea/index.m3u8");
        assertNotNull(await(() -> page.getLastEvaluatedJavascript().contains("index.m3u8") ? Boolean.TRUE : null));
    }

    /** Images that the page's image script reports are downloaded, the page sent as their referrer. */
    @Test
    public void imagesThePageReportsAreDownloaded() throws Exception {
        List<String> referrers = new CopyOnWriteArrayList<>();
        // Port 0 lets the system pick a free port, read back when the image URL is built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Each request is recorded as "path referer"; the list is thread-safe because the
            // server's handler threads add to it while the test reads it.
            referrers.add(exchange.getRequestURI().getPath() + " " + exchange.getRequestHeaders().getFirst("referer"));
            // Answers 404 with no body; the request is already recorded before any download
            // failure.
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
        try {
            Context app = RuntimeEnvironment.getApplication();
            Intent intent = new Intent(app, DetectActivity.class).putExtra("url", "https://www.instagram.com/p/sea/");
            ActivityController<DetectActivity> screen = Robolectric.buildActivity(DetectActivity.class, intent).setup();
            String image = "http://127.0.0.1:" + server.getAddress().getPort() + "/sea.jpg";
            // as the page's image script reports what it found
            ((WebMediaDetector.ImageDownloadJsBridge) shadowOf(screen.get().bottomSheetView.webView)
                    .getJavascriptInterface("ThImageDownloadJs"))
                    .onImageListFetched("{\"web_url\":\"https://www.instagram.com/p/sea/\",\"image_url_list\":[\"" + image + "\"]}");
            assertNotNull(await(() -> referrers.contains("/sea.jpg https://www.instagram.com/p/sea/") ? Boolean.TRUE : null));
        } finally {
            // Stops the server even when the assertion fails.
            server.stop(0);
        }
    }

    /**
     * Up to 100 rounds of a one-second looper idle and a 50 ms sleep; returns the first non-null
     * value, else null.
     */
    private static <T> T await(Supplier<T> result) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            T value = result.get();
            if (value != null) {
                return value;
            }
            Thread.sleep(50);
        }
        return null;
    }
}
