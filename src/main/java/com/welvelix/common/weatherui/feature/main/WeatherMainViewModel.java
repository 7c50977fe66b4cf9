/*
 * Holds the latest current-period and daily weather, which are assigned from outside through the
 * two public fields, and turns them into screen data. buildLivingIndexItems makes the cards for
 * WeatherMainLivingIndexAdapter. Humidity, UV index, dew point, pressure and visibility come from
 * the current weather. A possible-rain count, an air quality card and a sunrise/sunset card come
 * from the daily forecast, and the result is sorted by LivingIndexItemComparator.
 * applyNavigationBarColor tints the window's navigation bar to match the current condition by day
 * or night. Each method reads the fields as they are at call time.
 */
package com.welvelix.common.weatherui.feature.main;

import android.content.Context;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModel;

import comparator.LivingIndexItemComparator;
import display.StatusBarController;
import weather2.WeatherCondition;
import weather2.WeatherDetail;
import app.weather.Dispatcher;
import app.weather.WeatherUtils;

import com.welvelix.common.weathercore.data.model.AirQualityInfo;
import com.welvelix.common.weathercore.data.model.CurrentPeriodWeatherInfo;
import com.welvelix.common.weathercore.data.model.DailyWeatherInfo;
import com.welvelix.common.weathercore.data.model.LiquidInfo;
import com.welvelix.common.weathercore.data.model.OneDayWeatherInfo;
import com.welvelix.common.weathercore.data.model.SunTimeInfo;

import java.util.ArrayList;
import java.util.Collections;

import one.browser.video.downloader.web.navigation.R;

public class WeatherMainViewModel extends ViewModel {

    /**
     * Null until assigned. While it is null, the five current-weather cards are left out and the
     * navigation bar is not tinted.
     */
    @Nullable
    public CurrentPeriodWeatherInfo currentWeather;

    /**
     * A null field or an empty day list drops the rain, air quality and sunrise/sunset cards.
     */
    @Nullable
    public DailyWeatherInfo dailyWeather;

    public WeatherMainViewModel() {
        org.threeten.bp.format.DateTimeFormatter.ofPattern("HH:mm");
    }

    @NonNull
    public final ArrayList buildLivingIndexItems(@NonNull WeatherMainActivity activity) {
        // A new list is built on each call, so the caller can hand it straight to the adapter.
        ArrayList items = new ArrayList();

        // humidity
        if (currentWeather != null) {
            // The (int) cast drops any fractional part, so 64.8 is shown as "64".
            String value = String.valueOf((int) currentWeather.getRelativeHumidity());
            String unit = activity.getString(R.string.wu_living_index_percentage_unit);

            // The last argument is the span size the item reports. The current-weather cards pass
            // 0, 2, 3, 4 and 5, and the rain card passes 1.
            items.add(new WeatherMainLivingIndexAdapter.NormalIndexItem(
                    WeatherDetail.HUMIDITY,
                    value,
                    unit,
                    false, 0));
        }

        // uv_index
        if (currentWeather != null) {
            int uvIndex = currentWeather.getUvIndex();
            // Graded on the UV scale: 0-2 low, 3-5 moderate, 6-7 high, 8-10 very high, 11 up extreme.
            int resourceId = Dispatcher.getTitleResId(uvIndex <= 2 ? 1 : uvIndex <= 5 ? 2 : uvIndex <= 7 ? 3 : uvIndex <= 10 ? 4 : 5);

            activity.getString(resourceId);

            items.add(new WeatherMainLivingIndexAdapter.NormalIndexItem(
                    WeatherDetail.UV_INDEX,
                    String.valueOf(uvIndex),
                    activity.getString(resourceId),
                    false, 2));
        }

        // dew_point
        if (currentWeather != null) {
            // The value is formatted with the degree-unit string resource, so the card's unit
            // field is left empty.
            String value = activity.getString(R.string.wu_fill_living_index_degree_unit,
                    (int) currentWeather.getDewPoint());

            items.add(new WeatherMainLivingIndexAdapter.NormalIndexItem(WeatherDetail.DEW_POINT, value, "", false, 3));
        }

        // pressure
        if (currentWeather != null) {
            String pressure = String.valueOf(currentWeather.getPressure());
            String unit = activity.getString(R.string.wu_living_index_pressure_unit);
            items.add(new WeatherMainLivingIndexAdapter.NormalIndexItem(
                    WeatherDetail.PRESSURE,
                    pressure,
                    unit, false, 4));
        }

        // visibility
        if (currentWeather != null) {
            String visibility = String.valueOf(currentWeather.getVisibility());
            String unit = activity.getString(R.string.wu_living_index_visibility_unit);
            items.add(new WeatherMainLivingIndexAdapter.NormalIndexItem(
                    WeatherDetail.VISIBILITY,
                    visibility,
                    unit, false, 5));
        }

        if (dailyWeather != null && !dailyWeather.getDayWeathers().isEmpty()) {

            // The first day is treated as today for air quality and sun times. The emptiness check
            // above keeps get(0) in range.
            OneDayWeatherInfo todayWeather = dailyWeather.getDayWeathers().get(0);

            // possible_rain
            int rainDays = 0;
            // Counts every day in the forecast, not just today, whose rain probability is strictly
            // above the configured threshold. Example: a threshold of 50 with probabilities 60, 50
            // and 70 gives 2, because 50 is not above 50. Days without liquid info are not
            // counted.
            for (OneDayWeatherInfo dayWeather : dailyWeather.getDayWeathers()) {
                LiquidInfo liquid = dayWeather.getLiquid();
                if (liquid != null && liquid.getRainProbability() > WeatherUtils.getManager().config.rainProbabilityThreshold) {
                    rainDays++;
                }
            }
            String value = String.valueOf(rainDays);
            String unit = activity.getString(R.string.wu_rain_probability_unit);
            // A nonzero count makes the adapter show this card's detail icon.
            boolean highlighted = rainDays > 0;
            items.add(new WeatherMainLivingIndexAdapter.NormalIndexItem(WeatherDetail.POSSIBLE_RAIN, value, unit, highlighted, 1));
            // air_quality
            // sunrise_sunset

            if (todayWeather != null) {
                AirQualityInfo airQuality = null;
                // Takes the first entry named airQuality, ignoring case. If there is none, no air
                // quality card is added.
                for (AirQualityInfo aq : todayWeather.getAirQualities()) {
                    if ("airQuality".equalsIgnoreCase(aq.getName())) {
                        airQuality = aq;
                        break;
                    }
                }

                if (airQuality != null) {
                    int airQualityIndex = airQuality.getValue();

                    // The item holds real data, so fakeData is false.
                    items.add(new WeatherMainLivingIndexAdapter.AirQualityItem(airQualityIndex, false));
                }

                SunTimeInfo sun = todayWeather.getSun();
                String sunrise = sun == null ? null : sun.getRise();
                String sunset = sun == null ? null : sun.getSet();
                // This card is added whenever today exists, even without sun info. The adapter
                // then shows placeholders for the null times.
                items.add(new WeatherMainLivingIndexAdapter.SunTimeItem(sunrise, sunset));
            }
        }

        // Sorting happens last, so the order of the adds above does not decide the display order.
        Collections.sort(items, new LivingIndexItemComparator());

        return items;
    }

    public final void applyNavigationBarColor(@NonNull Context context,
                                              @NonNull Window window,
                                              boolean remoteNavigationBar,
                                              @NonNull StatusBarController statusBarController) {
        // Nothing changes unless both weather fields are set and remoteNavigationBar is true.
        if (currentWeather == null) {
            return;
        }

        if (dailyWeather == null) {
            return;
        }

        if (!remoteNavigationBar) {
            return;
        }

        final boolean nightDisplayInformation = WeatherUtils.isNight(dailyWeather);
        // An unknown weather id falls back to the common day or night color. A known one supplies
        // its own day and night color pair.
        final WeatherCondition condition = WeatherUtils.findByValue(currentWeather.getWeatherId());

        int colorResId;
        if (condition == null) {
            colorResId = nightDisplayInformation
                    ? R.color.wu_weather_common_night
                    : R.color.wu_weather_common_day;
        } else {
            colorResId = nightDisplayInformation ? condition.nightColorRes : condition.dayColorRes;
        }
        int nightColor = ContextCompat.getColor(context, colorResId);

        window.setNavigationBarColor(nightColor);
        // The light navigation bar appearance is switched off every time the color is applied.
        statusBarController.windowController.setAppearanceLightNavigationBars(false);
    }
}
