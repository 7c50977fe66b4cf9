package com.sollevik.feature.browser.ui.activity;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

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

/** The detect screen: the page given to it is loaded and searched with the site's own script. */
@RunWith(DeviceStartRunner.class)
public class DetectActivityTest {

    /** A stream that the page loads once its site's script is in is handed to that script. */
    @Test
    public void aStreamLoadedAfterTheSitesScriptIsInReachesIt() throws InterruptedException {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("detect_modules", Context.MODE_PRIVATE).edit()
                .putString("global_config", "{\"whitelist\":[\"www.instagram.com\"]}")
                .putString("js_config_www.instagram.com", "{\"version_tag\":\"1\",\"data\":[{\"regexp\":\"null\",\"js_content\":\"detect()\"}]}")
                .commit();
        Intent intent = new Intent(app, DetectActivity.class).putExtra("url", "https://www.instagram.com/p/sea/");
        ActivityController<DetectActivity> screen = Robolectric.buildActivity(DetectActivity.class, intent).create();
        WebView webView = screen.get().bottomSheetView.webView;
        ShadowWebView page = shadowOf(webView);
        // the page loads as on a device: its page-started and page-finished callbacks follow
        page.performSuccessfulPageLoadClientCallbacks();
        screen.start().postCreate(null).resume().visible();
        assertNotNull(await(() -> "detect()".equals(page.getLastEvaluatedJavascript()) ? Boolean.TRUE : null));
        page.getLastEvaluatedJavascriptCallback().onReceiveValue("null");

        page.getWebViewClient().onLoadResource(webView, "https://cdn.example/sea/index.m3u8");
        assertNotNull(await(() -> page.getLastEvaluatedJavascript().contains("index.m3u8") ? Boolean.TRUE : null));
    }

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
