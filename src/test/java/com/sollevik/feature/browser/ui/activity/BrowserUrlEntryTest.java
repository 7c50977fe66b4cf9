package com.sollevik.feature.browser.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.EditorInfo;

import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import app.download.ui.WebBrowserTabFragment;
import app.media2.WebBrowserUtils;
import app.prefs.BrowserPrefs;

import com.sollevik.DeviceStartRunner;

/** The browser: what the user enters in the location bar's editor is loaded by the current tab. */
@RunWith(DeviceStartRunner.class)
public class BrowserUrlEntryTest {

    @Test
    public void enteredUrlIsLoadedByTheCurrentTab() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        WebBrowserTabFragment tab = await(main::getCurrentTabFragment);

        tab.locationBar.titleText.performClick();
        ShadowActivity.IntentForResult edit = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(WebBrowserEditUrlActivity.class.getName(), edit.intent.getComponent().getClassName());
        WebBrowserEditUrlActivity editor = Robolectric.buildActivity(WebBrowserEditUrlActivity.class, edit.intent).setup().get();
        editor.urlEditText.setText("https://example.com/page.html");
        editor.urlEditText.onEditorAction(EditorInfo.IME_ACTION_DONE);
        await(() -> editor.isFinishing() ? true : null);

        shadowOf(main).receiveResult(edit.intent, Activity.RESULT_CANCELED, null);
        await(() -> "https://example.com/page.html".equals(shadowOf(tab.webView).getLastLoadedUrl()) ? true : null);
        assertEquals("https://example.com/page.html", shadowOf(tab.webView).getLastLoadedUrl());
    }

    /** Text with no scheme gets https://; text that is no url becomes a search of the chosen engine. */
    @Test
    public void enteredTextBecomesUrlOrSearch() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("https://example.com/a", WebBrowserUtils.toSearchOrUrl(context, " example.com/a "));
        assertEquals("http://example.com/a", WebBrowserUtils.toSearchOrUrl(context, "http://example.com/a"));
        assertEquals("https://www.google.com/search?q=cat+videos", WebBrowserUtils.toSearchOrUrl(context, "cat videos"));
        BrowserPrefs.prefs.putString(context, "search_engine", "DuckDuckGo");
        assertEquals("https://duckduckgo.com/?q=cat+videos", WebBrowserUtils.toSearchOrUrl(context, "cat videos"));
    }

    /** The tab's work runs on background threads and answers on the main looper. */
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
