/*
 * Checks the weather screen and its daily page under Robolectric. One test serves a combined JSON
 * answer from a local JDK HttpServer and fetches it with the program's own HTTP client and
 * CombinedWeatherCallback, then opens a new screen that must show what was stored. Another test
 * cuts the answer short and expects the failure callback. The other screen tests skip the network
 * by writing answers into the weather_config preferences, either with a fresh update time or with
 * an hour-old one that makes the offline screen show its error. setUp aligns the framework clock
 * and takes the device offline before opening the screen that the callbacks receive.
 */
package com.welvelix.common.weatherui.feature.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.TextStyle;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.weather2.TemperatureConverter;
import com.sollevik.DeviceStartRunner;
import com.welvelix.common.weathercore.data.model.CombinedWeatherInfo;
import com.welvelix.common.weatherui.feature.daily.WeatherDailyForecastActivity;
import com.welvelix.common.weatherui.ui.widget.curve.WeatherCurveView;
import okhttp3.Request;
import weather.CombinedWeatherCallback;
import weather.WeatherApiClient;

import one.browser.video.downloader.web.navigation.R;

/**
 * The weather screen: the combined answer of the weather server (here a local server, fetched by
 * the program's client and callback) is parsed and stored, and the screen opened within the hour
 * shows it: the city, the current temperature, the hourly strip and the daily list, and the daily
 * page it opens. An answer cut short reaches the screen as a failure.
 */
@RunWith(DeviceStartRunner.class)
public class WeatherMainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Opened in setUp and only handed to the fetch tests' callbacks.
     */
    private WeatherMainActivity activity;

    @Before
    public void setUp() {
        // The framework's clock (DateUtils' "today") reads the time the program's own code reads.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        // No request may leave for the program's own server: the device is offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Opening it here runs the screen's first load while offline; each test that checks what
        // is shown builds a screen of its own.
        activity = Robolectric.buildActivity(WeatherMainActivity.class).setup().get();
        // Two seconds of looper time let delayed posts from that first load run before the test
        // body starts.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
    }

    @Test
    public void fetchedWeatherIsShown() throws Exception {
        // Six days from today at 08:00. i % 2 alternates the range, so day 0 is 24/12 and day 1 is
        // 23/13; today's 24/12 is what the summary shows.
        StringBuilder days = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            days.append(i == 0 ? "" : ",").append("{\"local_date\":\"").append(at(LocalDate.now().plusDays(i).atTime(8, 0)))
                    .append("\",\"max_temperature\":").append(24 - i % 2).append(",\"min_temperature\":").append(12 + i % 2).append(",\"day\":{\"weather_id\":1},\"night\":{\"weather_id\":2},")
                    .append("\"wind\":{\"direction\":{\"english\":\"NW\"},\"speed\":{\"value\":12,\"unit\":\"km/h\"}}}");
        }
        // Three hours ahead of now, at 21, 22 and 23 degrees.
        StringBuilder hours = new StringBuilder();
        for (int i = 1; i <= 3; i++) {
            hours.append(i == 1 ? "" : ",").append("{\"local_date_time\":\"").append(at(LocalDateTime.now().plusHours(i)))
                    .append("\",\"weather_id\":1,\"temperature\":").append(20 + i).append("}");
        }
        // The current temperature 21.4 must show as 21°, so the fraction is dropped; country_id NO
        // must end up stored as the country code.
        String body = "{\"code\":200000,\"msg\":\"ok\",\"data\":{\"real_time_weather\":{\"geo_info\":{\"city\":\"Bergen\","
                + "\"country_id\":\"NO\"},\"current_conditions\":{\"local_date_time\":\"" + at(LocalDateTime.now())
                + "\",\"temperature\":21.4,\"weather_text\":\"Sunny\",\"weather_id\":1,\"relative_humidity\":40},"
                + "\"hourly_forecasts\":[" + hours + "]},\"daily_weather\":{\"daily_forecasts\":[" + days + "]}}}";
        // Port 0 lets the system pick a free port, which is read back below to build the url.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The context on / answers every path, including /integrate.
        server.createContext("/", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // The exact byte length goes in the header so the client reads the whole body.
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        // A one-element array lets the anonymous listener report back, since it can only capture
        // effectively final locals.
        boolean[] loaded = new boolean[1];
        try {
            WeatherApiClient client = WeatherApiClient.InstanceHolder.INSTANCE;
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/integrate";
            // Using the program's singleton client and real callback sends the answer through its
            // own parsing and storing; only the url is local.
            client.httpClient.newCall(new Request.Builder().url(url).build()).enqueue(new CombinedWeatherCallback(client,
                    new WeatherMainActivity.WeatherLoadListener() {
                        public void onLoadFailed() {
                        }

                        public void onLoaded(CombinedWeatherInfo info) {
                            loaded[0] = true;
                        }
                    }, activity));
            // Up to 100 rounds of a 50 ms sleep and a looper idle, about 5 seconds, so that work
            // the callback posts to the main thread can run.
            for (int i = 0; i < 100 && !loaded[0]; i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
            }
        } finally {
            // The server is stopped in finally with no delay, so a failed wait does not leave it
            // bound to its port.
            server.stop(0);
        }
        assertTrue(loaded[0]);

        // The screen opened again within the hour shows what the fetch stored.
        WeatherMainActivity screen = Robolectric.buildActivity(WeatherMainActivity.class).setup().get();
        // This screen reads back what the callback stored; the setUp screen was opened before the
        // fetch.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals("Bergen", screen.locationText.getText().toString());
        assertEquals("21°", screen.temperatureText.getText().toString());
        assertEquals("Sunny", screen.weatherText.getText().toString());
        assertEquals("24° / 12°", screen.summaryTemperatureText.getText().toString());
        assertEquals("NO", app.getSharedPreferences("weather_config", 0).getString("country_code", null));
        // Now and the next three hours side by side on the screen; the days one under another.
        WeatherCurveView strip = screen.hourlyForecastCurve;
        // Now plus the three forecast hours give four items, the first labelled with the wu_now
        // string.
        assertEquals(4, strip.getChildCount());
        assertEquals(screen.getString(R.string.wu_now), ((TextView) strip.getChildAt(0).findViewById(R.id.tv_wu_weather_main_hourly_forecast_item_time)).getText().toString());
        // The last item's right edge lying inside the window width means the whole strip fits on
        // screen.
        assertTrue(strip.getChildAt(3).getRight() < screen.getWindow().getDecorView().getWidth());
        // The main list holds five of the six days, while the title still counts all six.
        assertEquals(5, screen.dailyForecastList.getChildCount());
        View day = screen.dailyForecastList.getChildAt(0);
        // The day icon must stay under a quarter of the row's width.
        assertTrue(day.findViewById(R.id.iv_wu_weather_main_daily_forecast_item_icon).getWidth() * 4 < day.getWidth());
        assertEquals(screen.getString(R.string.wu_daily_forecast, 6), screen.dailyForecastTitle.getText().toString());

        // The "n-day forecast" link opens the daily page: every stored day, its date and wind
        // apart from the next day's, white on the page's dark background.
        screen.dailyForecastMoreText.performClick();
        // The intent started by the link click is passed on, so the daily page opens as it would
        // from the screen.
        WeatherDailyForecastActivity daily = Robolectric.buildActivity(WeatherDailyForecastActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(screen.getString(R.string.wu_daily_forecast, 6), daily.titleView.getText().toString());
        assertEquals(6, daily.dayCurveView.getChildCount());
        for (View column : new View[] {daily.dayCurveView.getChildAt(0), daily.nightCurveView.getChildAt(0)}) {
            // A column carries either sub_title_text_view or text_view; whichever is present is
            // the label checked.
            TextView label = column.findViewById(column.findViewById(R.id.sub_title_text_view) != null ? R.id.sub_title_text_view : R.id.text_view);
            // The label must have text and fit inside its column.
            assertTrue(label.getText().length() > 0 && label.getWidth() < column.getWidth());
            assertEquals(Color.WHITE, label.getCurrentTextColor());
        }
    }

    @Test
    public void anAnswerCutShortIsReportedAsAFailure() throws Exception {
        // The server announces a longer body than it sends before the connection closes.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The header promises 1000 bytes, but only a prefix is written before closing, so the
            // client hits an early end of body and the callback must report failure.
            exchange.sendResponseHeaders(200, 1000);
            exchange.getResponseBody().write("{\"code\":200000,".getBytes(StandardCharsets.UTF_8));
            exchange.close();
        });
        server.start();
        boolean[] failed = new boolean[1];
        try {
            WeatherApiClient client = WeatherApiClient.InstanceHolder.INSTANCE;
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/integrate";
            client.httpClient.newCall(new Request.Builder().url(url).build()).enqueue(new CombinedWeatherCallback(client,
                    new WeatherMainActivity.WeatherLoadListener() {
                        public void onLoadFailed() {
                            failed[0] = true;
                        }

                        public void onLoaded(CombinedWeatherInfo info) {
                        }
                    }, activity));
            for (int i = 0; i < 100 && !failed[0]; i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
            }
        } finally {
            server.stop(0);
        }
        assertTrue(failed[0]);
    }

    private static String at(LocalDateTime time) {
        // Formats a local time with the system zone's offset in ISO-8601 form, the shape every
        // date field in these answers uses.
        return time.atZone(ZoneId.systemDefault()).toOffsetDateTime().toString();
    }

    /**
     * Without current conditions the temperature text must stay empty instead of showing a default
     * such as 0°.
     */
    @Test
    public void storedWeatherWithoutCurrentConditionsShowsNoMadeUpTemperature() {
        // This hour's stored answer has the city and today's range but no current conditions.
        app.getSharedPreferences("weather_config", 0).edit()
                .putString("real_time_weather_info", "{\"geo_info\":{\"city\":\"Bergen\"}}")
                .putString("daily_weather_info", "{\"daily_forecasts\":[{\"local_date\":\"" + at(LocalDate.now().atTime(8, 0))
                        + "\",\"max_temperature\":24,\"min_temperature\":12}]}")
                .putString("country_code", "NO").putLong("update_real_time_weather_time", System.currentTimeMillis()).commit();
        WeatherMainActivity screen = Robolectric.buildActivity(WeatherMainActivity.class).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals("Bergen", screen.locationText.getText().toString());
        assertEquals("24° / 12°", screen.summaryTemperatureText.getText().toString());
        assertEquals("", screen.temperatureText.getText().toString());
    }

    @Test
    public void dailyRowNamesTomorrowWhereTheWeekStartsOnMonday() {
        Locale locale = Locale.getDefault();
        // Locale.UK starts its week on Monday. The default locale is JVM-wide, so the old one is
        // restored in finally.
        Locale.setDefault(Locale.UK);
        try {
            LocalDate tomorrow = LocalDate.now().plusDays(1);
            app.getSharedPreferences("weather_config", 0).edit()
                    .putString("real_time_weather_info", "{\"geo_info\":{\"city\":\"Bergen\"}}")
                    .putString("daily_weather_info", "{\"daily_forecasts\":[{\"local_date\":\"" + at(LocalDate.now().atTime(8, 0))
                            + "\"},{\"local_date\":\"" + at(tomorrow.atTime(8, 0)) + "\"}]}")
                    .putLong("update_real_time_weather_time", System.currentTimeMillis()).commit();
            WeatherMainActivity screen = Robolectric.buildActivity(WeatherMainActivity.class).setup().get();
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            // Row 1 is tomorrow, whose label must be the full weekday name in the UK locale.
            TextView row = screen.dailyForecastList.getChildAt(1).findViewById(R.id.tv_wu_weather_main_daily_forecast_item_week);
            assertEquals(tomorrow.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.UK), row.getText().toString());
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void staleCacheGoesToTheNetworkAndOfflineShowsTheError() {
        // The stored weather is from the hour before, so the refresh skips it; offline, the error shows.
        app.getSharedPreferences("weather_config", 0).edit()
                .putString("real_time_weather_info", "{\"geo_info\":{\"city\":\"Bergen\"},\"current_conditions\":{\"temperature\":3}}")
                .putLong("update_real_time_weather_time", System.currentTimeMillis() - 3_600_000L).commit();
        // Clears earlier toasts so the latest one can only come from the screen opened below.
        ShadowToast.reset();
        WeatherMainActivity screen = Robolectric.buildActivity(WeatherMainActivity.class).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(screen.getString(R.string.wu_error_response_error), ShadowToast.getTextOfLatestToast());
        assertNull(screen.combinedWeatherRequest);
    }

    @Test
    public void uvCardGradesAHighUvIndexOnTheUvScale() {
        // A UV index of 9 must be graded with the weather_level_4 string.
        app.getSharedPreferences("weather_config", 0).edit()
                .putString("real_time_weather_info", "{\"geo_info\":{\"city\":\"Bergen\"},\"current_conditions\":{\"uv_index\":9}}")
                .putLong("update_real_time_weather_time", System.currentTimeMillis()).commit();
        WeatherMainActivity screen = Robolectric.buildActivity(WeatherMainActivity.class).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        String uvGrade = null;
        // The cards are scanned for the one named with the UV-index string, and its unit field
        // holds the grade; uvGrade stays null if no card matches, which fails the assertion.
        for (int i = 0; i < screen.livingIndexList.getChildCount(); i++) {
            View card = screen.livingIndexList.getChildAt(i);
            TextView name = card.findViewById(R.id.tv_wu_weather_main_living_index_normal_item_name);
            if (name != null && screen.getString(R.string.wu_name_uv_index).contentEquals(name.getText())) {
                uvGrade = ((TextView) card.findViewById(R.id.tv_wu_weather_main_living_index_normal_item_unit)).getText().toString();
            }
        }
        assertEquals(screen.getString(R.string.weather_level_4), uvGrade);
    }

    @Test
    public void dailyPageShowsADaysRainChanceInPercent() {
        app.getSharedPreferences("weather_config", 0).edit()
                .putString("daily_weather_info", "{\"daily_forecasts\":[{\"local_date\":\"" + at(LocalDate.now().atTime(8, 0))
                        + "\",\"max_temperature\":24,\"day\":{\"weather_id\":1},\"liquid\":{\"rain_probability\":70}}]}").commit();
        // Built without an intent, the daily page reads its days from the stored preferences
        // alone.
        WeatherDailyForecastActivity daily = Robolectric.buildActivity(WeatherDailyForecastActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        TextView rain = daily.dayCurveView.getChildAt(0).findViewById(R.id.description_text_view);
        // A rain_probability of 70 is shown with a percent sign.
        assertEquals("70%", rain.getText().toString());
    }

    @Test
    public void fahrenheitCountriesAndTheUnitSettingConvert() {
        // Worked values: 21 °C is 69.8 °F and −1 °C is 30.2 °F, both shown with the fraction
        // dropped. The country code matches in either case, and NO stays in Celsius.
        assertEquals(21, TemperatureConverter.toPreferredUnit(21, "NO"));
        assertEquals(69, TemperatureConverter.toPreferredUnit(21, "us"));
        assertEquals(30, TemperatureConverter.toPreferredUnit(-1, "US"));
        // Unit mode 2 gives Fahrenheit even for NO, and mode 1 gives Celsius even for US,
        // overriding the country.
        app.getSharedPreferences("weather_config", 0).edit().putInt("temperature_unit_mode", 2).commit();
        assertEquals(69, TemperatureConverter.toPreferredUnit(21, "NO"));
        app.getSharedPreferences("weather_config", 0).edit().putInt("temperature_unit_mode", 1).commit();
        assertEquals(21, TemperatureConverter.toPreferredUnit(21, "US"));
    }
}
