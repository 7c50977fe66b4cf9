/*
 * Exercises bookmarks end to end through the browser, edit, list and chooser screens, and the edit
 * presenter through a fake view. The fake view records each callback as a string in events; save()
 * calls the presenter and returns the first string that arrives. setUp clears the database and
 * controller singletons, then makes the controller on the main thread. Helpers find started
 * intents, popup contents and clickable rows by text. The await helpers idle the main looper until
 * a value is non-null. byUrl queries the controller.
 */
package com.sollevik.feature.bookmark.domain.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.bookmark.BookmarkController;
import app.download.ui.WebBrowserTabFragment;
import app.database.BrowserDatabase;
import app.lifecycle2.MainThreadHandler;
import bookmarkcontract.BookmarkEditView;

import com.sollevik.DeviceStartRunner;
import com.sollevik.feature.bookmark.data.entity.BookmarkInfo;
import com.sollevik.feature.bookmark.ui.activity.BookmarkActivity;
import com.sollevik.feature.bookmark.ui.activity.BookmarkChooseActivity;
import com.sollevik.feature.bookmark.ui.activity.BookmarkEditActivity;
import com.sollevik.feature.browser.ui.activity.MainActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import one.browser.video.downloader.web.navigation.R;

// Bookmarks: one added in the browser is edited, opened and moved into a new folder from its screens; the edit
// screen's presenter stores each url once; a removal waits 4 s so that it can be undone.
@RunWith(DeviceStartRunner.class)
public class BookmarkEditPresenterTest {
    /**
     * One entry per view callback, in arrival order; save() reads the entry at the size it saw
     * before calling.
     */
    private final List<String> events = new ArrayList<>();
    private BookmarkEditPresenter presenter;

    /**
     * Only the save and update callbacks are recorded; folder info is ignored.
     */
    private final BookmarkEditView view = new BookmarkEditView() {
        public void showFolderInfo(int parentId, int folderCount, int bookmarkCount, String path) { }
        public void onSaveSucceeded() { events.add("saved"); }
        public void onUpdateSucceeded() { events.add("updated"); }
        public void showLoadFailure() { events.add("save failed"); }
        public void showEditFailure() { events.add("update failed"); }
        public Context getContext() { return RuntimeEnvironment.getApplication(); }
    };

    /**
     * Presenter and view are made fresh, so events starts empty in each test.
     */
    @Before
    public void setUp() {
        // as the app's Application (AdRequest2) does at start
        MainThreadHandler.handler = new Handler(Looper.getMainLooper());
        // Cleared so the database and controller are built for this test's application.
        BrowserDatabase.instance = null;
        BookmarkController.instance = null;
        // the bookmark list, open before the edit screen, makes the controller on the main thread
        BookmarkController.getInstance(view.getContext());
        presenter = new BookmarkEditPresenter();
        presenter.attachView(view);
    }

    /**
     * An id of -1 saves a new bookmark; another id updates that one. It waits up to 500 rounds of
     * 10 ms and throws IndexOutOfBoundsException if no callback came.
     */
    private String save(int id, String name, String url) throws InterruptedException {
        int before = events.size();
        presenter.saveBookmark(id, 0, name, url);
        for (int i = 0; i < 500 && events.size() == before; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return events.get(before);
    }

    /**
     * Returns null when no stored bookmark has this url.
     */
    private BookmarkInfo byUrl(String url) {
        return BookmarkController.getInstance(view.getContext()).getBookmarkByUrl(url);
    }

    /** A bookmark added from the browser's menu is edited from the "added" bar, opened from the list and moved. */
    @Test
    public void bookmarkAddedInTheBrowserIsEditedOpenedAndMoved() throws Exception {
        // Cleared so MainActivity builds its tabs for this test's application.
        app.download2.TabController.instance = null;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        WebBrowserTabFragment tab = await(main::getCurrentTabFragment);
        // the tab shows a page, as its page callbacks report it
        tab.webView.loadUrl("https://news.example/");
        // Robolectric's WebView only records the loaded url, so the tab is told of the page
        // directly.
        tab.updateForUrl("https://news.example/");
        tab.locationBar.menuButton.performClick();
        popupMenu().findViewById(R.id.iv_menu_bookmark).performClick();
        // await returns the bookmark once it is stored, or null after its rounds run out.
        assertEquals("https://news.example/", await(() -> byUrl("https://news.example/")).url);
        // The ternary turns false into null, since await waits only while its value is null.
        await(() -> tab.bookmarkMessageBar.isShown() ? true : null);

        tab.bookmarkMessageBar.findViewById(R.id.content_layout).performClick();
        // started() checks that the bar's tap opened the edit screen and hands over its intent.
        BookmarkEditActivity editor = Robolectric.buildActivity(BookmarkEditActivity.class, started(main, BookmarkEditActivity.class).intent).setup().get();
        editor.nameEdit.setText("Daily news");
        editor.urlEdit.setText("https://news.example/today");
        editor.confirmButton.performClick();
        assertEquals("Daily news", await(() -> byUrl("https://news.example/today")).title);
        // Saving changed the url, so nothing is left under the old one.
        assertNull(byUrl("https://news.example/"));

        // the Bookmarks item of the menu opens the list; a row's tap opens its page in the tab
        tab.locationBar.menuButton.performClick();
        // The list is opened for a result, kept in open so the result can be delivered below.
        item(popupMenu(), main.getString(R.string.bookmarks)).performClick();
        ShadowActivity.IntentForResult open = started(main, BookmarkActivity.class);
        BookmarkActivity list = Robolectric.buildActivity(BookmarkActivity.class, open.intent).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_bookmarks);
        item(await(() -> rows.getChildCount() > 0 ? rows : null), "Daily news").performClick();
        await(() -> list.isFinishing() ? true : null);
        // Robolectric does not deliver results between built activities, so the list's result is
        // handed to the browser by hand.
        shadowOf(main).receiveResult(open.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        await(() -> "https://news.example/today".equals(shadowOf(tab.webView).getLastLoadedUrl()) ? true : null);
        assertEquals("https://news.example/today", shadowOf(tab.webView).getLastLoadedUrl());

        // the title bar's Create folder adds a folder; the row's menu moves the bookmark into it
        BookmarkActivity list2 = Robolectric.buildActivity(BookmarkActivity.class, open.intent).setup().get();
        ArrayList<View> create = new ArrayList<>();
        // The Create folder control is found by its content description, not by visible text.
        list2.findViewById(io.bidmachine.R.id.title_bar).findViewsWithText(create, main.getString(R.string.fe_create_folder), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        create.get(0).performClick();
        // One second of looper time lets the dialog fragment's transaction commit and its view be
        // created.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        View newFolder = ((DialogFragment) list2.getSupportFragmentManager().findFragmentByTag("CreateFolderDialogFragment")).requireView();
        assertEquals("Create folder", ((TextView) newFolder.findViewById(R.id.tv_input_title)).getText().toString());
        ((TextView) newFolder.findViewById(R.id.edit_text)).setText("Reading");
        newFolder.findViewById(R.id.btn_positive).performClick();
        RecyclerView rows2 = list2.findViewById(R.id.rv_bookmarks);
        // More than one row means the new folder and the bookmark are both shown; the bookmark
        // row's more button opens its menu.
        item(await(() -> rows2.getChildCount() > 1 ? rows2 : null), "Daily news").findViewById(R.id.more_iv).performClick();
        ShadowLooper.idleMainLooper();
        item(((DialogFragment) list2.getSupportFragmentManager().findFragmentByTag("MenuBottomSheetDialogFragment")).getView(), main.getString(R.string.move)).performClick();
        ShadowActivity.IntentForResult move = started(list2, BookmarkChooseActivity.class);
        BookmarkChooseActivity chooser = Robolectric.buildActivity(BookmarkChooseActivity.class, move.intent).setup().get();
        RecyclerView folders = chooser.findViewById(R.id.recycler_view);
        item(await(() -> folders.getChildCount() > 0 ? folders : null), "Reading").performClick();
        ShadowLooper.idleMainLooper();
        chooser.findViewById(R.id.move_btn).performClick();
        // The chooser's result is delivered to the list by hand, as with the browser above.
        shadowOf(list2).receiveResult(move.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        // Waits until the bookmark has a positive parent id. The unboxing into int throws if await
        // gives up with null.
        int folder = await(() -> byUrl("https://news.example/today").parentId > 0 ? byUrl("https://news.example/today").parentId : null);
        // The folder is read back through getBookmarkById, so it is stored alongside the
        // bookmarks.
        assertEquals("Reading", BookmarkController.getInstance(main).dao.getBookmarkById(folder).title);
    }

    /**
     * Takes the next intent started for a result and asserts it targets the expected screen.
     */
    private static ShadowActivity.IntentForResult started(android.app.Activity from, Class<?> screen) {
        ShadowActivity.IntentForResult next = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(screen.getName(), next.intent.getComponent().getClassName());
        return next;
    }

    /**
     * The latest popup's content view, which is the menu opened from the location bar.
     */
    private static View popupMenu() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** The clickable row or item that shows this text. */
    private static View item(View in, String text) {
        // The first view showing the text is climbed to its nearest clickable ancestor. A label
        // inside a row thus returns the row.
        ArrayList<View> found = new ArrayList<>();
        in.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        View view = found.get(0);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        return view;
    }

    /**
     * Up to 100 rounds, each advancing the main looper 1 s and sleeping 50 ms. It returns the last
     * value, which is null if it never arrived.
     */
    private static <T> T await(Supplier<T> result) throws InterruptedException {
        for (int i = 0; i < 100 && result.get() == null; i++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            Thread.sleep(50);
        }
        return result.get();
    }

    /**
     * A second bookmark with a stored url fails to save. An update to another bookmark's url fails
     * and leaves that bookmark's url unchanged.
     */
    @Test
    public void eachUrlIsStoredOnce() throws Exception {
        save(-1, "A", "https://a.example/");
        save(-1, "B", "https://b.example/");
        assertEquals("save failed", save(-1, "A again", "https://a.example/"));
        int b = byUrl("https://b.example/").id;
        assertEquals("update failed", save(b, "B", "https://a.example/"));
        assertEquals("https://b.example/", BookmarkController.getInstance(view.getContext()).dao.getBookmarkById(b).url);
    }

    /**
     * A scheduled removal is applied after 4 s of main-looper time, and undoing it before then
     * keeps the bookmark.
     */
    @Test
    public void removalWaitsAndCanBeUndone() throws Exception {
        save(-1, "A", "https://a.example/");
        save(-1, "B", "https://b.example/");
        BookmarkController controller = BookmarkController.getInstance(view.getContext());

        controller.scheduleRemove(byUrl("https://a.example/"));
        // Undone at once, so five seconds later the bookmark is still stored.
        controller.undoPendingRemoves();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNotNull(byUrl("https://a.example/"));

        controller.scheduleRemove(byUrl("https://b.example/"));
        // At 3 s, still under the 4 s delay, the bookmark remains.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNotNull(byUrl("https://b.example/"));
        // Two more seconds bring the total to 5 s, past the delay, so it is gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(byUrl("https://b.example/"));
    }
}
