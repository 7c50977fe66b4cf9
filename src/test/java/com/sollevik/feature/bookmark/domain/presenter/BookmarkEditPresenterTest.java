package com.sollevik.feature.bookmark.domain.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.bookmark.BookmarkController;
import app.database.BrowserDatabase;
import app.lifecycle2.MainThreadHandler;
import bookmarkcontract.BookmarkEditView;

import com.sollevik.feature.bookmark.data.entity.BookmarkInfo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// Bookmarks: the edit screen's presenter adds and edits them on the task pool, each url once;
// a removal waits 4 s so that it can be undone.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BookmarkEditPresenterTest {
    private final List<String> events = new ArrayList<>();
    private BookmarkEditPresenter presenter;

    private final BookmarkEditView view = new BookmarkEditView() {
        public void showFolderInfo(int parentId, int folderCount, int bookmarkCount, String path) { }
        public void onSaveSucceeded() { events.add("saved"); }
        public void onUpdateSucceeded() { events.add("updated"); }
        public void showLoadFailure() { events.add("save failed"); }
        public void showEditFailure() { events.add("update failed"); }
        public Context getContext() { return RuntimeEnvironment.getApplication(); }
    };

    @Before
    public void setUp() {
        // as the app's Application (AdRequest2) does at start
        MainThreadHandler.handler = new Handler(Looper.getMainLooper());
        BrowserDatabase.instance = null;
        BookmarkController.instance = null;
        // the bookmark list, open before the edit screen, makes the controller on the main thread
        BookmarkController.getInstance(view.getContext());
        presenter = new BookmarkEditPresenter();
        presenter.attachView(view);
    }

    private String save(int id, String name, String url) throws InterruptedException {
        int before = events.size();
        presenter.saveBookmark(id, 0, name, url);
        for (int i = 0; i < 500 && events.size() == before; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return events.get(before);
    }

    private BookmarkInfo byUrl(String url) {
        return BookmarkController.getInstance(view.getContext()).getBookmarkByUrl(url);
    }

    @Test
    public void addsThenEditsABookmark() throws Exception {
        assertEquals("saved", save(-1, " News ", "https://news.example/"));
        BookmarkInfo added = byUrl("https://news.example/");
        assertEquals("News", added.title);
        assertEquals("Website", added.type);

        assertEquals("updated", save(added.id, "Daily news", "https://news.example/today"));
        assertNull(byUrl("https://news.example/"));
        assertEquals("Daily news", byUrl("https://news.example/today").title);
    }

    @Test
    public void eachUrlIsStoredOnce() throws Exception {
        save(-1, "A", "https://a.example/");
        save(-1, "B", "https://b.example/");
        assertEquals("save failed", save(-1, "A again", "https://a.example/"));
        int b = byUrl("https://b.example/").id;
        assertEquals("update failed", save(b, "B", "https://a.example/"));
        assertEquals("https://b.example/", BookmarkController.getInstance(view.getContext()).dao.getBookmarkById(b).url);
    }

    @Test
    public void removalWaitsAndCanBeUndone() throws Exception {
        save(-1, "A", "https://a.example/");
        save(-1, "B", "https://b.example/");
        BookmarkController controller = BookmarkController.getInstance(view.getContext());

        controller.scheduleRemove(byUrl("https://a.example/"));
        controller.undoPendingRemoves();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNotNull(byUrl("https://a.example/"));

        controller.scheduleRemove(byUrl("https://b.example/"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNotNull(byUrl("https://b.example/"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(byUrl("https://b.example/"));
    }
}
