/*
 * Drives the real main screen and history screen: visits are recorded through the tab presenter's
 * showDetail, the history screen is reached through the home menu's popup, and its list is read
 * back by scanning the RecyclerView's children for the url text view. Database loads, deletes and
 * clears finish later on the main looper, so every check waits in a polling helper that advances
 * that looper and sleeps between tries. setUp drops the shared controller instances before each
 * test so each test gets new ones on its own files. The bookmark test builds a presenter by itself
 * over a proxy view instead of an activity.
 */
package com.sollevik.feature.history.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import app.bookmark.BookmarkController;
import app.download.ui.WebBrowserTabFragment;
import app.history2.BrowsingHistoryController;
import app.view.BrowserView;
import com.sollevik.DeviceStartRunner;
import com.sollevik.feature.bookmark.data.entity.BookmarkInfo;
import com.sollevik.feature.browser.ui.activity.MainActivity;
import com.sollevik.feature.browser.ui.presenter.WebBrowserTabPresenter;
import com.welvelix.common.ui.view.TitleBar;

import one.browser.video.downloader.web.navigation.R;

/**
 * Browsing history: the tab's presenter records each visited page; the history screen, opened from
 * the browser's menu, lists the pages newest first, a row's delete button or the title bar's Clear
 * removes them, and a row's tap closes the screen and loads its page in the tab.
 */
@RunWith(DeviceStartRunner.class)
public class WebBrowserHistoryActivityTest {

    @Before
    public void setUp() {
        // each test has its own database files; the singletons keep the last test's
        app.database.BrowserDatabase.instance = null;
        // All four are cleared together, so the first use in a test creates each of them anew
        // rather than reusing one bound to the previous test's database.
        BrowsingHistoryController.instance = null;
        BookmarkController.instance = null;
        app.download2.TabController.instance = null;
    }

    @Test
    public void visitsAreListedNewestFirstThenDeletedOpenedAndCleared() throws InterruptedException {
        // setup() runs the activity through create, start and resume; the tab fragment may still
        // arrive later, so await polls until getCurrentTabFragment returns one.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        WebBrowserTabFragment tabView = await(main::getCurrentTabFragment);
        WebBrowserTabPresenter tab = (WebBrowserTabPresenter) tabView.presenterHolder.getPresenter();
        // as the tab's page callbacks do when a page's title arrives
        String[][] visits = {{"https://a.example/first", "First page"}, {"https://b.example/second", "Second page"}, {"https://c.example/third", "Third page"}};
        for (int i = 0; i < visits.length; i++) {
            // The lambda below cannot capture the changing loop variable, so the expected count is
            // copied into an effectively final local: after the second visit it is 2.
            int count = i + 1;
            tab.showDetail(visits[i][0], visits[i][1]);
            // Waits until the stored history has one row per visit so far; a null filter is
            // counted here as the whole history.
            awaitRows(() -> tab.dataManager.store.queryHistory(null).getCount() == count);
            // Spaces the visits apart so that the newest-first order checked below does not depend
            // on two visits sharing a time.
            Thread.sleep(5);
        }

        // the History item of the browser's menu
        ShadowActivity.IntentForResult open = openHistory(main, tabView);
        // Builds the history screen from the exact intent the main screen started, so it sees the
        // same extras.
        WebBrowserHistoryActivity history = Robolectric.buildActivity(WebBrowserHistoryActivity.class, open.intent).setup().get();
        RecyclerView list = history.findViewById(R.id.rv_history);
        awaitRows(() -> urls(list).size() == 3);
        // The third visit was recorded last, so it is the first row.
        assertEquals(List.of("https://c.example/third", "https://b.example/second", "https://a.example/first"), urls(list));

        // row() skips any leading rows without a url, so the delete button belongs to the first
        // page's row.
        View delete = row(list, "https://a.example/first").findViewById(R.id.btn_delete);
        // A positive height shows that the button was laid out and is visible, not just present in
        // the layout.
        assertTrue(delete.getHeight() > 0);
        delete.performClick();
        awaitRows(() -> urls(list).size() == 2);
        assertEquals(List.of("https://c.example/third", "https://b.example/second"), urls(list));

        // a row's tap closes the screen and the tab loads its page
        row(list, "https://b.example/second").performClick();
        awaitRows(history::isFinishing);
        assertTrue(history.isFinishing());
        // Robolectric does not pass results back on its own, so the history screen's result code
        // and intent are delivered to the main screen as onActivityResult would receive them.
        shadowOf(main).receiveResult(open.intent, shadowOf(history).getResultCode(), shadowOf(history).getResultIntent());
        // The tab's web view records the last URL it was asked to load; polling waits for the main
        // screen to act on the result.
        awaitRows(() -> "https://b.example/second".equals(shadowOf(tabView.webView).getLastLoadedUrl()));
        assertEquals("https://b.example/second", shadowOf(tabView.webView).getLastLoadedUrl());

        // the title bar's Clear empties the history
        WebBrowserHistoryActivity again = Robolectric.buildActivity(WebBrowserHistoryActivity.class, openHistory(main, tabView).intent).setup().get();
        RecyclerView list2 = again.findViewById(R.id.rv_history);
        awaitRows(() -> urls(list2).size() == 2);
        TitleBar titleBar = again.findViewById(io.bidmachine.R.id.title_bar);
        ArrayList<View> clear = new ArrayList<>();
        // Clear is found by its content description, not by visible text.
        titleBar.findViewsWithText(clear, again.getString(R.string.clear), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        clear.get(0).performClick();
        // Lets the confirmation dialog fragment be committed before it is looked up by tag.
        ShadowLooper.idleMainLooper();
        again.getSupportFragmentManager().findFragmentByTag("ClearHistoryConfirmDialogFragment").requireView()
                .findViewById(R.id.btn_positive).performClick();
        awaitRows(() -> urls(list2).isEmpty());
        // Checks the store as well as the list, so an emptied list alone does not pass.
        assertEquals(0, tab.dataManager.store.queryHistory(null).getCount());
    }

    /**
     * Taps the home view's more icon, finds the History label in the newest popup, and clicks its
     * parent, the item that takes the click; then checks that the started-for-result intent
     * targets the history screen and returns it.
     */
    private static ShadowActivity.IntentForResult openHistory(MainActivity main, WebBrowserTabFragment tab) {
        tab.homeView.findViewById(R.id.iv_more).performClick();
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ArrayList<View> items = new ArrayList<>();
        menu.findViewsWithText(items, main.getString(R.string.history), View.FIND_VIEWS_WITH_TEXT);
        ((View) items.get(0).getParent()).performClick();
        ShadowActivity.IntentForResult open = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(WebBrowserHistoryActivity.class.getName(), open.intent.getComponent().getClassName());
        return open;
    }

    /**
     * Finds the child view of a URL: its index among url rows plus the count of leading rows
     * without a url, so with one leading row the second url row is child 2. Children are only the
     * rows currently attached.
     */
    private static View row(RecyclerView list, String url) {
        return list.getChildAt(urls(list).indexOf(url) + adRows(list));
    }

    /**
     * Tries up to 100 times, each round advancing the main looper by one second and sleeping 50
     * ms, and returns the last result, which is null if it never arrived.
     */
    private static <T> T await(java.util.function.Supplier<T> result) throws InterruptedException {
        for (int i = 0; i < 100 && result.get() == null; i++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            Thread.sleep(50);
        }
        return result.get();
    }

    @Test
    public void aVisitToABookmarkedPageRefreshesTheBookmarksLastVisit() throws InterruptedException {
        WebBrowserTabPresenter tab = tabPresenter();
        // The stored bookmark starts with a last visit time of 1, so any real visit time is
        // larger.
        tab.bookmarkController.dao.insertBookmark(new BookmarkInfo(0, "https://a.example/", "A", "Website", 0, 1L, 1L));
        tab.showDetail("https://a.example/", "A");
        // Waits until the visit has moved the bookmark's last visit time past 1.
        awaitRows(() -> tab.bookmarkController.getBookmarkByUrl("https://a.example/").lastVisitTimeUtc > 1L);
        assertTrue(tab.bookmarkController.getBookmarkByUrl("https://a.example/").lastVisitTimeUtc > 1L);
        // The same visit also lands in history, found with the "a.example" filter.
        assertEquals(1, tab.dataManager.store.queryHistory("a.example").getCount());
    }

    /**
     * Builds a presenter without an activity: the view is a dynamic proxy that returns the
     * application for getContext and null for every other method.
     */
    private static WebBrowserTabPresenter tabPresenter() {
        Context app = RuntimeEnvironment.getApplication();
        WebBrowserTabPresenter tab = new WebBrowserTabPresenter();
        tab.attachView((BrowserView) Proxy.newProxyInstance(BrowserView.class.getClassLoader(),
                new Class<?>[]{BrowserView.class}, (proxy, method, args) -> method.getName().equals("getContext") ? app : null));
        return tab;
    }

    /**
     * Collects the url text of each attached child that has one, in child order, skipping rows
     * without a url view.
     */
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

    /**
     * Counts the children before the first one with a url view; rows without a url that come later
     * are not counted.
     */
    private static int adRows(RecyclerView list) {
        int n = 0;
        while (n < list.getChildCount() && list.getChildAt(n).findViewById(R.id.tv_url) == null) {
            n++;
        }
        return n;
    }

    /** Loads, deletes and the clear run on background threads and answer on the main looper. */
    private static void awaitRows(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Stops as soon as the condition holds, or after 100 rounds of one second of looper time
        // plus a 50 ms sleep each.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            Thread.sleep(50);
        }
        // Runs whatever the last step posted, even after a timeout; callers make their own
        // assertions.
        ShadowLooper.idleMainLooper();
    }
}
