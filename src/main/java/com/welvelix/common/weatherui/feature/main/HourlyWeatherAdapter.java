/*
 * Supplies the labels and icons for the points of an hourly temperature curve, using the entries
 * list and showPlaceholder flag inherited from CurveAdapter. currentHour and nextHour are
 * epoch-millisecond marks set from outside and returned as the curve's start and end times. A
 * point whose time falls within one hour after either mark is labelled with that mark and gets a
 * dedicated icon. Other points use the icon mapped from their weather id, and the first position
 * gets a fixed label. Times are formatted as HH:mm at the GMT offset of the cached real-time
 * location, or at UTC when none is cached.
 */
package com.welvelix.common.weatherui.feature.main;

import kotlin.jvm.internal.Intrinsics;

import org.threeten.bp.Instant;
import org.threeten.bp.ZoneOffset;
import org.threeten.bp.ZonedDateTime;

import weather.CurveAdapter;
import weather.CurveViewHolder;
import weather.TemperatureReader;
import weather.WeatherPoint;

import app.weather3.WeatherCache;
import app.media.MediaCallbackAdapter;
import pro.ProChecker;

import org.threeten.bp.format.DateTimeFormatter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.welvelix.common.weathercore.data.model.GeoInfo;
import com.welvelix.common.weathercore.data.model.RealTimeWeatherInfo;

public final class HourlyWeatherAdapter extends CurveAdapter {
    /**
     * Epoch milliseconds. These public fields are written from outside, and bindViewHolder reads
     * them on every bind.
     */
    public long currentHour;
    public long nextHour;

    @NonNull public final DateTimeFormatter timeFormatter = DateTimeFormatter.ofPattern("HH:mm");

    @Override
    public final long getStartTime() {
        return currentHour;
    }

    @Override
    public final long getEndTime() {
        return nextHour;
    }


    @Override
    public final void bindViewHolder(@NonNull CurveViewHolder holder, int position) {
        // 获取绑定的实例
        HourlyViewHolder viewHolder = (HourlyViewHolder) holder;

        // 获取指定位置的数据
        TemperatureReader wrapper = (TemperatureReader) entries.get(position);
        // A null entry is skipped, so the recycled holder keeps its previous text and icon.
        if (wrapper == null) {
            return;
        }
        // Every entry's point must be an HourlyItem, or this cast throws.
        HourlyItem item = (HourlyItem) wrapper.point;

        // 开始绑定数据
        Context context = viewHolder.rootView.getContext();
        int weatherId = item.weatherId;
        // Position 0 gets the fixed label whatever its time, unless the placeholder flag is set or
        // its time is 0 or less.
        boolean isCurrent = position == 0;

        if (context != null) {
            int iconId = ProChecker.getWeatherIconResId(weatherId, false);
            TextView timeView = viewHolder.timeView;

            // In placeholder mode the time text is replaced, but the icon is still loaded from the
            // weather id.
            if (showPlaceholder) {
                timeView.setText(context.getString(2131958016));
            } else {
                long t = item.time;
                // A time of 0 or less counts as no data and shows the placeholder.
                if (t <= 0) {
                    // 没有数据
                    timeView.setText(context.getString(2131958016));
                } else {
                    // 有数据
                    // 其中首项特殊处理
                    if (isCurrent) {
                        timeView.setText(2131958014);
                    } else {
                        Instant dt;
                        // 3600000 ms is one hour. With currentHour = 3,600,000, any t from
                        // 3,600,000 up to 7,199,999 matches here, shows currentHour's time and
                        // gets the first special icon. This window is checked first, so it wins if
                        // the two windows overlap.
                        if (t >= currentHour && t < (currentHour + 3600000L)) {
                            dt = Instant.ofEpochMilli(currentHour);
                            iconId = 2131233992;
                        } else if (t >= nextHour && t < (nextHour + 3600000L)) {
                            dt = Instant.ofEpochMilli(nextHour);
                            iconId = 2131233994;
                        } else {
                            dt = Instant.ofEpochMilli(t);
                        }
                        // The cached real-time weather is looked up on every bind. A missing entry
                        // or missing geo info gives an offset of 0.
                        RealTimeWeatherInfo weather = WeatherCache.Holder.instance.getRealTimeWeatherInfo(context);
                        ZonedDateTime zonedDt;
                        GeoInfo g;
                        if (weather == null) {
                            g = null;
                        } else {
                            g = weather.getGeoInfo();
                        }
                        // The GMT offset is used as whole hours. An offset of 8 with instant 0
                        // formats as "08:00", and offsets beyond ±18 hours make
                        // ofHoursMinutesSeconds throw.
                        zonedDt = ZonedDateTime.ofInstant(dt, ZoneOffset.ofHoursMinutesSeconds(g == null ? 0 : g.getGmtOffset(), 0, 0));

                        Intrinsics.checkNotNull(timeFormatter, "formatter");
                        timeView.setText(timeFormatter.format(zonedDt));
                    }
                }
            }

            ((RequestBuilder) Glide.c(context).f(context)
                    .load(iconId)
                    .l(2131234000))
                    .into(viewHolder.iconView);
        }
    }

    @NonNull
    @Override
    public final CurveViewHolder createViewHolder(@NonNull ViewGroup viewGroup) {
        return new HourlyViewHolder(
                MediaCallbackAdapter.inflateView(viewGroup,
                        2131559135, viewGroup, false)
        );
    }

    public static final class HourlyViewHolder extends CurveViewHolder {
        @NonNull
        public final AppCompatImageView iconView;

        @NonNull
        public final AppCompatTextView timeView;

        public HourlyViewHolder(@NonNull View itemView) {
            super(itemView);

            iconView = itemView.findViewById(2131363517);
            timeView = itemView.findViewById(2131365344);
        }
    }

    /**
     * One curve point. time is in epoch milliseconds, and the constructor takes time, weatherId,
     * temperature in an order different from the fields.
     */
    public static final class HourlyItem implements WeatherPoint {
        public final int weatherId;
        public final long time;
        public final float temperature;

        public HourlyItem(long time, int weatherId, float temperature) {
            this.weatherId = weatherId;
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

}
