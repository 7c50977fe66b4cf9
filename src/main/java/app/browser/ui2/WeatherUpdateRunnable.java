/*
 * Fills the home screen weather banner from one day's forecast, or shows the error state when
 * there is none. With data, it hides the loading and error indicators and writes the temperature
 * range in the unit chosen in the weather_config preferences. It then picks the day or night
 * forecast from the sun times and loads the matching icon with Glide. Finally, it shows the error
 * icon again only when fine location permission is missing. Each banner child view is null-checked
 * before use.
 */
package app.browser.ui2;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;

import app.lifecycle2.Logger2;
import app.lifecycle2.MainThreadHandler;

import com.bumptech.glide.Glide;
import com.sollevik.common.ui.view.WeatherBannerView;
import com.sollevik.feature.browser.ui.view.WebBrowserHomeView;
import com.welvelix.common.weathercore.data.model.DayWeatherInfo;
import com.welvelix.common.weathercore.data.model.SunTimeInfo;
import com.welvelix.common.weathercore.data.model.TodayWeatherInfo;

import androidx.core.content.ContextCompat;

import java.util.Locale;

import one.browser.video.downloader.web.navigation.R;

import app.weather2.TemperatureConverter;

import pro.ProChecker;

public final class WeatherUpdateRunnable implements Runnable {
    public final WebBrowserHomeView homeView;
    public final TodayWeatherInfo weatherInfo;
    public final boolean darkTheme;

    public WeatherUpdateRunnable(WebBrowserHomeView homeView, TodayWeatherInfo weatherInfo, boolean darkTheme) {
        this.homeView = homeView;
        this.weatherInfo = weatherInfo;
        this.darkTheme = darkTheme;
    }

    @Override
    public void run() {
        Logger2 log = WebBrowserHomeView.LOG;
        WebBrowserHomeView home = this.homeView;
        TodayWeatherInfo currentWeather = this.weatherInfo;
        // A null forecast goes to the else branch below, which hides the spinner and shows the
        // error icon.
        if (currentWeather != null) {
            if (home.weatherBanner.errorIcon != null) {
                home.weatherBanner.errorIcon.setVisibility(View.GONE);
            }
            if (home.weatherBanner.loadingProgress != null) {
                home.weatherBanner.loadingProgress.setVisibility(View.GONE);
            }
            WeatherBannerView homeWeatherBanner = home.weatherBanner;
            float minTemperature = currentWeather.getMinTemperature();
            float maxTemperature = currentWeather.getMaxTemperature();
            SharedPreferences weatherPref = homeWeatherBanner.getContext().getSharedPreferences("weather_config", Context.MODE_PRIVATE);
            // For temperature_unit_mode, 0 follows the country, 1 and 2 pick a fixed string, and
            // any other value leaves the text empty. The country code comes from the same
            // preference file, opened through the app context.
            int index = weatherPref == null ? 0 : weatherPref.getInt("temperature_unit_mode", 0);
            SharedPreferences appPref = MainThreadHandler.appContext.getSharedPreferences("weather_config", Context.MODE_PRIVATE);
            String countryCode = appPref == null ? null : appPref.getString("country_code", null);
            String temperatureText;
            if (index != 0) {
                if (index == 1) {
                    // Casting truncates toward zero, so a minimum of 23.7 shows as 23 and -3.9
                    // shows as -3.
                    temperatureText = homeWeatherBanner.getContext().getString(R.string.temperature_range, (int)minTemperature, (int)maxTemperature);
                } else if (index == 2) {
                    temperatureText = homeWeatherBanner.getContext().getString(R.string.temperature_range_f, TemperatureConverter.toPreferredUnit((int)minTemperature, countryCode), TemperatureConverter.toPreferredUnit((int)maxTemperature, countryCode));
                } else {
                    temperatureText = "";
                }
            } else {
                // Follow the country's usual unit when no unit has been chosen
                String countryCodeFinal = TextUtils.isEmpty(countryCode) ? Locale.getDefault().getCountry() : countryCode;
                // When the stored country code is empty, the device locale's country is used
                // instead. The code is upper-cased before the lookup, so a stored lower-case code
                // matches an upper-case entry.
                if (TemperatureConverter.fahrenheitCountries.contains(countryCodeFinal.toUpperCase())) {
                    temperatureText = homeWeatherBanner.getContext().getString(R.string.temperature_range_f, TemperatureConverter.toPreferredUnit((int)minTemperature, countryCode), TemperatureConverter.toPreferredUnit((int)maxTemperature, countryCode));
                } else {
                    temperatureText = homeWeatherBanner.getContext().getString(R.string.temperature_range, (int)minTemperature, (int)maxTemperature);
                }
            }
            if (homeWeatherBanner.temperatureText != null) {
                homeWeatherBanner.temperatureText.setText(temperatureText);
            }

            SunTimeInfo sun = currentWeather.getSun();
            DayWeatherInfo dayWeather;
            if (sun != null) {
                long currentTime = System.currentTimeMillis();
                // Sun times arrive in epoch seconds and are scaled to milliseconds to compare with
                // the clock; for example, 21,600 becomes 21,600,000.
                long sunriseMilliSecond = sun.getEpochRise() * 1000L;
                long sunsetMilliSecond = sun.getEpochSet() * 1000L;
                // Night means before sunrise or after sunset; a missing sun entry falls back to
                // the day forecast.
                if (currentTime < sunriseMilliSecond || currentTime > sunsetMilliSecond) {
                    log.debug("isNight");
                    dayWeather = currentWeather.getNight();
                } else {
                    log.debug("isSun");
                    dayWeather = currentWeather.getDay();
                }
            } else {
                log.debug("isSun");
                dayWeather = currentWeather.getDay();
            }

            if (dayWeather != null) {
                int weatherId = dayWeather.getWeatherId();
                WeatherBannerView banner = home.weatherBanner;
                // Glide refuses loads for a destroyed activity, so the icon is loaded only when
                // the banner's context is not an activity or is one still alive.
                if (banner.weatherIcon != null && banner.getContext() != null
                        && (!(banner.getContext() instanceof Activity)
                        || !((Activity) banner.getContext()).isFinishing() && !((Activity) banner.getContext()).isDestroyed())) {
                    Glide.with(banner.getContext()).load(ProChecker.getIconResId(weatherId, this.darkTheme))
                            .placeholder(R.drawable.wu_ic_vector_weather_placeholder_dark).into(banner.weatherIcon);
                }
            }

            Context context = home.getContext();
            // With fine location granted, the error icon stays hidden; without it, the icon is
            // shown beside the filled banner.
            if (ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
                return;
            }
            if (home.weatherBanner.errorIcon != null) {
                home.weatherBanner.errorIcon.setVisibility(View.VISIBLE);
            }
        } else {
            if (home.weatherBanner.loadingProgress != null) {
                home.weatherBanner.loadingProgress.setVisibility(View.GONE);
            }

            if (home.weatherBanner.errorIcon != null) {
                home.weatherBanner.errorIcon.setVisibility(View.VISIBLE);
            }
        }
    }
}
