/*
 * Binds a list of DayItem wrappers, each holding one day's forecast, to rows showing weekday,
 * MM/dd date, weather icon, rain probability and max/min temperature. onCreateViewHolder inflates
 * the row layout, and DayViewHolder looks up its five views once. onBindViewHolder fills those
 * views for a position, falling back to a placeholder string or drawable when a label, date or day
 * weather is missing. The caller's list is stored as given, not copied.
 */
package weather.rain;

import android.view.LayoutInflater;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.weather.WeatherUtils;

import com.bumptech.glide.Glide;
import com.welvelix.common.weathercore.data.model.DayWeatherInfo;
import com.welvelix.common.weathercore.data.model.LiquidInfo;
import com.welvelix.common.weathercore.data.model.OneDayWeatherInfo;

import org.threeten.bp.jdk8.Jdk8Methods;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.temporal.TemporalAccessor;

import java.util.ArrayList;

import one.browser.video.downloader.web.navigation.R;

import premium.PremiumProvider;
import app.weather2.DayNameFormatter;

public final class RainProbabilityAdapter extends RecyclerView.Adapter {

    @NonNull
    public final DateTimeFormatter dateFormatter = DateTimeFormatter.ofPattern("MM/dd");

    @NonNull
    public final ArrayList items;

    public RainProbabilityAdapter(@NonNull ArrayList arrayList) {
        this.items = arrayList;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        // The cast relies on every holder having come from onCreateViewHolder.
        DayViewHolder dayViewHolder = (DayViewHolder) holder;
        DayItem dayItem = (DayItem) this.items.get(i);
        // A null item returns early, so a recycled row keeps whatever a previous bind put in its
        // views.
        if (dayItem == null) {
            return;
        }
        Context context = dayViewHolder.itemView.getContext();
        if (context == null) {
            return;
        }
        OneDayWeatherInfo oneDayWeatherInfo = dayItem.dayInfo;
        // The local date is parsed to epoch millis to get a weekday label. A null label falls back
        // to the placeholder string.
        String weekLabel = DayNameFormatter.getDayLabel(dayViewHolder.itemView.getContext(), WeatherUtils.parseEpochMillis(oneDayWeatherInfo.getLocalDate()), false);
        AppCompatTextView weekView = dayViewHolder.weekText;
        if (weekLabel == null) {
            weekLabel = context.getString(R.string.wu_placeholder);
        }
        weekView.setText(weekLabel);
        TemporalAccessor dateTime = WeatherUtils.parseDateTime(oneDayWeatherInfo.getLocalDate());
        AppCompatTextView dateView = dayViewHolder.dateText;
        if (dateTime == null) {
            dateView.setText(context.getString(R.string.wu_placeholder));
        } else {
            // The formatter field is final and non-null, so this guard never throws here.
            Jdk8Methods.requireNonNull(this.dateFormatter, "formatter");
            dateView.setText(this.dateFormatter.format(dateTime));
        }
        DayWeatherInfo dayWeather = oneDayWeatherInfo.getDayWeather();
        // Loads the placeholder drawable when the day has no day weather, and otherwise the icon
        // for its weather id.
        Glide.with(context).load(dayWeather == null ? R.drawable.wu_ic_vector_weather_placeholder_light : PremiumProvider.getWeatherIcon(dayWeather.getWeatherId(), true)).into(dayViewHolder.iconView);
        LiquidInfo liquid = oneDayWeatherInfo.getLiquid();
        // The percentage is set only when liquid info exists. RainProbabilityFragment adds only
        // days whose liquid is non-null, e.g. 70 is formatted through wu_fill_percentage.
        if (liquid != null) {
            dayViewHolder.valueText.setText(context.getString(R.string.wu_fill_percentage, Integer.valueOf(liquid.getRainProbability())));
        }
        // The int casts truncate toward zero, so a max of 23.8 shows "23" and a min of -2.7 shows
        // "-2".
        dayViewHolder.temperatureText.setText(context.getString(R.string.wu_fill_summary_temperature, String.valueOf((int) oneDayWeatherInfo.getMaxTemperature()), String.valueOf((int) oneDayWeatherInfo.getMinTemperature())));
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        return new DayViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_wu_weather_rain_probability_detail_day, viewGroup, false));
    }

    /**
     * Wraps one day's forecast as a list element for this adapter.
     */
    public static final class DayItem {

        @NonNull
        public final OneDayWeatherInfo dayInfo;

        public DayItem(@NonNull OneDayWeatherInfo oneDayWeatherInfo) {
            this.dayInfo = oneDayWeatherInfo;
        }
    }

    public static final class DayViewHolder extends RecyclerView.ViewHolder {

        @NonNull
        public final AppCompatTextView dateText;

        @NonNull
        public final AppCompatImageView iconView;

        @NonNull
        public final AppCompatTextView temperatureText;

        @NonNull
        public final AppCompatTextView valueText;

        @NonNull
        public final AppCompatTextView weekText;

        /**
         * Each id must exist in the row layout with the cast type. Otherwise findViewById returns
         * null or the cast throws, despite the NonNull fields.
         */
        public DayViewHolder(@NonNull View view) {
            super(view);
            this.weekText = (AppCompatTextView) view.findViewById(R.id.tv_wu_weather_rain_probability_detail_day_item_week);
            this.dateText = (AppCompatTextView) view.findViewById(R.id.tv_wu_weather_rain_probability_detail_day_item_date);
            this.iconView = (AppCompatImageView) view.findViewById(R.id.iv_wu_weather_rain_probability_detail_day_item_weather);
            this.valueText = (AppCompatTextView) view.findViewById(R.id.tv_wu_weather_rain_probability_detail_day_item_value);
            this.temperatureText = (AppCompatTextView) view.findViewById(R.id.tv_wu_weather_rain_probability_detail_day_item_temperature);
        }
    }
}
