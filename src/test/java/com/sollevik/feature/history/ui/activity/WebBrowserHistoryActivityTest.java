package com.sollevik.feature.history.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.bookmark.BookmarkController;
import app.history2.BrowsingHistoryController;
import app.view.BrowserView;
import com.sollevik.DeviceStartRunner;
import com.sollevik.feature.bookmark.data.entity.BookmarkInfo;
import com.sollevik.feature.browser.ui.presenter.WebBrowserTabPresenter;
import com.welvelix.common.ui.view.TitleBar;

import one.browser.video.downloader.web.navigation.R;

/**
 * Browsing history: the tab's presenter records each visited page, the history screen lists the
 * pages newest first, and one row's delete button or the title bar's Clear removes them.
 */
@RunWith(DeviceStartRunner.class)
public class WebBrowserHistoryActivityTest {

    @Before
    public void setUp() {
        // each test has its own database files; the singletons keep the last test's
        app.database.BrowserDatabase.instance = null;
        BrowsingHistoryController.instance = null;
        BookmarkController.instance = null;
    }

    @Test
    public void visitsAreListedNewestFirstThenDeletedAndCleared() throws InterruptedException {
        WebBrowserTabPresenter tab = tabPresenter();
        // as the tab's page callbacks do when a page's title arrives
        tab.showDetail("https://a.example/first", "First page");
        awaitRows(() -> tab.dataManager.store.queryHistory(null).getCount() == 1);
        Thread.sleep(5);
        tab.showDetail("https://b.example/second", "Second page");

        WebBrowserHistoryActivity history = Robolectric.buildActivity(WebBrowserHistoryActivity.class).setup().get();
        RecyclerView list = history.findViewById(R.id.rv_history);
        awaitRows(() -> urls(list).size() == 2);
        assertEquals(List.of("https://b.example/second", "https://a.example/first"), urls(list));

        list.getChildAt(urls(list).indexOf("https://a.example/first") + adRows(list))
                .findViewById(R.id.btn_delete).performClick();
        awaitRows(() -> urls(list).size() == 1);
        assertEquals(List.of("https://b.example/second"), urls(list));

        TitleBar titleBar = history.findViewById(io.bidmachine.R.id.title_bar);
        titleBar.menuItems.get(0).listener.onClick(null);
        ShadowLooper.idleMainLooper();
        ((WebBrowserHistoryActivity.ClearHistoryDialogFragment) history.getSupportFragmentManager()
                .findFragmentByTag("ClearHistoryConfirmDialogFragment")).onPositiveClick();
        awaitRows(() -> urls(list).isEmpty());
        assertEquals(0, tab.dataManager.store.queryHistory(null).getCount());
    }

    @Test
    public void aVisitToABookmarkedPageRefreshesTheBookmarksLastVisit() throws InterruptedException {
        WebBrowserTabPresenter tab = tabPresenter();
        tab.bookmarkController.dao.insertBookmark(new BookmarkInfo(0, "https://a.example/", "A", "Website", 0, 1L, 1L));
        tab.showDetail("https://a.example/", "A");
        awaitRows(() -> tab.bookmarkController.getBookmarkByUrl("https://a.example/").lastVisitTimeUtc > 1L);
        assertTrue(tab.bookmarkController.getBookmarkByUrl("https://a.example/").lastVisitTimeUtc > 1L);
        assertEquals(1, tab.dataManager.store.queryHistory("a.example").getCount());
    }

    private static WebBrowserTabPresenter tabPresenter() {
        Context app = RuntimeEnvironment.getApplication();
        WebBrowserTabPresenter tab = new WebBrowserTabPresenter();
        tab.attachView((BrowserView) Proxy.newProxyInstance(BrowserView.class.getClassLoader(),
                new Class<?>[]{BrowserView.class}, (proxy, method, args) -> method.getName().equals("getContext") ? app : null));
        return tab;
    }

    private static List<String> urls(RecyclerView list) {
        List<String> urls = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView url = list.getChildAt(i).findViewById(R.id.tv_url);
            if (url != null) {
                urls.add(url.getText().toString());
            }
        }
        return urls;
    }

    private static int adRows(RecyclerView list) {
        int n = 0;
        while (n < list.getChildCount() && list.getChildAt(n).findViewById(R.id.tv_url) == null) {
            n++;
        }
        return n;
    }

    /** Loads, deletes and the clear run on background threads and answer on the main looper. */
    private static void awaitRows(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            Thread.sleep(50);
        }
        ShadowLooper.idleMainLooper();
    }
}
