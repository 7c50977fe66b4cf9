/*
 * Shows one row per day of a forecast, with a day label, a weather icon and high and low
 * temperatures. Each row is backed by a DailyItem that wraps one OneDayWeatherInfo.
 * onCreateViewHolder inflates a row, and DailyViewHolder looks up its four child views once.
 * onBindViewHolder then fills those views for each position. Temperatures are converted with the
 * country code stored under "country_code" in the "weather_config" shared preferences, and each
 * missing value falls back to the same placeholder string.
 */
package com.welvelix.common.weatherui.feature.main;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.media.MediaCallbackAdapter;
import app.weather2.DayNameFormatter;
import app.weather2.TemperatureConverter;
import pro.ProChecker;
import app.weather.WeatherUtils;

import com.bumptech.glide.Glide;
import com.welvelix.common.weathercore.data.model.DayWeatherInfo;
import com.welvelix.common.weathercore.data.model.OneDayWeatherInfo;

import java.util.ArrayList;

public final class DailyWeatherAdapter extends RecyclerView.Adapter {
    /**
     * Raw list that must hold only DailyItem entries, because onBindViewHolder casts each element
     * and any other type throws at bind time. Nothing in this class adds to it or notifies
     * observers.
     */
    @NonNull
    public final ArrayList items = new ArrayList();

    public DailyWeatherAdapter() {
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder _holder, int index) {
        DailyViewHolder holder = (DailyViewHolder) _holder;
        DailyItem item = (DailyItem) this.items.get(index);
        // A null item skips binding entirely, so a recycled holder keeps whatever it showed
        // before.
        if (item != null) {
            Context context = holder.itemView.getContext();
            if (context != null) {
                // The local date is parsed to epoch milliseconds and turned into a day label. If
                // no label comes back, the placeholder string is shown instead.
                String dateText = DayNameFormatter.getDayLabel(holder.itemView.getContext(), WeatherUtils.parseEpochMillis(item.oneDayWeather.getLocalDate()), false);
                if (dateText == null) {
                    dateText = context.getString(2131958016);
                }

                holder.dayNameView.setText(dateText);
                DayWeatherInfo dayWeather = item.oneDayWeather.getDayWeather();
                // With no day weather, a fixed fallback drawable is loaded instead of mapping a
                // weather id to an icon.
                Glide.with(holder.itemView.getContext()).load(dayWeather == null ? 2131234000 : ProChecker.getWeatherIconResId(dayWeather.getWeatherId(), false)).into(holder.iconView);
                String defaultText = context.getString(2131958016);
                // Mode 0 is Context.MODE_PRIVATE. The country code stays null when the preference
                // is absent, and null is passed to the converter as is.
                SharedPreferences config = context.getSharedPreferences("weather_config", 0);
                String countryCode;
                if (config == null) {
                    countryCode = null;
                } else {
                    countryCode = config.getString("country_code", null);
                }

                // Both high and low fall back to the placeholder when dayWeather is null, even
                // though the temperatures themselves are read from oneDayWeather.
                String highText;
                if (dayWeather == null) {
                    highText = defaultText;
                } else {
                    // The (int) cast truncates toward zero before conversion, so 23.7 becomes 23
                    // and -3.7 becomes -3.
                    highText = context.getString(2131957991, Integer.valueOf(TemperatureConverter.toPreferredUnit((int) item.oneDayWeather.getMaxTemperature(), countryCode)));
                }

                String lowText = defaultText;

                if (dayWeather != null) {
                    lowText = context.getString(2131957991, Integer.valueOf(TemperatureConverter.toPreferredUnit((int) item.oneDayWeather.getMinTemperature(), countryCode)));
                }

                holder.highTempView.setText(highText);
                holder.lowTempView.setText(lowText);
            }

        }
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DailyViewHolder(
                MediaCallbackAdapter.inflateView(parent,
                        2131559134, parent, false)
        );
    }

    public static final class DailyViewHolder extends RecyclerView.ViewHolder {
        @NonNull
        public final AppCompatTextView dayNameView;

        @NonNull
        public final AppCompatImageView iconView;

        @NonNull
        public final AppCompatTextView highTempView;

        @NonNull
        public final AppCompatTextView lowTempView;

        /**
         * Child views are resolved once per holder, so binding does no repeated findViewById
         * lookups.
         */
        public DailyViewHolder(@NonNull View itemView) {
            super(itemView);
            this.dayNameView = itemView.findViewById(2131365342);
            this.iconView = itemView.findViewById(2131363515);
            this.highTempView = itemView.findViewById(2131365340);
            this.lowTempView = itemView.findViewById(2131365341);
        }
    }

    public static final class DailyItem {
        @NonNull
        public final OneDayWeatherInfo oneDayWeather;

        public DailyItem(@NonNull OneDayWeatherInfo oneDayWeather) {
            this.oneDayWeather = oneDayWeather;
        }
    }
}
