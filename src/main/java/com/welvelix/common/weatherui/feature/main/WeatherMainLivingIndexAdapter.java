/*
 * Drives a RecyclerView of weather index cards built from three item kinds: normal value cards, an
 * air quality card and a sunrise/sunset card. Each item reports a type code of 0, 1 or 2, and
 * getItemViewType returns it as the view type. onCreateViewHolder builds the matching holder, and
 * onBindViewHolder casts both the holder and the item by the same code, so the two must stay in
 * step. Items also report a span size, which this adapter does not read. Normal cards get a click
 * listener on their detail icon when created, and that icon is visible only for highlighted items.
 */
package com.welvelix.common.weatherui.feature.main;

import android.view.LayoutInflater;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.control.CallbackHolder;
import app.ui.DispatchClickListener;
import weather2.WeatherDetail;
import app.weather.WeatherUtils;

import org.threeten.bp.ZonedDateTime;
import org.threeten.bp.format.DateTimeFormatter;

import com.applovin.impl.lf_2;
import com.bumptech.glide.Glide;
import com.welvelix.common.weatherui.ui.widget.ArcProgressView;

import java.util.ArrayList;

import one.browser.video.downloader.web.navigation.R;

public final class WeatherMainLivingIndexAdapter extends RecyclerView.Adapter {

    /**
     * The adapter keeps its own list, filled once from the constructor argument. Later adds or
     * removals on the caller's list do not reach it. Every element must implement LivingIndexItem.
     */
    @NonNull
    public final ArrayList items = new ArrayList();

    @NonNull
    public final CallbackHolder listener;

    @NonNull
    public final DateTimeFormatter timeFormatter = DateTimeFormatter.ofPattern("HH:mm");

    public WeatherMainLivingIndexAdapter(@NonNull ArrayList items,
                                         @NonNull CallbackHolder listener) {
        this.items.addAll(items);
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // The element must be non-null here because getType is called without a check.
        LivingIndexItem item = (LivingIndexItem) items.get(position);
        return item.getType();
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Codes 1 and 2 get their own layouts. Every other code, including 0, falls to the normal
        // card.
        if (viewType == 1) {
            return new AirQualityViewHolder(
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wu_weather_main_living_index_air_quality, parent, false));
        } else if (viewType == 2) {
            return new SunTimeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wu_weather_main_living_index_time, parent, false));
        } else {
            NormalIndexViewHolder holder = new NormalIndexViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wu_weather_main_living_index_normal, parent, false));
            // The listener is attached once when the holder is created, not on each bind. It
            // receives the code 1, this adapter and the holder.
            DispatchClickListener listener = new DispatchClickListener(1, this, holder);
            holder.detail.setOnClickListener(listener);
            return holder;
        }
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder itemHolder, int position) {
        // Both casts depend on the holder having been created for this item's type through
        // getItemViewType.
        LivingIndexViewHolder holder = (LivingIndexViewHolder) itemHolder;
        LivingIndexItem item = (LivingIndexItem) items.get(position);
        if (item == null) {
            return;
        }

        int type = item.getType();
        if (type == 0) {

            NormalIndexViewHolder normalIndexViewHolder = (NormalIndexViewHolder) holder;

            NormalIndexItem normalIndexItem = (NormalIndexItem) item;

            // WeatherDetail supplies the card's icon and name resources. The value and unit arrive
            // from the item as ready-made strings.
            WeatherDetail weatherDetail = normalIndexItem.type;

            if (normalIndexViewHolder.itemView.getContext() == null) {
                return;
            }

            Glide.with(normalIndexViewHolder.itemView.getContext())
                    .load(weatherDetail.iconRes)
                    .into(normalIndexViewHolder.icon);

            normalIndexViewHolder.name.setText(weatherDetail.nameRes);
            normalIndexViewHolder.value.setText(normalIndexItem.value);
            normalIndexViewHolder.unit.setText(normalIndexItem.unit);
            // GONE is used rather than INVISIBLE, so a card that is not highlighted reserves no
            // space for the detail icon.
            normalIndexViewHolder.detail.setVisibility(normalIndexItem.highlighted ? View.VISIBLE : View.GONE);

        } else if (type == 1) {

            AirQualityViewHolder airQualityViewHolder = (AirQualityViewHolder) holder;

            AirQualityItem airQualityItem = (AirQualityItem) item;

            Glide
                    .with(airQualityViewHolder.itemView.getContext())
                    .load(WeatherDetail.AIR_QUALITY.iconRes)
                    .into(airQualityViewHolder.icon);

            airQualityViewHolder.name.setText(R.string.wu_name_air_quality);

            int value = airQualityItem.airQualityIndex;
            // The raw index drives both the arc progress and the level used for the color.
            int level = WeatherUtils.getAqiLevel(value);

            ArcProgressView airQualityArcView = airQualityViewHolder.progress;
            // A fake item shows a fixed progress of 125, the unhealthy color and the placeholder
            // description, whatever its index.
            airQualityArcView.setFakeData(airQualityItem.fakeData);
            airQualityArcView.setProgress(airQualityItem.fakeData ? 125 : value);

            int colorResId;
            Context context = airQualityViewHolder.itemView.getContext();
            if (airQualityItem.fakeData) {
                colorResId = R.color.wu_living_index_unhealthy;
            } else {
                // Levels 1 to 6 pick colors from good to hazardous. Any other level ends the bind
                // through throw null, which raises a NullPointerException, so getAqiLevel must
                // return a value in that range.
                switch (level) {
                    case 1:
                        colorResId = R.color.wu_living_index_good;
                        break;
                    case 2:
                        colorResId = R.color.wu_living_index_moderate;
                        break;
                    case 3:
                        colorResId = R.color.wu_living_index_partly_unhealthy;
                        break;
                    case 4:
                        colorResId = R.color.wu_living_index_unhealthy;
                        break;
                    case 5:
                        colorResId = R.color.wu_living_index_very_unhealthy;
                        break;
                    case 6:
                        colorResId = R.color.wu_living_index_hazardous;
                        break;
                    default:
                        throw null;
                }
            }
            airQualityArcView.setProgressColor(ContextCompat.getColor(context, colorResId));

            airQualityViewHolder.description.setText(airQualityItem.fakeData ? R.string.wu_placeholder : lf_2.c(level));

        } else if (type == 2) {
            SunTimeViewHolder sunTimeViewHolder = (SunTimeViewHolder) holder;

            SunTimeItem sunTimeItem = (SunTimeItem) item;

            Context context = sunTimeViewHolder.itemView.getContext();
            if (context == null) {
                return;
            }

            Glide.with(context)
                    .load(WeatherDetail.SUNRISE_SUNSET.iconRes)
                    .into(sunTimeViewHolder.icon);

            sunTimeViewHolder.name.setText(R.string.wu_name_sunrise_sunset);

            // The sunrise and sunset strings are parsed on every bind. A null result, or a time at
            // or before the epoch, shows the placeholder. Formatting uses the zone carried by the
            // parsed value, with no conversion to the device zone.
            ZonedDateTime sunrise = WeatherUtils.parseDateTime(sunTimeItem.sunrise);
            ZonedDateTime sunset = WeatherUtils.parseDateTime(sunTimeItem.sunset);

            TextView sunriseText = sunTimeViewHolder.sunriseValue;
            sunriseText.setText(sunrise == null || sunrise.toEpochSecond() <= 0 ? context.getString(R.string.wu_placeholder) : timeFormatter.format(sunrise));

            TextView sunsetText = sunTimeViewHolder.sunsetValue;
            sunsetText.setText(sunset == null || sunset.toEpochSecond() <= 0 ? context.getString(R.string.wu_placeholder) : timeFormatter.format(sunset));
        }
    }

    public static final class NormalIndexViewHolder extends LivingIndexViewHolder {

        @NonNull
        public final AppCompatImageView icon;

        @NonNull
        public final AppCompatTextView name;

        @NonNull
        public final AppCompatTextView value;

        @NonNull
        public final AppCompatTextView unit;

        @NonNull
        public final AppCompatImageView detail;

        public NormalIndexViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_wu_weather_main_living_index_normal_item_icon);
            name = itemView.findViewById(R.id.tv_wu_weather_main_living_index_normal_item_name);
            value = itemView.findViewById(R.id.tv_wu_weather_main_living_index_normal_item_value);
            unit = itemView.findViewById(R.id.tv_wu_weather_main_living_index_normal_item_unit);
            detail = itemView.findViewById(R.id.iv_wu_weather_main_living_index_normal_item_detail);
        }
    }

    public static final class AirQualityViewHolder extends LivingIndexViewHolder {

        @NonNull
        public final AppCompatImageView icon;

        @NonNull
        public final AppCompatTextView name;

        @NonNull
        public final ArcProgressView progress;

        @NonNull
        public final AppCompatTextView description;

        public AirQualityViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_wu_weather_main_living_index_air_quality_item_icon);
            name = itemView.findViewById(R.id.tv_wu_weather_main_living_index_air_quality_item_name);
            progress = itemView.findViewById(R.id.apv_wu_weather_main_living_index_air_quality_item_value);
            description = itemView.findViewById(R.id.tv_wu_weather_main_living_index_air_quality_item_description);
        }
    }

    public static final class SunTimeViewHolder extends LivingIndexViewHolder {

        @NonNull
        public final AppCompatImageView icon;

        @NonNull
        public final AppCompatTextView name;

        @NonNull
        public final AppCompatTextView sunriseValue;

        @NonNull
        public final AppCompatTextView sunsetValue;

        public SunTimeViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_wu_weather_main_living_index_time_item_icon);
            name = itemView.findViewById(R.id.tv_wu_weather_main_living_index_time_item_name);
            sunriseValue = itemView.findViewById(R.id.tv_wu_weather_main_living_index_time_item_sunrise_value);
            sunsetValue = itemView.findViewById(R.id.tv_wu_weather_main_living_index_time_item_sunset_value);
        }
    }

    /**
     * Common base, so onBindViewHolder can cast once before branching on the item type.
     */
    public abstract static class LivingIndexViewHolder extends RecyclerView.ViewHolder {

        public LivingIndexViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * 一般的天气指标数据 如 湿度 气压 能见度...
     */
    public static final class NormalIndexItem implements LivingIndexItem {

        /**
         * Chooses the card's icon and name.
         */
        @NonNull
        public final WeatherDetail type;

        @NonNull
        public final String value;

        @NonNull
        public final String unit;

        /**
         * 是否能对用户进行提示！
         */
        public final boolean highlighted;

        /**
         * Returned unchanged by getSpanSize. The view model passes a different value for each kind
         * of index.
         */
        public final int spanSize;

        public NormalIndexItem(@NonNull WeatherDetail type,
                               @NonNull String value,
                               @NonNull String unit,
                               boolean highlighted,
                               int spanSize) {
            this.type = type;
            this.value = value;
            this.unit = unit;
            this.highlighted = highlighted;
            this.spanSize = spanSize;
        }

        @Override
        public final int getType() {
            return 0;
        }

        @Override
        public final int getSpanSize() {
            return spanSize;
        }
    }

    public static final class AirQualityItem implements LivingIndexItem {

        /**
         * 空气质量指数
         */
        public final int airQualityIndex;

        /**
         * 是否是模拟数据
         */
        public final boolean fakeData;

        public AirQualityItem(int airQualityIndex, boolean fakeData) {
            this.airQualityIndex = airQualityIndex;
            this.fakeData = fakeData;
        }

        @Override
        public final int getType() {
            return 1;
        }

        @Override
        public final int getSpanSize() {
            // A fixed span size, unlike normal items, which take theirs from the constructor.
            return 6;
        }
    }

    public static final class SunTimeItem implements LivingIndexItem {

        /**
         * Raw strings parsed at bind time. Either may be null when the forecast has no sun data.
         */
        @Nullable
        public final String sunrise;

        @Nullable
        public final String sunset;

        public SunTimeItem(@Nullable String sunrise, @Nullable String sunset) {
            this.sunrise = sunrise;
            this.sunset = sunset;
        }

        @Override
        public final int getType() {
            return 2;
        }

        @Override
        public final int getSpanSize() {
            return 7;
        }
    }

    /**
     * Every element of items must meet this contract. getType picks the layout and the binding: 0
     * for normal, 1 for air quality, 2 for sunrise/sunset. getSpanSize reports a size that this
     * adapter itself never reads.
     */
    public interface LivingIndexItem {

        int getType();

        int getSpanSize();
    }

}
