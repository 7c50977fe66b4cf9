/*
 * Holds the latest current-period and daily weather and turns them into display data for the main
 * screen. buildDetailItems builds ForecastAdapter items. Current readings become detail rows, all
 * daily entries give a rainy-day count, and the first day supplies an air-quality arc and a
 * sunrise/sunset card. The list is then sorted with ItemOrderComparator. applyNavigationBarColor
 * tints the window's navigation bar from the current weather condition and whether it is night.
 * Both methods read the two public fields, and a null field means fewer items or no change to the
 * bar.
 */
package com.welvelix.common.weatherui.feature.main;

import sorting.ItemOrderComparator;

import android.content.Context;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;

import logging.Logger2;
import app.weather2.WindowInsetsHelper;
import app.weather.Dispatcher;
import app.weather.WeatherCondition;
import app.weather.WeatherUtils;
import androidx.core.content.ContextCompat;
import org.threeten.bp.format.DateTimeFormatter;

import com.welvelix.common.weathercore.data.model.AirQualityInfo;
import com.welvelix.common.weathercore.data.model.CurrentPeriodWeatherInfo;
import com.welvelix.common.weathercore.data.model.DailyWeatherInfo;
import com.welvelix.common.weathercore.data.model.LiquidInfo;
import com.welvelix.common.weathercore.data.model.OneDayWeatherInfo;
import com.welvelix.common.weathercore.data.model.SunTimeInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public final class WeatherDetailViewModel extends ViewModel {

    /**
     * Public and assigned from outside. When null, buildDetailItems adds none of the five
     * current-reading rows and applyNavigationBarColor does nothing.
     */
    @Nullable
    public CurrentPeriodWeatherInfo currentWeather;

    /**
     * Public and assigned from outside. When null or empty, the rainy-day, air-quality and sun
     * items are all left out.
     */
    @Nullable
    public DailyWeatherInfo dailyWeather;

    public WeatherDetailViewModel() {
        DateTimeFormatter.ofPattern("HH:mm");
    }

    @NonNull
    public final ArrayList buildDetailItems(@NonNull Context context) {
        // Insertion order does not decide display order, because the list is sorted before it is
        // returned.
        ArrayList items = new ArrayList();
        CurrentPeriodWeatherInfo currentWeather = this.currentWeather;
        DailyWeatherInfo dailyWeather;

        if (currentWeather != null) {
            // Humidity is truncated to int. The first argument lands in DetailItem.title, which
            // the adapter shows in the first value view. The fourth argument lands in spanSize and
            // is returned by getSpanSize.
            items.add(new ForecastAdapter.DetailItem(
                    String.valueOf((int) currentWeather.getRelativeHumidity()),
                    context.getString(2131958002),
                    1,
                    0,
                    false
            ));

            int uvIndex = this.currentWeather.getUvIndex();
            // The UV index is mapped to a level, and the level's title string becomes the row's
            // second value.
            int uvLevel = WeatherUtils.getLevel(uvIndex);
            int uvTitleResId = Dispatcher.getTitleResId(uvLevel);
            context.getString(uvTitleResId);
            items.add(new ForecastAdapter.DetailItem(
                    String.valueOf(uvIndex),
                    context.getString(uvTitleResId),
                    3,
                    2,
                    false
            ));

            // Dew point is truncated to int and formatted into a string resource, with an empty
            // second value.
            items.add(new ForecastAdapter.DetailItem(
                    context.getString(2131957988, (int) this.currentWeather.getDewPoint()),
                    "",
                    4,
                    3,
                    false
            ));

            items.add(new ForecastAdapter.DetailItem(
                    String.valueOf(this.currentWeather.getPressure()),
                    context.getString(2131958003),
                    5,
                    4,
                    false
            ));

            items.add(new ForecastAdapter.DetailItem(
                    String.valueOf(this.currentWeather.getVisibility()),
                    context.getString(2131958004),
                    6,
                    5,
                    false
            ));

        }

        dailyWeather = this.dailyWeather;

        if (dailyWeather != null && !dailyWeather.getDayWeathers().isEmpty()) {
            OneDayWeatherInfo todayInfo = (OneDayWeatherInfo) this.dailyWeather.getDayWeathers().get(0);

            int rainyDays = 0;
            // Every daily entry counts, including today. Days without liquid info are skipped.
            for (OneDayWeatherInfo dayWeather : this.dailyWeather.getDayWeathers()) {
                LiquidInfo liquid = dayWeather.getLiquid();
                if (liquid != null) {
                    float rain = liquid.getRainProbability();
                    Logger2 logger = WeatherUtils.LOGGER;

                    // The probability must be strictly above the configured threshold, so a
                    // probability equal to the threshold does not count as rainy.
                    if (rain > WeatherUtils.WeatherUtilsHolder.instance.settings.rain.probabilityThreshold) {
                        rainyDays++;
                    }
                }
            }

            // The row is built visible only when at least one rainy day was counted, which shows
            // its expand button in the adapter.
            items.add(new ForecastAdapter.DetailItem(
                    String.valueOf(rainyDays),
                    context.getString(2131958019),
                    2,
                    1,
                    rainyDays > 0
            ));

            if (todayInfo != null) {
                AirQualityInfo airQuality = null;
                // Takes the first entry whose name equals "airQuality" ignoring case. When none
                // matches, no arc item is added.
                Iterator<AirQualityInfo> iterator = todayInfo.getAirQualities().iterator();
                while (iterator.hasNext()) {
                    AirQualityInfo candidate = iterator.next();
                    if ("airQuality".equalsIgnoreCase(candidate.getName())) {
                        airQuality = candidate;
                        break;
                    }
                }

                if (airQuality != null) {
                    // Built from real data, so fakeData is false and the adapter colors the gauge
                    // by level.
                    items.add(new ForecastAdapter.ArcItem(airQuality.getValue(), false));
                }

                SunTimeInfo sun = todayInfo.getSun();

                ForecastAdapter.SunItem sunItem;
                String rise = null;
                if (sun != null) {
                    rise = sun.getRise();
                }
                String set = null;

                if (sun != null) {
                    set = sun.getSet();
                }
                // The sun item is added even when sun info is missing. Both times are then null,
                // and the adapter shows placeholders for them.
                sunItem = new ForecastAdapter.SunItem(
                        rise,
                        set
                );

                items.add(sunItem);
            }
        }

        // The final order comes from ItemOrderComparator, and Collections.sort is stable, so equal
        // items keep their insertion order.
        Collections.sort(items, new ItemOrderComparator(3));
        return items;
    }

    /**
     * Changes the bar only when both weather fields are set and isDarkTheme is true. Otherwise it
     * returns and leaves the bar as it was.
     */
    public final void applyNavigationBarColor(@NonNull Context context,
                                              @NonNull Window window, boolean isDarkTheme,
                                              @NonNull WindowInsetsHelper windowInsetsHelper) {
        if (currentWeather != null) {
            if (dailyWeather != null) {
                if (!isDarkTheme) {
                    return;
                }

                boolean isNight = WeatherUtils.isNight(this.dailyWeather);
                WeatherCondition weatherCondition = WeatherUtils.getWeatherCondition(this.currentWeather.getWeatherId());

                int color;
                // A weather id with no known condition falls back to fixed night or day colors. A
                // known condition uses altColorRes at night and colorRes by day.
                if (weatherCondition == null) {
                    int colorResId;
                    colorResId = isNight ? 2131101354 : 2131101353;
                    color = ContextCompat.getColor(context, colorResId);
                } else {
                    color = ContextCompat.getColor(context, (isNight ? weatherCondition.altColorRes : weatherCondition.colorRes));
                }

                window.setNavigationBarColor(color);
                // Clears the light-navigation-bar appearance after the bar has been given its
                // color.
                windowInsetsHelper.insetsController.impl.setLightNavigationBars(false);
            }
        }
    }
}
