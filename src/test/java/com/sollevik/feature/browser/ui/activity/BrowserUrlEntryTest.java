/*
 * Drives MainActivity under Robolectric through the location bar's editor, the tabs screen and the
 * home menu, and checks the text-to-URL rule directly. Each screen test builds a fresh
 * MainActivity and waits through await for its current tab fragment, then clicks real views.
 * Robolectric only records the activities those clicks start, so the tests build them by hand from
 * the recorded intents and pass their results back with receiveResult. await pumps the main looper
 * and polls a supplier, because tab work answers from background threads. Tests that count tabs
 * first clear the TabController and BrowserDatabase static instances.
 */
package com.sollevik.feature.browser.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import app.download.ui.WebBrowserTabFragment;
import app.ui.BrowserTabAdapter;
import downloadmodel.TabInfo;
import app.media2.BrowserTrackHelper;
import app.media2.WebBrowserUtils;
import app.browser.util.AnalyticsHelper;
import app.remoteconfig.RemoteConfigHelper;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import app.prefs.BrowserPrefs;

import com.sollevik.DeviceStartRunner;
import com.sollevik.feature.bookmark.ui.activity.BookmarkActivity;
import com.sollevik.feature.history.ui.activity.WebBrowserHistoryActivity;
import com.welvelix.feedback.ui.activity.FeedbackActivity;

import one.browser.video.downloader.web.navigation.R;

/**
 * The browser: what the user enters in the location bar's editor is loaded by the current tab, and
 * the tabs screen manages the tabs.
 */
@RunWith(DeviceStartRunner.class)
public class BrowserUrlEntryTest {

    /**
     * Text with a space is no URL, so it is loaded as a search of the default engine, with the
     * space encoded as '+'.
     */
    @Test
    public void enteredUrlAndSearchAreLoadedByTheCurrentTab() throws InterruptedException {
        // setup() takes the activity through create, start, resume and visible before the tab is
        // looked up.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tab fragment comes up asynchronously; if it never does, await gives null and the
        // next use of tab fails.
        WebBrowserTabFragment tab = await(main::getCurrentTabFragment);

        // enter returns only after the last loaded URL has changed, so the assertion reads the
        // load this entry caused.
        enter(main, tab, "https://example.com/page.html");
        assertEquals("https://example.com/page.html", shadowOf(tab.webView).getLastLoadedUrl());
        enter(main, tab, "cat videos");
        assertEquals("https://www.google.com/search?q=cat+videos", shadowOf(tab.webView).getLastLoadedUrl());
    }

    /** A loaded page is tracked by the remote DetectTrack pattern it matches; an entry that is no object is passed over. */
    @Test
    public void loadedPageIsTrackedPastAnEntryThatIsNoObject() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        WebBrowserTabFragment tab = await(main::getCurrentTabFragment);
        RemoteConfigHelper.firebaseConfig.defaultConfigsCache.put(ConfigContainer.newBuilder().replaceConfigsWith(
                new JSONObject().put("app_DetectTrack", "[null, {\"name\": \"example\", \"pattern\": \"https://example\\\\.com/.*\"}]")).build());

        enter(main, tab, "https://example.com/page.html");
        // Calls the presenter directly with the tab's pre-download controller and the loaded URL.
        tab.presenterHolder.getPresenter().showItemWith(tab.videoPreDownloadController, "https://example.com/page.html");
        // Both lookups must pass over the null entry and match the second, named "example".
        assertEquals("example", BrowserTrackHelper.getUrlCategory("https://example.com/page.html"));
        assertEquals("example", AnalyticsHelper.getDetectTrackName("https://example.com/page.html"));
    }

    /** The location bar opens the editor; the text typed in its field is loaded once it closes. */
    private static void enter(MainActivity main, WebBrowserTabFragment tab, String text) throws InterruptedException {
        // The wait at the end compares the tab's last loaded URL with this value by reference.
        String before = shadowOf(tab.webView).getLastLoadedUrl();
        // Clicking the title text starts the editor screen for a result rather than editing in
        // place.
        tab.locationBar.titleText.performClick();
        ShadowActivity.IntentForResult edit = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(WebBrowserEditUrlActivity.class.getName(), edit.intent.getComponent().getClassName());
        // The editor is built from the recorded intent, so it receives the same extras the main
        // screen sent.
        WebBrowserEditUrlActivity editor = Robolectric.buildActivity(WebBrowserEditUrlActivity.class, edit.intent).setup().get();
        ShadowLooper.idleMainLooper();
        // Idling first lets layout run, so this fails if the field is hidden or has no height.
        assertTrue(editor.urlEditText.isShown() && editor.urlEditText.getHeight() > 0);
        editor.urlEditText.setText(text);
        // IME_ACTION_DONE submits the text as the keyboard's done key would.
        editor.urlEditText.onEditorAction(EditorInfo.IME_ACTION_DONE);
        await(() -> editor.isFinishing() ? true : null);

        // The result is passed back as RESULT_CANCELED with no data, and the tab is still expected
        // to load the entered text.
        shadowOf(main).receiveResult(edit.intent, Activity.RESULT_CANCELED, null);
        await(() -> before != shadowOf(tab.webView).getLastLoadedUrl() ? true : null);
    }

    /** The tabs screen, opened from the home page's tab button, adds, switches and closes tabs. */
    @Test
    public void tabsAreAddedSwitchedAndClosedOnTheTabsScreen() throws InterruptedException {
        // Clearing both static instances keeps tabs from earlier tests out, so the counts below
        // start from the one first tab.
        app.download2.TabController.instance = null;
        app.database.BrowserDatabase.instance = null;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        WebBrowserTabFragment first = await(main::getCurrentTabFragment);

        WebBrowserManageTabActivity tabs = openTabs(main, first);
        // The add button is the bar's first child.
        tabs.titleBar.buttonsContainer.getChildAt(0).performClick(); // add new tab, the one button on the bar
        // Waits until the main screen's current tab is no longer the first one and returns the new
        // tab.
        WebBrowserTabFragment second = closeTabs(main, tabs, () -> main.getCurrentTabFragment() != first ? main.getCurrentTabFragment() : null);
        assertNotNull(second);

        tabs = openTabs(main, second);
        RecyclerView grid = tabs.findViewById(R.id.rv_tabs);
        // await returns 2 only once the grid shows two rows; otherwise it gives null and intValue
        // throws.
        assertEquals(2, await(() -> grid.getChildCount() == 2 ? 2 : null).intValue());
        // The row is found by tab id through the adapter's list, not by grid position.
        View firstRow = row(grid, first.tabId);
        assertTrue(firstRow.getHeight() > 0);
        firstRow.performClick();
        // Picking the first tab's row closes the tabs screen; the main screen's current tab must
        // become the first again.
        assertEquals(first.tabId, closeTabs(main, tabs, () -> main.getCurrentTabFragment() == first ? first : null).tabId);

        tabs = openTabs(main, first);
        RecyclerView grid2 = tabs.findViewById(R.id.rv_tabs);
        await(() -> grid2.getChildCount() == 2 ? true : null);
        // The close view in the second tab's row removes that tab, leaving one row.
        row(grid2, second.tabId).findViewById(io.bidmachine.R.id.iv_close).performClick();
        assertEquals(1, await(() -> grid2.getChildCount() == 1 ? 1 : null).intValue());

        // close all asks first; its confirmation closes the rest
        ViewGroup bar = tabs.titleBar.buttonsContainer;
        // The overflow button is the bar's last child; clicking it opens a popup whose rows are
        // found by text.
        bar.getChildAt(bar.getChildCount() - 1).performClick(); // the overflow button, then its row
        ArrayList<View> rows = new ArrayList<>();
        tabs.titleBar.popupWindow.getContentView().findViewsWithText(rows, tabs.getString(R.string.close_all_tabs), View.FIND_VIEWS_WITH_TEXT);
        rows.get(0).performClick();
        // Idling lets the confirmation dialog fragment commit before it is looked up by tag.
        ShadowLooper.idleMainLooper();
        WebBrowserManageTabActivity.ConfirmCloseAllTabsDialogFragment confirm = (WebBrowserManageTabActivity.ConfirmCloseAllTabsDialogFragment)
                tabs.getSupportFragmentManager().findFragmentByTag("CloseAllTabsConfirmDialogFragment");
        // The dialog is showing and no tab has been closed yet.
        assertEquals(1, grid2.getChildCount());
        // Its positive button closes the remaining tab, emptying the grid.
        confirm.getView().findViewById(R.id.btn_positive).performClick();
        assertEquals(0, await(() -> grid2.getChildCount() == 0 ? 0 : null).intValue());
    }

    /** Each row of the browser's menu is shown, one under another, and opens its screen. */
    @Test
    public void eachMenuRowIsShownAndOpensItsScreen() throws InterruptedException {
        app.download2.TabController.instance = null;
        app.database.BrowserDatabase.instance = null;
        // The controller is kept because the lambdas below read screen.get() each time rather than
        // holding main.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        WebBrowserTabFragment tab = await(main::getCurrentTabFragment);
        // rows and screens are parallel: the row at index i must open the screen at index i.
        int[] rows = {R.string.history, R.string.bookmarks, R.string.settings, R.string.feedback};
        Class<?>[] screens = {WebBrowserHistoryActivity.class, BookmarkActivity.class, SettingActivity.class, FeedbackActivity.class};
        for (int i = 0; i < rows.length; i++) {
            menuRow(tab, rows[i]).performClick();
            // getNextStartedActivity consumes the recorded intent, so each round checks only its
            // own click.
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        // the incognito tab turns the screen to night mode, which makes it anew
        menuRow(tab, R.string.new_incognito_tab).performClick();
        // Polls until a current tab exists whose browser_mode argument is 2.
        WebBrowserTabFragment incognito = await(() -> {
            WebBrowserTabFragment current = screen.get().getCurrentTabFragment();
            return current != null && current.requireArguments().getInt("browser_mode") == 2 ? current : null;
        });
        assertNotNull("an incognito tab comes up", incognito);
        // The incognito tab's exit row must bring up the exit confirmation sheet.
        menuRow(incognito, R.string.exit).performClick();
        assertNotNull(await(() -> screen.get().getSupportFragmentManager().findFragmentByTag("ExitAppConfirmBottomSheetFragment")));
    }

    /** The menu row that shows this text, opened from the home page's menu button. */
    private static View menuRow(WebBrowserTabFragment tab, int text) {
        // The menu is opened anew for each row that is looked up.
        tab.homeView.findViewById(R.id.iv_more).performClick();
        ShadowLooper.idleMainLooper();
        ArrayList<View> found = new ArrayList<>();
        // The popup is taken from the application shadow as the most recently shown window.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewsWithText(found, tab.getString(text), View.FIND_VIEWS_WITH_TEXT);
        // The text match is the row's label; its parent is the row, which must be shown and laid
        // out.
        View row = (View) found.get(0).getParent();
        assertTrue(row.isShown() && row.getWidth() > 0 && row.getHeight() > 0);
        return row;
    }

    /**
     * Returns the item view of the row holding the tab with this id, or null if no tab has it;
     * that row's view holder must be laid out.
     */
    private static View row(RecyclerView grid, long tabId) {
        List<TabInfo> tabs = ((BrowserTabAdapter) grid.getAdapter()).tabs;
        for (int i = 0; i < tabs.size(); i++) {
            if (tabs.get(i).tabId == tabId) {
                return grid.findViewHolderForAdapterPosition(i).itemView;
            }
        }
        return null;
    }

    private static WebBrowserManageTabActivity openTabs(MainActivity main, WebBrowserTabFragment tab) {
        // The home page's tab button starts the tabs screen for a result.
        tab.homeView.tabLayout.performClick();
        ShadowActivity.IntentForResult open = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(WebBrowserManageTabActivity.class.getName(), open.intent.getComponent().getClassName());
        // The tabs screen is built from the recorded intent.
        WebBrowserManageTabActivity tabs = Robolectric.buildActivity(WebBrowserManageTabActivity.class, open.intent).setup().get();
        return tabs;
    }

    /** The tabs screen closes itself after a choice; the main screen then reloads its tabs. */
    private static WebBrowserTabFragment closeTabs(MainActivity main, WebBrowserManageTabActivity tabs, Supplier<WebBrowserTabFragment> current) throws InterruptedException {
        // Each choice on the tabs screen finishes it; this waits for that.
        await(() -> tabs.isFinishing() ? true : null);
        assertTrue(tabs.isFinishing());
        // The tabs screen's own result code and data are passed to the main screen, which then
        // reloads its tabs.
        shadowOf(main).receiveResult(tabs.getIntent(), shadowOf(tabs).getResultCode(), shadowOf(tabs).getResultIntent());
        return await(current);
    }

    /** Text with no scheme gets https://; text that is no url becomes a search of the chosen engine. */
    @Test
    public void enteredTextBecomesUrlOrSearch() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("https://example.com/a", WebBrowserUtils.toSearchOrUrl(context, " example.com/a "));
        assertEquals("http://example.com/a", WebBrowserUtils.toSearchOrUrl(context, "http://example.com/a"));
        assertEquals("https://www.google.com/search?q=cat+videos", WebBrowserUtils.toSearchOrUrl(context, "cat videos"));
        // Setting the search_engine preference switches which engine builds the search URL.
        BrowserPrefs.prefs.putString(context, "search_engine", "DuckDuckGo");
        assertEquals("https://duckduckgo.com/?q=cat+videos", WebBrowserUtils.toSearchOrUrl(context, "cat videos"));
    }

    /** The tab's work runs on background threads and answers on the main looper. */
    private static <T> T await(Supplier<T> result) throws InterruptedException {
        // Up to 100 rounds: each idles the main looper for one second of looper time, then sleeps
        // 50 ms so background threads can post; the first non-null value is returned, else null
        // after about five seconds of sleeps.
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
