/*
 * Exercises website shortcuts under Robolectric. A site entered in the add-shortcut dialog, from
 * the shortcut screen or the search screen, must come first in ShortcutStore and appear as a
 * home-page tile that opens it in a new tab. A tile taken off from its long-press menu or from the
 * page menu must leave the store even when the activity is destroyed right after. Results that
 * appear later are read through await, which advances the main looper and retries a supplier until
 * it returns non-null.
 */
package com.sollevik.feature.shortcut.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import app.download.ui.WebBrowserTabFragment;
import app.list.type.ActionType;
import app.list.type.ViewType;
import app.shortcut.ShortcutStore;
import app.shortcut2.AddShortcutDialog;

import com.sollevik.DeviceStartRunner;
import com.sollevik.feature.browser.ui.activity.MainActivity;

import one.browser.video.downloader.web.navigation.R;

import shortcutmodel.ShortcutItem;

/** Quick access: a website added on the shortcut screen is pinned to the home page and opens from it. */
@RunWith(DeviceStartRunner.class)
public class WebsiteShortcutActivityTest {

    /** The tab list and its databases are process-wide: earlier tests' tabs are not this test's. */
    @Before
    public void freshTabs() {
        app.download2.TabController.instance = null;
        app.database.BrowserDatabase.instance = null;
    }

    @Test
    public void addedWebsiteOpensFromTheHomePage() throws InterruptedException {
        WebsiteShortcutActivity screen = Robolectric.buildActivity(WebsiteShortcutActivity.class).setup().get();
        ArrayList<View> addButton = new ArrayList<>();
        // The add button is matched by its content description equalling the add_shortcut string,
        // searching only inside the title bar; get(0) throws if nothing matched.
        screen.findViewById(R.id.title_bar).findViewsWithText(addButton, screen.getString(R.string.add_shortcut), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        addButton.get(0).performClick();
        // The dialog is shown through a fragment transaction that commits on the main looper, so
        // the looper is idled first; otherwise the tag lookup would return null.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        AddShortcutDialog dialog = (AddShortcutDialog) screen.getSupportFragmentManager().findFragmentByTag("AddWebsiteShortcutDialogFragment");
        dialog.firstEditText.setText("Example");
        dialog.secondEditText.setText("https://example.com/");
        dialog.positiveButton.performClick();
        // The store is polled until its first entry carries the entered url, since new sites go to
        // the front; an empty store makes get(0) throw instead of retrying.
        ShortcutItem site = await(() -> {
            ShortcutItem first = ShortcutStore.loadShortcuts().get(0);
            return "https://example.com/".equals(first.url) ? first : null;
        });
        assertEquals("Example", site.title);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        WebBrowserTabFragment tab = await(main::getCurrentTabFragment);
        // Position is boxed so that null can mean no ActionType tile with the new site's url is in
        // the home list yet.
        Integer position = await(() -> {
            List<ViewType> items = tab.homeView.adapter.items;
            for (int i = 0; items != null && i < items.size(); i++) {
                if (items.get(i) instanceof ActionType && site.url.equals(((ActionType) items.get(i)).action.url)) {
                    return i;
                }
            }
            return null;
        });
        RecyclerView home = tab.homeView.recyclerView;
        // Clicking the bound row view is what a tap on the tile does; only rows the RecyclerView
        // has laid out have a view holder.
        home.findViewHolderForAdapterPosition(position).itemView.performClick();
        // The quick-access tile opens the site in a new tab, which becomes the current one.
        WebBrowserTabFragment opened = await(() -> {
            WebBrowserTabFragment current = main.getCurrentTabFragment();
            // A hit needs a tab other than the home one whose WebView shadow has recorded the
            // site's url as its last load.
            return current != tab && current != null && current.webView != null
                    && site.url.equals(shadowOf(current.webView).getLastLoadedUrl()) ? current : null;
        });
        assertNotNull(opened);
    }

    /** A home tile deleted from its long-press menu just before the screen closes is removed all the same. */
    @Test
    public void siteDeletedAsTheScreenClosesIsRemoved() throws InterruptedException {
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        WebBrowserTabFragment tab = await(screen.get()::getCurrentTabFragment);
        View tile = await(() -> {
            List<ViewType> items = tab.homeView.adapter.items;
            for (int i = 0; items != null && i < items.size(); i++) {
                if (items.get(i) instanceof ActionType) {
                    return tab.homeView.recyclerView.findViewHolderForAdapterPosition(i).itemView;
                }
            }
            return null;
        });
        String url = ((ActionType) tab.homeView.adapter.items.get(tab.homeView.recyclerView.getChildAdapterPosition(tile))).action.url;
        tile.performLongClick();
        // The long press opens a PopupWindow; the shadow application keeps the latest one, and its
        // delete row is clicked.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.delete_layout).performClick();
        // Destroying straight after the click is the case under test: the deletion must still
        // reach the store.
        screen.pause().stop().destroy();
        // The store is polled until no entry has that url; TRUE or null adapts the boolean to
        // await's rule that null means retry.
        assertNotNull(await(() -> ShortcutStore.loadShortcuts().stream().noneMatch(site -> site.url.equals(url)) ? Boolean.TRUE : null));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** A site taken off quick access from the page menu just before the screen closes is removed all the same. */
    @Test
    public void siteTakenOffFromThePageMenuAsTheScreenClosesIsRemoved() throws InterruptedException {
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        WebBrowserTabFragment tab = await(() -> screen.get().getCurrentTabFragment() != null && screen.get().getCurrentTabFragment().popupMenuHeader != null ? screen.get().getCurrentTabFragment() : null);
        String url = ShortcutStore.loadShortcuts().get(1).url;
        tab.webView.loadUrl(url);
        // the WebView reports the page's url as it enters the history, as on a device
        shadowOf(tab.webView).getWebViewClient().doUpdateVisitedHistory(tab.webView, url, false);
        // The header must first mark the page as already on quick access, so that the button click
        // takes it off rather than adding it.
        assertNotNull(await(() -> tab.popupMenuHeader.quickAccessAdded ? Boolean.TRUE : null));
        tab.popupMenuHeader.quickAccessButton.performClick();
        screen.pause().stop().destroy();
        assertNotNull(await(() -> ShortcutStore.loadShortcuts().stream().noneMatch(site -> site.url.equals(url)) ? Boolean.TRUE : null));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** The search screen's "add new" offers the typed name and pins it with the url entered. */
    @Test
    public void searchedNameIsAddedWithItsUrl() throws InterruptedException {
        SearchShortcutActivity search = Robolectric.buildActivity(SearchShortcutActivity.class).setup().get();
        search.searchEditText.setText("My site");
        search.findViewById(R.id.add_new_btn).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        AddShortcutDialog dialog = (AddShortcutDialog) search.getSupportFragmentManager().findFragmentByTag("AddWebsiteShortcutDialogFragment");
        assertEquals("My site", dialog.firstEditText.getText().toString());
        dialog.secondEditText.setText("https://my.example/");
        dialog.positiveButton.performClick();
        ShortcutItem site = await(() -> {
            ShortcutItem first = ShortcutStore.loadShortcuts().get(0);
            return "https://my.example/".equals(first.url) ? first : null;
        });
        assertEquals("My site", site.title);
    }

    /** A site pinned again moves to the front once; the others keep their order. */
    @Test
    public void pinningAgainMovesTheSiteToTheFront() {
        List<ShortcutItem> before = ShortcutStore.loadShortcuts();
        ShortcutItem third = before.get(2);
        // Re-pinning an existing url with a new title. With stored order A, B, C, D, pinning C
        // gives C, A, B, D: the size is unchanged, C is first, A second and D keeps index 3. This
        // needs at least four stored sites.
        List<ShortcutItem> after = ShortcutStore.pinShortcut(new ShortcutItem(third.url, "Renamed", 0));
        assertEquals(before.size(), after.size());
        assertEquals(third.url, after.get(0).url);
        assertEquals("Renamed", ShortcutStore.loadShortcuts().get(0).title);
        assertEquals(before.get(0).url, after.get(1).url);
        assertEquals(before.get(3).url, after.get(3).url);
    }

    /**
     * Up to 100 rounds, each advancing the main looper by one second, asking the supplier and
     * sleeping 50 ms of real time so other threads can progress; at most about 5 s of wall time
     * pass before null is returned.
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
