/*
 * Supplies the hourly forecast cells of a WeatherCurveView through SunAwareAdapter, which owns the
 * items list and the placeholder flag. Each cell shows a weather icon and a time label. The first
 * cell reads "now". A cell inside the hour after sunrise or sunset shows that exact event time
 * with a sunrise or sunset icon, and every other cell shows its own time. Times are formatted as
 * HH:mm in the fixed UTC offset of the cached real-time weather's location. Callers assign the
 * public sunriseTime and sunsetTime fields before binding, and the two overrides report them to
 * the base class.
 */
package com.welvelix.common.weatherui.feature.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import org.threeten.bp.Instant;
import org.threeten.bp.ZoneOffset;
import org.threeten.bp.ZonedDateTime;
import org.threeten.bp.format.DateTimeFormatter;

import com.bumptech.glide.Glide;
import com.welvelix.common.weathercore.data.model.GeoInfo;
import com.welvelix.common.weathercore.data.model.RealTimeWeatherInfo;
import com.welvelix.common.weatherui.ui.widget.curve.WeatherCurveView;

import weathercurve.DataItem;
import weathercurve.DataPoint;
import weathercurve.ItemViewHolder;
import weathercurve.SunAwareAdapter;

import one.browser.video.downloader.web.navigation.R;

import weather.storage.WeatherCache;
import premium.PremiumProvider;

public final class WeatherMainHourlyAdapter extends SunAwareAdapter<WeatherMainHourlyAdapter.HourlyItem, WeatherMainHourlyAdapter.HourlyViewHolder> {

    /**
     * Both values are epoch milliseconds and stay 0 until assigned.
     */
    public long sunriseTime;
    public long sunsetTime;

    @NonNull
    public final DateTimeFormatter timeFormatter = DateTimeFormatter.ofPattern("HH:mm");

    @NonNull
    @Override
    public final ItemViewHolder createViewHolder(@NonNull WeatherCurveView parent) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_wu_weather_main_hourly_forecast, parent, false);
        return new HourlyViewHolder(itemView);
    }

    @Override
    public final void bindViewHolder(@NonNull HourlyViewHolder itemHolder, int index) {
        HourlyViewHolder holder = itemHolder;
        // Each entry of the inherited items list wraps an HourlyItem in its point field. A null
        // entry is skipped without binding.
        DataItem<HourlyItem> pair = items.get(index);
        if (pair == null) {
            return;
        }
        HourlyItem item = pair.point;

        Context context = holder.itemView.getContext();
        if (context == null) {
            return;
        }

        AppCompatImageView forecastWeatherIcon = holder.weatherIcon;
        AppCompatTextView timeText = holder.timeText;

        int weatherCode = item.weatherCode;
        long epochTimeMillis = item.time;
        boolean now = index == 0;

        // Binding starts from the icon for the weather code. The sunrise and sunset branches below
        // may replace it.
        int weatherIconResId = PremiumProvider.getWeatherIcon(weatherCode, false);
        CharSequence forecastWeatherTimeText;
        // In placeholder mode, or when the time is 0 or negative, the cell shows placeholder text
        // but keeps the weather-code icon. Index 0 reads "now" while still using its weather-code
        // icon.
        if (this.placeholder || epochTimeMillis <= 0) {
            forecastWeatherTimeText = context.getString(R.string.wu_placeholder);
        } else {
            if (now) {
                forecastWeatherTimeText = context.getText(R.string.wu_now);
            } else {
                long localEpochTimeMillis;
                long sunriseMillis = this.sunriseTime;
                // Each window runs from the event up to, but not including, one hour after it.
                // Example: with sunrise at 06:12, an item at 07:00 falls inside the window, so it
                // reads 06:12 with the sunrise icon. An item at 06:00 is before sunrise and keeps
                // its own time. Sunrise is checked first, so it wins when both windows match.
                if (epochTimeMillis >= sunriseMillis && epochTimeMillis < sunriseMillis + 3_600_000) {
                    localEpochTimeMillis = sunriseMillis;
                    weatherIconResId = R.drawable.wu_ic_vector_sunrise;
                } else {
                    long sunsetMillis = this.sunsetTime;
                    if (epochTimeMillis >= sunsetMillis && epochTimeMillis < sunsetMillis + 3_600_000) {
                        localEpochTimeMillis = sunsetMillis;
                        weatherIconResId = R.drawable.wu_ic_vector_sunset;
                    } else {
                        localEpochTimeMillis = epochTimeMillis;
                    }
                }
                // 使用地理位置时间偏移处理
                RealTimeWeatherInfo realTimeWeatherInfo = WeatherCache.InstanceHolder.INSTANCE.getRealTimeWeatherInfo(context);
                GeoInfo geoInfo = realTimeWeatherInfo == null ? null : realTimeWeatherInfo.getGeoInfo();
                // The offset is in whole hours and is read from the cache on each bind. With no
                // cached weather or location the offset is 0, so times print in UTC. Example:
                // 06:12 UTC with an offset of 8 prints 14:12.
                int gmtOffset = geoInfo == null ? 0 : geoInfo.getGmtOffset();
                ZonedDateTime localDateTime = ZonedDateTime.ofInstant(
                        Instant.ofEpochMilli(localEpochTimeMillis),
                        ZoneOffset.ofHoursMinutesSeconds(gmtOffset, 0, 0)
                );
                forecastWeatherTimeText = timeFormatter.format(localDateTime);
            }
        }
        timeText.setText(forecastWeatherTimeText);

        // Glide shows the light placeholder drawable while the chosen resource loads.
        Glide.with(context).load(weatherIconResId)
                .placeholder(R.drawable.wu_ic_vector_weather_placeholder_light)
                .into(forecastWeatherIcon);
    }

    /**
     * Returns whatever value the caller last assigned to the field.
     */
    @Override
    public final long sunriseTime() {
        return sunriseTime;
    }

    @Override
    public final long sunsetTime() {
        return sunsetTime;
    }

    /**
     * One hourly sample on the curve: getTemperature and getTime meet the DataPoint contract, and
     * weatherCode picks the icon. The constructor takes time first, then the code, unlike the
     * field order.
     */
    public static final class HourlyItem implements DataPoint {

        public final int weatherCode;

        public final long time;

        public final float temperature;

        public HourlyItem(long time, int weatherCode, float temperature) {
            this.weatherCode = weatherCode;
            this.time = time;
            this.temperature = temperature;
        }

        @Override
        public final float getTemperature() {
            return temperature;
        }

        @Override
        public final long getTime() {
            return time;
        }
    }

    public static final class HourlyViewHolder extends ItemViewHolder {

        @NonNull
        public final AppCompatImageView weatherIcon;

        @NonNull
        public final AppCompatTextView timeText;

        public HourlyViewHolder(@NonNull View itemView) {
            super(itemView);
            weatherIcon = itemView.findViewById(R.id.iv_wu_weather_main_hourly_forecast_item_weather);
            timeText = itemView.findViewById(R.id.tv_wu_weather_main_hourly_forecast_item_time);
        }
    }

}
