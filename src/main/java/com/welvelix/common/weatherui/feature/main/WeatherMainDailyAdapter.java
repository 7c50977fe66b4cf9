/*
 * Binds a list of day forecasts into RecyclerView rows, one row per DailyItem. Each row shows a
 * day label built from the item's local date and a weather icon loaded through Glide. It also
 * shows the day's maximum and minimum temperatures, converted by TemperatureConverter with a
 * country code read from the "weather_config" preferences. When an item has no day weather, the
 * icon and both temperatures fall back to placeholders, but the day label is still shown.
 */
package com.welvelix.common.weatherui.feature.main;

import android.view.LayoutInflater;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.weather2.DayNameFormatter;
import app.weather2.TemperatureConverter;
import premium.PremiumProvider;
import app.weather.WeatherUtils;

import com.bumptech.glide.Glide;
import com.welvelix.common.weathercore.data.model.DayWeatherInfo;
import com.welvelix.common.weathercore.data.model.OneDayWeatherInfo;

import java.util.ArrayList;

import one.browser.video.downloader.web.navigation.R;

public final class WeatherMainDailyAdapter extends RecyclerView.Adapter {

    /**
     * Callers fill this raw list directly. onBindViewHolder casts every element to DailyItem, so
     * any other element type fails with a ClassCastException at bind time. A null entry is
     * allowed, and bind returns before touching any view.
     */
    @NonNull
    public final ArrayList items = new ArrayList();

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated with attachToRoot set to false because RecyclerView attaches the row
        // itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wu_weather_main_daily_forecase, parent, false);
        return new DailyViewHolder(itemView);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DailyViewHolder dailyViewHolder = (DailyViewHolder) holder;
        DailyItem dailyItem = (DailyItem) items.get(position);
        if (dailyItem == null) {
            return;
        }

        OneDayWeatherInfo dayWeatherInfo = dailyItem.dayWeatherInfo;
        Context context = dailyViewHolder.itemView.getContext();
        if (context == null) {
            return;
        }

        AppCompatTextView weekText = dailyViewHolder.weekText;
        // The local date string is turned into epoch milliseconds and passed to DayNameFormatter.
        // A null label is replaced by the placeholder string, so setText always receives a
        // non-null value.
        String displayWeek = DayNameFormatter.getDayLabel(
                dailyViewHolder.itemView.getContext(),
                WeatherUtils.parseEpochMillis(dayWeatherInfo.getLocalDate()),
                false
        );
        if (displayWeek == null) {
            displayWeek = context.getString(R.string.wu_placeholder);
        }
        weekText.setText(displayWeek);

        // ic_icon
        DayWeatherInfo dayWeather = dayWeatherInfo.getDayWeather();
        AppCompatImageView weatherIcon = dailyViewHolder.icon;
        // With no day weather the row gets the light placeholder drawable. Otherwise
        // PremiumProvider maps the weather id to an icon resource, and Glide loads that resource
        // id into the image view.
        int weatherIconResId = dayWeather == null ? R.drawable.wu_ic_vector_weather_placeholder_light :
                PremiumProvider.getWeatherIcon(dayWeather.getWeatherId(), false);
        Glide.with(dailyViewHolder.itemView.getContext()).load(weatherIconResId).into(weatherIcon);

        // temperature_max
        String countryCode = null;
        // The preferences are read on every bind, so a changed country code applies to the next
        // row bound. If the key is absent, null is passed to the converter.
        SharedPreferences sharedPreferences = context.getSharedPreferences("weather_config", Context.MODE_PRIVATE);
        if (sharedPreferences != null) {
            countryCode = sharedPreferences.getString("country_code", null);
        }
        // Both temperatures are shown only when day weather exists, even though the values come
        // from the outer day info. The (int) cast drops any fractional part before conversion, for
        // example 23.7 becomes 23 and -2.5 becomes -2.
        dailyViewHolder.maxTemperatureText.setText(dayWeather == null ? context.getString(R.string.wu_placeholder) : context.getString(
                R.string.wu_fill_temperature,
                TemperatureConverter.toPreferredUnit((int) dayWeatherInfo.getMaxTemperature(), countryCode)
        ));

        // temperature_min
        dailyViewHolder.minTemperatureText.setText(dayWeather == null ? context.getString(R.string.wu_placeholder) : context.getString(
                R.string.wu_fill_temperature,
                TemperatureConverter.toPreferredUnit((int) dayWeatherInfo.getMinTemperature(), countryCode)
        ));
    }

    /**
     * Immutable wrapper that is the element type the adapter expects in items.
     */
    public static final class DailyItem {

        @NonNull
        public final OneDayWeatherInfo dayWeatherInfo;

        public DailyItem(@NonNull OneDayWeatherInfo dayWeatherInfo) {
            this.dayWeatherInfo = dayWeatherInfo;
        }
    }

    public static final class DailyViewHolder extends RecyclerView.ViewHolder {

        @NonNull
        public final AppCompatTextView weekText;

        @NonNull
        public final AppCompatImageView icon;

        @NonNull
        public final AppCompatTextView maxTemperatureText;

        @NonNull
        public final AppCompatTextView minTemperatureText;

        /**
         * The four row views are looked up once per holder, so binding does no view searches.
         */
        public DailyViewHolder(@NonNull View itemView) {
            super(itemView);
            weekText = itemView.findViewById(R.id.tv_wu_weather_main_daily_forecast_item_week);
            icon = itemView.findViewById(R.id.iv_wu_weather_main_daily_forecast_item_icon);
            maxTemperatureText = itemView.findViewById(R.id.tv_wu_weather_main_daily_forecast_item_temperature_max);
            minTemperatureText = itemView.findViewById(R.id.tv_wu_weather_main_daily_forecast_item_temperature_min);
        }
    }

}
