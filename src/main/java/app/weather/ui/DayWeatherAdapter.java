/*
 * Binds a list of daily forecasts to RecyclerView rows. Each row shows a day label, an MM/dd date,
 * a weather icon, a rain-probability line and a max/min temperature range. Each DayItem wraps one
 * OneDayWeatherInfo, and the holder caches its five views so that binding only sets text and loads
 * the icon. A missing date, weather or rain value falls back to the no-data text, a placeholder
 * drawable or an empty string.
 */
package app.weather.ui;

import org.threeten.bp.ZonedDateTime;

import org.threeten.bp.format.DateTimeFormatter;

import app.media.MediaCallbackAdapter;
import app.weather2.DayNameFormatter;

import pro.ProChecker;
import app.weather.WeatherUtils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welvelix.common.weathercore.data.model.DayWeatherInfo;
import com.welvelix.common.weathercore.data.model.LiquidInfo;
import com.welvelix.common.weathercore.data.model.OneDayWeatherInfo;

import java.util.ArrayList;
import java.util.List;

import one.browser.video.downloader.web.navigation.R;

public final class DayWeatherAdapter extends RecyclerView.Adapter {
    @NonNull
    public final List<DayItem> days;
    @NonNull
    public final DateTimeFormatter dateFormatter = DateTimeFormatter.ofPattern("MM/dd");

    public final static class DayItem {
        @NonNull
        public final OneDayWeatherInfo weatherInfo;

        public DayItem(@NonNull OneDayWeatherInfo weatherInfo) {
            this.weatherInfo = weatherInfo;
        }
    }

    /**
     * Looks up all five views of the item_day_weather layout once, so rebinding a recycled row
     * skips the findViewById calls.
     */
    public final static class DayViewHolder extends RecyclerView.ViewHolder {
        @NonNull
        public final AppCompatTextView dateText;
        @NonNull
        public final AppCompatTextView descText;
        @NonNull
        public final AppCompatImageView iconView;
        @NonNull
        public final AppCompatTextView liquidText;
        @NonNull
        public final AppCompatTextView tempText;

        public DayViewHolder(@NonNull View view) {
            super(view);
            this.dateText = view.findViewById(R.id.date_text);
            this.descText = view.findViewById(R.id.desc_text);

            this.iconView = view.findViewById(R.id.day_weather_adapter_icon_view);
            this.liquidText = view.findViewById(R.id.liquid_text);
            this.tempText = view.findViewById(R.id.temp_text);
        }
    }

    @Override
    public final int getItemCount() {
        return this.days.size();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DayViewHolder dayViewHolder = (DayViewHolder) holder;
        DayItem dayItem = this.days.get(position);
        // Binding is skipped entirely for a null item or for a view with no context.
        if (dayItem != null) {
            Context context = dayViewHolder.itemView.getContext();
            if (context != null) {
                Context context2 = dayViewHolder.itemView.getContext();

                String localDate = dayItem.weatherInfo.getLocalDate();

                // The local date string is turned into epoch millis to choose the day label; if
                // the label is null, the no-data text is shown instead.
                String dayLabel = DayNameFormatter.getDayLabel(context2, WeatherUtils.parseEpochMillis(localDate), false);
                if (dayLabel == null) {
                    dayLabel = context.getString(R.string.weather_no_data);
                }
                dayViewHolder.dateText.setText(dayLabel);

                String date = dayItem.weatherInfo.getLocalDate();
                // The same date is parsed again into a ZonedDateTime for the MM/dd line, which
                // also falls back to the no-data text when parsing yields null.
                ZonedDateTime parsedDate = WeatherUtils.parseDateTime(date);

                String dateString;
                if (parsedDate == null) {
                    dateString = context.getString(R.string.weather_no_data);
                } else {
                    dateString = this.dateFormatter.format(parsedDate);
                }
                dayViewHolder.descText.setText(dateString);

                DayWeatherInfo dayWeather = dayItem.weatherInfo.getDayWeather();
                // Without day weather the placeholder drawable is loaded; otherwise the icon
                // resource is looked up from the weather id.
                Glide.with(context).load(dayWeather == null ? R.drawable.ic_weather_day_placeholder : ProChecker.getIconResId(dayWeather.getWeatherId(), true)).into(dayViewHolder.iconView);

                LiquidInfo liquid = dayItem.weatherInfo.getLiquid();
                if (liquid != null) {
                    // The rain probability is formatted into the string resource; when there is no
                    // liquid data the text is cleared, so a recycled row keeps no old value.
                    String liquidDescription = context.getString(R.string.weather_rain_probability, Integer.valueOf(liquid.getRainProbability()));
                    dayViewHolder.liquidText.setText(liquidDescription);
                } else {
                    dayViewHolder.liquidText.setText("");
                }

                // Temperatures are cast to int, which truncates toward zero: a max of 25.7 and a
                // min of -3.8 become "25" and "-3", passed max first.
                String tempString = context.getString(R.string.weather_temperature_range, String.valueOf((int) dayItem.weatherInfo.getMaxTemperature()), String.valueOf((int) dayItem.weatherInfo.getMinTemperature()));
                dayViewHolder.tempText.setText(tempString);
            }
        }
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates item_day_weather without attaching it to the parent, because RecyclerView adds
        // the view itself.
        return new DayViewHolder(MediaCallbackAdapter.inflateView(parent, R.layout.item_day_weather, parent, false));
    }

    /**
     * The list is stored as given, with no copy, so later changes to it show only after a notify
     * call on the adapter.
     */
    public DayWeatherAdapter(@NonNull ArrayList days) {
        this.days = days;
    }
}
