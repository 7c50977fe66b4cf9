/*
 * Tests the news screens offline by filling the stores they read before each screen is built.
 * Category lists go into shared preferences as JSON, and pages of stories go through
 * NewsCacheManager under a request holding country, category and cursor. With the network reported
 * absent, each screen can only show what is stored. Most steps wait on the shared await helper,
 * which idles the main looper until a lookup gives a non-null value. The shown helper lays out the
 * news RecyclerView and returns the row whose title matches.
 */
package com.welvelix.thcommon_newsui.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import com.sollevik.DeviceStartRunner;
import com.sollevik.feature.browser.ui.activity.MainActivity;

import news.data.NewsCacheManager;
import news.model.NormalNewsRequest;
import news.model.TopNewsRequest;
import one.browser.video.downloader.web.navigation.R;

/**
 * The news screens, offline (no request leaves): the categories and the top news of the device's
 * country come from what the news client stored of its fetches, and a tapped story opens in the
 * browser; the top news and category lists page by the cursor of the last page, and a next page that
 * fails leaves the list shown and loads on a later scroll to its end; a row without a story
 * ignores a tap; with nothing stored the news list reports the failure and closes.
 */
@RunWith(DeviceStartRunner.class)
public class NewsListActivityTest {

    /**
     * Stored categories and pages are keyed by this country, and the screens ask for the default
     * locale's country, so both sides agree.
     */
    private static final String COUNTRY = Locale.getDefault().getCountry();

    private Context context;

    @Before
    public void offline() {
        context = RuntimeEnvironment.getApplication();
        // With no active network info the ConnectivityManager reports the device offline, so the
        // screens fall back to the stored data.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    @Test
    public void storedCategoriesBecomeTabsAndHotTabListsTopNews() throws InterruptedException {
        // The expiry is in seconds, an hour ahead of now, so the stored category entry is not past
        // its expiry when the screen reads it.
        long expires = System.currentTimeMillis() / 1000 + 3600;
        // commit() writes synchronously, so the entry is in place before the activity is built.
        context.getSharedPreferences("news_config", Context.MODE_PRIVATE).edit().putString("news_category_cache_info",
                "{\"country\":\"" + COUNTRY + "\",\"language\":\"en\",\"expiration_time\":" + expires + ",\"categories\":["
                        + "{\"category\":\"sports\",\"display_name\":\"Sports\"},{\"category\":\"tech\",\"display_name\":\"Tech\"}]}").commit();
        NewsCacheManager.saveTopNews(context, new TopNewsRequest(COUNTRY), "{\"next_cursor\":0,\"list\":["
                + "{\"id\":7,\"name\":\"Council votes on new park\",\"url\":\"https://example.com/park\",\"published_at\":\"2026-12-15T08:00:00\"}]}");

        NewsListActivity activity = Robolectric.buildActivity(NewsListActivity.class,
                new Intent(context, NewsListActivity.class).putExtra("if_show_hot", true)).setup().get();
        // The hot tab comes first, then one tab per stored category, three in all; the ternary
        // gives null so await keeps polling until the count is reached.
        await(() -> activity.tabLayout.getTabCount() == 3 ? true : null);

        assertEquals(3, activity.tabLayout.getTabCount());
        assertEquals(context.getString(R.string.news_category_hot), tabText(activity, 0));
        assertEquals("Sports", tabText(activity, 1));
        assertEquals("Tech", tabText(activity, 2));
        View story = await(() -> shown(activity, "Council votes on new park"));
        assertNotNull("the hot tab lists the top news", story);

        // A tap opens the story in the browser.
        story.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("https://example.com/park", opened.getStringExtra("url"));

        // A list with stories hides its empty text and reload button; a tab with nothing stored shows them.
        View hot = activity.getSupportFragmentManager().findFragmentByTag("f0").getView();
        assertEquals(View.GONE, hot.findViewById(R.id.reload_btn).getVisibility());
        assertEquals(View.GONE, hot.findViewById(R.id.empty_tv).getVisibility());
        activity.viewPager.setCurrentItem(1, false);
        // The page fragment is created only after the pager moves, so both the fragment and its
        // view may still be null on early rounds.
        View sports = await(() -> {
            Fragment page = activity.getSupportFragmentManager().findFragmentByTag("f1");
            View view = page == null ? null : page.getView();
            return view != null && view.findViewById(R.id.reload_btn).getVisibility() == View.VISIBLE ? view : null;
        });
        assertNotNull("the empty tab offers a reload", sports);
        assertFalse(((TextView) sports.findViewById(R.id.empty_tv)).getText().toString().isEmpty());
    }

    @Test
    public void nothingStoredAndOfflineReportsTheFailureAndCloses() throws InterruptedException {
        NewsListActivity activity = Robolectric.buildActivity(NewsListActivity.class).setup().get();
        // With no stored categories and no network the category load fails, and the activity shows
        // a toast and finishes.
        await(() -> activity.isFinishing() ? true : null);

        assertTrue(activity.isFinishing());
        assertEquals(context.getString(R.string.news_load_category_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void listsAskForTheNextPageByTheirCursor() throws InterruptedException {
        // The first page points on with cursor 20; the second is stored under a request whose
        // nextCursor is "20", so it only loads if the list asks with the last page's cursor.
        NewsCacheManager.saveTopNews(context, new TopNewsRequest(COUNTRY), page(20, "First page story"));
        TopNewsRequest second = new TopNewsRequest(COUNTRY);
        second.nextCursor = "20";
        NewsCacheManager.saveTopNews(context, second, page(0, "Second page story"));

        TopNewsActivity activity = Robolectric.buildActivity(TopNewsActivity.class).setup().get();

        // The shown helper lays the list out 4000 px tall, so the first page's end is reached and
        // the second page is asked for without scrolling.
        assertNotNull("the end of the list brings the next page", await(() -> shown(activity, "Second page story")));
        assertNotNull(shown(activity, "First page story"));

        // A next page that fails (offline, nothing stored) leaves the list; a later scroll to its end loads it.
        NewsCacheManager.saveTopNews(context, new TopNewsRequest(COUNTRY), page(30, "Kept story"));
        TopNewsActivity failed = Robolectric.buildActivity(TopNewsActivity.class).setup().get();
        assertNotNull(await(() -> shown(failed, "Kept story")));
        // A null result means await ran out all its rounds without the reload button showing.
        assertNull("no empty state over the list", await(() -> failed.findViewById(R.id.reload_btn).getVisibility() == View.VISIBLE ? true : null));
        assertEquals(View.GONE, failed.findViewById(R.id.empty_tv).getVisibility());
        // The same request object now asks for cursor 30, and that page is stored only after the
        // failure.
        second.nextCursor = "30";
        NewsCacheManager.saveTopNews(context, second, page(0, "Later story"));
        RecyclerView stories = failed.findViewById(R.id.news_recycler_view);
        // A 10 px tall list lets scrollBy(0, 5) move the rows, which fires the list's scroll
        // handling at its end.
        stories.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(10, View.MeasureSpec.EXACTLY));
        stories.layout(0, 0, 1080, 10);
        stories.scrollBy(0, 5);
        assertNotNull("a later scroll to the end loads the page", await(() -> shown(failed, "Later story")));
        assertNotNull(shown(failed, "Kept story"));

        // A category's list does the same.
        context.getSharedPreferences("news_config", Context.MODE_PRIVATE).edit().putString("news_category_cache_info",
                "{\"country\":\"" + COUNTRY + "\",\"language\":\"en\",\"expiration_time\":" + (System.currentTimeMillis() / 1000 + 3600)
                        + ",\"categories\":[{\"category\":\"tech\",\"display_name\":\"Tech\"}]}").commit();
        // A category page is keyed by country and category as well as cursor, and the list screen
        // opens on the only stored category, tech.
        NormalNewsRequest request = new NormalNewsRequest();
        request.country = COUNTRY;
        request.category = "tech";
        NewsCacheManager.saveNormalNews(context, request, page(20, "First tech story"));
        request.nextCursor = "20";
        NewsCacheManager.saveNormalNews(context, request, page(0, "Second tech story"));

        NewsListActivity list = Robolectric.buildActivity(NewsListActivity.class).setup().get();

        assertNotNull(await(() -> shown(list, "Second tech story")));
        assertNotNull(shown(list, "First tech story"));
    }

    @Test
    public void aRowWithoutAStoryIgnoresATap() throws InterruptedException {
        // The leading null entry gives a row that has no story behind it.
        NewsCacheManager.saveTopNews(context, new TopNewsRequest(COUNTRY), "{\"next_cursor\":0,\"list\":[null,"
                + "{\"id\":7,\"name\":\"Council votes on new park\",\"url\":\"https://example.com/park\",\"published_at\":\"2026-12-15T08:00:00\"}]}");
        TopNewsActivity activity = Robolectric.buildActivity(TopNewsActivity.class).setup().get();
        assertNotNull(await(() -> shown(activity, "Council votes on new park")));

        // The row that the list holds no story for takes the tap without closing the screen.
        shown(activity, "").performClick();
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // So does a category's list.
        context.getSharedPreferences("news_config", Context.MODE_PRIVATE).edit().putString("news_category_cache_info",
                "{\"country\":\"" + COUNTRY + "\",\"language\":\"en\",\"expiration_time\":" + (System.currentTimeMillis() / 1000 + 3600)
                        + ",\"categories\":[{\"category\":\"tech\",\"display_name\":\"Tech\"}]}").commit();
        NormalNewsRequest request = new NormalNewsRequest();
        request.country = COUNTRY;
        request.category = "tech";
        // The page string holds a single "[", so the replace puts a null entry first in its list.
        NewsCacheManager.saveNormalNews(context, request, page(0, "Tech story").replace("[", "[null,"));
        NewsListActivity list = Robolectric.buildActivity(NewsListActivity.class).setup().get();
        assertNotNull(await(() -> shown(list, "Tech story")));
        shown(list, "").performClick();
        assertFalse(list.isFinishing());
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    /**
     * The cursor also serves as the story id and URL path, so page(20, "X") gives id 20 and an
     * address ending in /20, keeping each page's story distinct.
     */
    private static String page(int nextCursor, String title) {
        return "{\"next_cursor\":" + nextCursor + ",\"list\":[{\"id\":" + nextCursor + ",\"name\":\"" + title
                + "\",\"url\":\"https://example.com/" + nextCursor + "\",\"published_at\":\"2026-12-15T08:00:00\"}]}";
    }

    private static String tabText(NewsListActivity activity, int position) {
        // Each tab uses a custom view, and its text lives in tab_tv.
        return ((TextView) activity.tabLayout.getTabAt(position).getCustomView().findViewById(R.id.tab_tv)).getText().toString();
    }

    private static View shown(Activity activity, String title) {
        // Gives null before the activity's content has the list, so await keeps waiting.
        RecyclerView list = activity.findViewById(R.id.news_recycler_view);
        if (list == null) {
            return null;
        }
        // A tall exact height lets every stored row be laid out as a child, so a title further
        // down is found without scrolling.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.title_tv);
            // contentEquals compares with the CharSequence as set, whether or not it is a String.
            if (text != null && title.contentEquals(text.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The screen's work runs on background threads and answers on the main looper. */
    private static <T> T await(Supplier<T> result) throws InterruptedException {
        // At most 100 rounds; each advances the main looper's clock by a second to run posted and
        // delayed work, then sleeps 50 ms for background threads, and gives null if the value
        // never appears.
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
