package com.welvelix.common.weatherui.feature.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.SystemClock;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneId;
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
import okhttp3.Request;
import weather.CombinedWeatherCallback;
import weather.WeatherApiClient;

import one.browser.video.downloader.web.navigation.R;

/**
 * The weather screen: the combined answer of the weather server (here a local server, fetched by
 * the program's client and callback) is parsed and stored, and the screen's refresh within the hour
 * shows it: the city, the current temperature and the daily list, and the daily page it opens.
 */
@RunWith(DeviceStartRunner.class)
public class WeatherMainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private WeatherMainActivity activity;

    @Before
    public void setUp() {
        // The framework's clock (DateUtils' "today") reads the time the program's own code reads.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        // No request may leave for the program's own server: the device is offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        activity = Robolectric.buildActivity(WeatherMainActivity.class).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
    }

    @Test
    public void fetchedWeatherIsShown() throws Exception {
        StringBuilder days = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            String date = LocalDate.now().plusDays(i).atTime(8, 0).atZone(ZoneId.systemDefault()).toOffsetDateTime().toString();
            days.append(i == 0 ? "" : ",").append("{\"local_date\":\"").append(date)
                    .append("\",\"max_temperature\":24,\"min_temperature\":12,\"day\":{\"weather_id\":1}}");
        }
        String body = "{\"code\":200000,\"msg\":\"ok\",\"data\":{\"real_time_weather\":{\"geo_info\":{\"city\":\"Bergen\","
                + "\"country_id\":\"NO\"},\"current_conditions\":{\"temperature\":21.4,\"weather_text\":\"Sunny\","
                + "\"weather_id\":1,\"relative_humidity\":40}},\"daily_weather\":{\"daily_forecasts\":[" + days + "]}}}";
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        boolean[] loaded = new boolean[1];
        try {
            WeatherApiClient client = WeatherApiClient.InstanceHolder.INSTANCE;
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/integrate";
            client.httpClient.newCall(new Request.Builder().url(url).build()).enqueue(new CombinedWeatherCallback(client,
                    new WeatherMainActivity.WeatherLoadListener() {
                        public void onLoadFailed() {
                        }

                        public void onLoaded(CombinedWeatherInfo info) {
                            loaded[0] = true;
                        }
                    }, activity));
            for (int i = 0; i < 100 && !loaded[0]; i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
            }
        } finally {
            server.stop(0);
        }
        assertTrue(loaded[0]);

        // A refresh within the hour of the fetch answers from what the fetch stored.
        activity.requestWeather(null, false);
        ShadowLooper.idleMainLooper();
        assertEquals("Bergen", activity.locationText.getText().toString());
        assertEquals("21°", activity.temperatureText.getText().toString());
        assertEquals("Sunny", activity.weatherText.getText().toString());
        assertEquals("24° / 12°", activity.summaryTemperatureText.getText().toString());
        assertEquals(5, activity.dailyForecastList.getAdapter().getItemCount());
        assertEquals(activity.getString(R.string.wu_daily_forecast, 6), activity.dailyForecastTitle.getText().toString());
        assertEquals("NO", app.getSharedPreferences("weather_config", 0).getString("country_code", null));

        // The "n-day forecast" link opens the daily page, which draws every stored day.
        activity.dailyForecastMoreText.performClick();
        WeatherDailyForecastActivity daily = Robolectric.buildActivity(WeatherDailyForecastActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(activity.getString(R.string.wu_daily_forecast, 6), daily.titleView.getText().toString());
        assertEquals(6, daily.dayCurveView.adapter.items.size());
    }

    @Test
    public void staleCacheGoesToTheNetworkAndOfflineShowsTheError() {
        // The stored weather is from the hour before, so the refresh skips it; offline, the error shows.
        app.getSharedPreferences("weather_config", 0).edit()
                .putString("real_time_weather_info", "{\"geoInfo\":{\"city\":\"Bergen\"}}")
                .putLong("update_real_time_weather_time", System.currentTimeMillis() - 3_600_000L).commit();
        ShadowToast.reset();
        activity.requestWeather(null, false);
        ShadowLooper.idleMainLooper();
        assertEquals(activity.getString(R.string.wu_error_response_error), ShadowToast.getTextOfLatestToast());
        assertNull(activity.combinedWeatherRequest);
    }

    @Test
    public void fahrenheitCountriesAndTheUnitSettingConvert() {
        assertEquals(21, TemperatureConverter.toPreferredUnit(21, "NO"));
        assertEquals(69, TemperatureConverter.toPreferredUnit(21, "us"));
        assertEquals(30, TemperatureConverter.toPreferredUnit(-1, "US"));
        app.getSharedPreferences("weather_config", 0).edit().putInt("temperature_unit_mode", 2).commit();
        assertEquals(69, TemperatureConverter.toPreferredUnit(21, "NO"));
        app.getSharedPreferences("weather_config", 0).edit().putInt("temperature_unit_mode", 1).commit();
        assertEquals(21, TemperatureConverter.toPreferredUnit(21, "US"));
    }
}
