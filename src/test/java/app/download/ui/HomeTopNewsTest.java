package app.download.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import com.sollevik.DeviceStartRunner;
import com.sollevik.feature.browser.ui.activity.MainActivity;
import com.welvelix.common.weatherui.feature.main.WeatherMainActivity;
import com.welvelix.thcommon_newsui.ui.activity.NewsListActivity;

import app.lifecycle2.TaskExecutor;
import news.data.NewsCacheManager;
import news.model.TopNewsRequest;

/**
 * News on the browser home, offline (no request leaves): the country's top news, as the news
 * client stores a fetched page, is listed by title on the home feed, and tapping one opens its
 * article in the browser; the card's title row names it and its link opens the news list. The
 * weather banner shows today's stored weather and opens the weather screen.
 */
@RunWith(DeviceStartRunner.class)
public class HomeTopNewsTest {

    private static final String PAGE = "{\"index\":0,\"next_cursor\":0,\"list\":["
            + "{\"id\":1,\"name\":\"Harbour bridge reopens\",\"url\":\"https://example.com/bridge\",\"provider_name\":\"City Post\",\"published_at\":\"2026-12-15T08:00:00\"},"
            + "{\"id\":2,\"name\":\"Snow expected tonight\",\"url\":\"https://example.com/snow\",\"provider_name\":\"Weather Desk\",\"published_at\":\"2026-12-15T09:00:00\"}]}";

    @Test
    public void topNewsListedOnHomeAndOpenedInTab() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        NewsCacheManager.saveTopNews(context, new TopNewsRequest(Locale.getDefault().getCountry()), PAGE);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        WebBrowserTabFragment tab = await(main::getCurrentTabFragment);
        RecyclerView feed = tab.homeView.recyclerView;
        View row = await(() -> rowWithTitle(feed, "Snow expected tonight"));
        assertNotNull(row);
        assertNotNull(rowWithTitle(feed, "Harbour bridge reopens"));

        // The card's title row names it, and its "more" link opens the news list.
        TextView more = await(() -> (TextView) shownView(feed, one.browser.video.downloader.web.navigation.R.id.more_tv));
        TextView title = (TextView) ((ViewGroup) more.getParent()).getChildAt(0);
        assertEquals(main.getString(one.browser.video.downloader.web.navigation.R.string.top_news), title.getText().toString());
        assertTrue(more.getWidth() > 0 && title.getWidth() > 0);
        more.performClick();
        Intent list = await(() -> shadowOf(main).getNextStartedActivity());
        assertEquals(NewsListActivity.class.getName(), list.getComponent().getClassName());

        row.performClick();
        WebBrowserTabFragment opened = await(() -> loads(main.getCurrentTabFragment(), "https://example.com/snow"));
        assertNotNull("the article opens in the browser", opened);
    }

    /**
     * The home's weather banner: today's weather, as the weather client stored it today, shows on
     * the banner (the home runs on), and tapping the banner opens the weather screen.
     */
    @Test
    public void todaysWeatherShowsOnTheBannerWhichOpensTheWeatherScreen() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        context.getSharedPreferences("weather_config", 0).edit().putString("country_code", "NO")
                .putString("today_weather_info", "{\"max_temperature\":24,\"min_temperature\":12,\"day\":{\"weather_id\":1}}")
                .putLong("update_today_weather_time", System.currentTimeMillis()).commit();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        WebBrowserTabFragment tab = await(main::getCurrentTabFragment);
        View banner = tab.homeView.weatherBanner;
        TextView temperature = banner.findViewById(one.browser.video.downloader.web.navigation.R.id.temperature_tv);
        assertEquals("12° / 24°", await(() -> temperature.getText().length() > 0 ? temperature.getText().toString() : null));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(main.isFinishing());
        assertTrue(banner.isShown() && temperature.getWidth() > 0);

        banner.performClick();
        Intent weather = await(() -> shadowOf(main).getNextStartedActivity());
        assertEquals(WeatherMainActivity.class.getName(), weather.getComponent().getClassName());
    }

    /** Offline with no news stored, the card offers a reload, which asks for the news again. */
    @Test
    public void offlineWithNothingStoredTheCardOffersAReload() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        WebBrowserTabFragment tab = await(main::getCurrentTabFragment);
        TextView reload = await(() -> (TextView) shownView(tab.homeView.recyclerView, one.browser.video.downloader.web.navigation.R.id.reload_btn));
        assertEquals(main.getString(one.browser.video.downloader.web.navigation.R.string.reload), reload.getText().toString());
        assertTrue(reload.getWidth() > 0);

        // The tap swaps the reload entry for a loading divider (in the background) and asks for the
        // news again; the home then shows its list, and the offline answer brings the reload back.
        reload.performClick();
        long queued = TaskExecutor.executor.getTaskCount();
        for (int i = 0; i < 100 && TaskExecutor.executor.getCompletedTaskCount() < queued; i++) {
            Thread.sleep(50);
        }
        assertNotNull("still offline, the card offers the reload again",
                await(() -> (TextView) shownView(tab.homeView.recyclerView, one.browser.video.downloader.web.navigation.R.id.reload_btn)));
        assertFalse(main.isFinishing());
    }

    private static WebBrowserTabFragment loads(WebBrowserTabFragment tab, String url) {
        return tab != null && tab.webView != null && url.equals(shadowOf(tab.webView).getLastLoadedUrl()) ? tab : null;
    }

    private static View shownView(RecyclerView feed, int id) {
        feed.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        feed.layout(0, 0, 1080, 20000);
        for (int i = 0; i < feed.getChildCount(); i++) {
            View view = feed.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    private static View rowWithTitle(RecyclerView feed, String title) {
        feed.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        feed.layout(0, 0, 1080, 20000);
        for (int i = 0; i < feed.getChildCount(); i++) {
            View child = feed.getChildAt(i);
            TextView text = child.findViewById(one.browser.video.downloader.web.navigation.R.id.title_tv);
            if (text != null && title.contentEquals(text.getText())) {
                return child;
            }
        }
        return null;
    }

    /** The home's work runs on background threads and answers on the main looper. */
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
