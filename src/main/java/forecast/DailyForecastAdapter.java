/*
 * Adapts daily forecast items to rows of a weather curve view. createViewHolder inflates the daily
 * row layout and caches its four views. bindViewHolder fills in the day label, an MM/dd date in
 * the location's offset, the conditional rain percentage and a weather icon loaded with Glide. The
 * offset is read at bind time from the cached real-time weather's location info, falling back to
 * UTC.
 */
package forecast;

import java.time.ZonedDateTime;
import java.time.ZoneOffset;
import java.time.Instant;

import java.time.format.DateTimeFormatter;

import one.browser.video.downloader.web.navigation.R;

import app.media.MediaCallbackAdapter;
import app.weather2.DayNameFormatter;
import app.weather3.WeatherCache;

import pro.ProChecker;

import app.net.ClientConfig;
import app.weather.WeatherUtils;

import weathercurve.DataItem;
import weathercurve.DataPoint;
import weathercurve.ItemViewHolder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.welvelix.common.weathercore.data.model.GeoInfo;
import com.welvelix.common.weathercore.data.model.RealTimeWeatherInfo;
import com.welvelix.common.weatherui.ui.widget.curve.WeatherCurveAdapter;
import com.welvelix.common.weatherui.ui.widget.curve.WeatherCurveView;

/**
 * Binds daily forecast rows; the curve is plotted from each item's value, while the label shows
 * its integer temperature field, which the daily page fills with the day's rain probability.
 */
public final class DailyForecastAdapter extends WeatherCurveAdapter<DailyForecastAdapter.DailyItem, DailyForecastAdapter.DailyViewHolder> {

    /**
     * DateTimeFormatter is immutable and thread-safe, so one instance serves every bind.
     */
    @NonNull
    public final DateTimeFormatter dateFormatter =
            DateTimeFormatter.ofPattern("MM/dd");

    @Override
    @NonNull
    public final ItemViewHolder createViewHolder(@NonNull WeatherCurveView parent) {
        return new DailyViewHolder(
                MediaCallbackAdapter.inflateView(parent, R.layout.item_daily_forecast, parent, false));
    }

    @Override
    public final void bindViewHolder(@NonNull DailyViewHolder holder, int position) {
        DailyViewHolder viewHolder = holder;
        DataItem<DailyItem> reader = getItem(position);
        // A null item leaves the holder untouched.
        if (reader != null) {
            DailyItem item = reader.point;
            final Context context = viewHolder.itemView.getContext();
            // Without a context no string or image can load, so binding stops and the views keep
            // whatever they held.
            if (context == null) {
                return;
            }

            String dayString = DayNameFormatter.getDayLabel(viewHolder.itemView.getContext(), item.time, true);
            if (dayString == null) {
                dayString = context.getString(R.string.text_temperature_placeholder);
            }
            viewHolder.dayText.setText(dayString);

            RealTimeWeatherInfo weatherInfo = WeatherCache.Holder.instance.getRealTimeWeatherInfo(context);
            GeoInfo geoInfo = weatherInfo == null ? null : weatherInfo.getGeoInfo();
            // The GMT offset is taken as whole hours, 0 when location info is missing; ZoneOffset
            // rejects values beyond 18 hours with a DateTimeException.
            ZoneOffset offset = ZoneOffset.ofHoursMinutesSeconds((geoInfo == null) ? 0 : geoInfo.getGmtOffset(), 0, 0);
            // Example: an instant at 22:00 UTC with an offset of 3 lands at 01:00 the next day, so
            // the label shows the next day's month and day.
            String formatAsString = dateFormatter.format(ZonedDateTime.ofInstant(Instant.ofEpochMilli(item.time), offset));
            viewHolder.dateText.setText(formatAsString);

            int code = item.code;
            WeatherUtils.findByValue(code);

            ClientConfig weatherUtils = WeatherUtils.getManager();
            // The int is widened to float for the comparison, so with a threshold of 30.0, a value
            // of 30 stays hidden and 31 shows.
            int temperature = item.temperature;
            // The weather configuration's one threshold (its rain probability threshold).
            float threshold = weatherUtils.config.rainProbabilityThreshold;
            // The rain probability shows, in percent, only when strictly above the threshold.
            // Otherwise the view is INVISIBLE, so it still takes up its space and the columns stay
            // aligned.
            if (temperature > threshold) {
                viewHolder.tempText.setVisibility(View.VISIBLE);
                viewHolder.tempText.setText(context.getString(R.string.wu_fill_percentage,
                        temperature));
            } else {
                viewHolder.tempText.setVisibility(View.INVISIBLE);
            }

            // Glide shows the placeholder drawable while the icon resource loads, then binds the
            // result to the holder's icon view.
            int iconId = ProChecker.getIconResId(code, true);
            com.bumptech.glide.Glide.with(context)
                    .load(iconId)
                    .placeholder(R.drawable.bg_default_topic)
                    .into(viewHolder.iconView);
        }
    }

    /**
     * Caches the four views of the daily row layout, looked up once by id when the holder is
     * created.
     */
    public static final class DailyViewHolder extends ItemViewHolder {
        @NonNull
        public final AppCompatTextView dayText;
        @NonNull
        public final AppCompatTextView dateText;
        @NonNull
        public final AppCompatTextView tempText;
        @NonNull
        public final AppCompatImageView iconView;

        public DailyViewHolder(@NonNull View itemView) {
            super(itemView);
            dayText = itemView.findViewById(R.id.title_text_view);
            dateText = itemView.findViewById(R.id.sub_title_text_view);
            tempText = itemView.findViewById(R.id.description_text_view);
            iconView = itemView.findViewById(R.id.icon_image_view);
        }
    }

    /**
     * Immutable daily record; time is epoch milliseconds, used both for the day label and for the
     * MM/dd date.
     */
    public static final class DailyItem implements DataPoint {

        public final int code;
        public final float value;
        public final long time;
        public final int temperature;

        public DailyItem(int code, float value, long time, int temperature) {
            this.code = code;
            this.value = value;
            this.time = time;
            this.temperature = temperature;
        }

        /**
         * Returns value rather than the temperature field, so the curve plots value.
         */
        @Override
        public final float getTemperature() {
            return value;
        }

        @Override
        public final long getTime() {
            return time;
        }
    }
}
