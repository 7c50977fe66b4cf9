/*
 * Adapts wind forecast items to rows of a weather curve view. bindViewHolder loads the weather
 * icon, picks a direction arrow by matching the reported direction text against 16 compass
 * abbreviations, and writes the wind speed with its unit or a placeholder. Sixteen points map onto
 * eight arrow drawables: each three-letter point shares the arrow of a neighbouring two-letter
 * point. An unmatched or missing direction keeps the default arrow.
 */
package forecast;

import one.browser.video.downloader.web.navigation.R;

import app.common.ArrayUtils;

import app.media.MediaCallbackAdapter;

import pro.ProChecker;

import weathercurve.DataItem;
import weathercurve.DataPoint;
import weathercurve.ItemViewHolder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.RequestManager;
import com.welvelix.common.weathercore.data.model.WindDirectionInfo;
import com.welvelix.common.weathercore.data.model.WindInfo;
import com.welvelix.common.weathercore.data.model.WindSpeedInfo;
import com.welvelix.common.weatherui.ui.widget.curve.WeatherCurveAdapter;
import com.welvelix.common.weatherui.ui.widget.curve.WeatherCurveView;

public final class WindForecastAdapter extends WeatherCurveAdapter<WindForecastAdapter.WindItem, WindForecastAdapter.WindViewHolder> {

    @NonNull
    @Override
    public final ItemViewHolder createViewHolder(@NonNull WeatherCurveView parent) {
        return new WindViewHolder(
                MediaCallbackAdapter.inflateView(parent, R.layout.item_wind_forecast, parent, false));
    }

    @Override
    public final void bindViewHolder(@NonNull WindViewHolder holder, int position) {
        WindViewHolder viewHolder = holder;
        // Reads the item straight from the items list; a null entry leaves the holder untouched.
        DataItem<WindItem> reader = items.get(position);
        if (reader != null) {
            WindItem item = reader.point;
            final Context context = viewHolder.itemView.getContext();
            // Without a context no image or string can load, so binding stops and the views keep
            // what they held.
            if (context == null) {
                return;
            }

            // The error drawable replaces the icon only if Glide fails to load it.
            int iconId = ProChecker.getIconResId(item.code, true);
            com.bumptech.glide.Glide.with(context)
                    .load(iconId)
                    .error(R.drawable.bg_default_topic)
                    .into(viewHolder.iconView);

            // wind is declared non-null, but its direction and speed may be null and are checked
            // below.
            WindInfo wind = item.wind;
            WindDirectionInfo directionInfo = wind.getDirection();
            RequestManager requestManager = com.bumptech.glide.Glide.with(context);
            // A null direction or null English name leaves english null; equalsIgnoreCase(null) is
            // false, so no point matches and the default arrow stays.
            String english = directionInfo == null ? null : directionInfo.getEnglish();
            // The first of the 16 compass points whose abbreviation matches the reported direction picks the arrow
            iconId = R.drawable.ic_wind_direction_default;
            // Each number from 1 to 16 names one compass point; a number outside that range
            // reaches throw null, which raises a NullPointerException.
            for (int direction : ArrayUtils.ordinals(16)) {
                String abbreviation;
                switch (direction) {
                    case 1:
                        abbreviation = "E";
                        break;
                    case 2:
                        abbreviation = "S";
                        break;
                    case 3:
                        abbreviation = "W";
                        break;
                    case 4:
                        abbreviation = "N";
                        break;
                    case 5:
                        abbreviation = "SE";
                        break;
                    case 6:
                        abbreviation = "NE";
                        break;
                    case 7:
                        abbreviation = "SW";
                        break;
                    case 8:
                        abbreviation = "NW";
                        break;
                    case 9:
                        abbreviation = "WSW";
                        break;
                    case 10:
                        abbreviation = "SSW";
                        break;
                    case 11:
                        abbreviation = "ESE";
                        break;
                    case 12:
                        abbreviation = "SSE";
                        break;
                    case 13:
                        abbreviation = "ENE";
                        break;
                    case 14:
                        abbreviation = "NNE";
                        break;
                    case 15:
                        abbreviation = "WNW";
                        break;
                    case 16:
                        abbreviation = "NNW";
                        break;
                    default:
                        throw null;
                }
                // Matching ignores case, so "nnw" and "NNW" both select point 16.
                if (!abbreviation.equalsIgnoreCase(english)) {
                    continue;
                }
                // Preset to the NW arrow so that cases 8, 15 and 16 (NW, WNW, NNW) need no
                // assignment of their own.
                iconId = R.drawable.ic_wind_direction_nw;
                // Three-letter points reuse a two-letter arrow: ESE and SSE use SE, ENE and NNE
                // use NE, and WSW and SSW use SW.
                switch (direction) {
                    case 1:
                        iconId = R.drawable.ic_wind_direction_e;
                        break;
                    case 2:
                        iconId = R.drawable.ic_wind_direction_s;
                        break;
                    case 3:
                        iconId = R.drawable.ic_wind_direction_w;
                        break;
                    case 4:
                        iconId = R.drawable.ic_wind_direction_n;
                        break;
                    case 5:
                    case 11:
                    case 12:
                        iconId = R.drawable.ic_wind_direction_se;
                        break;
                    case 6:
                    case 13:
                    case 14:
                        iconId = R.drawable.ic_wind_direction_ne;
                        break;
                    case 7:
                    case 9:
                    case 10:
                        iconId = R.drawable.ic_wind_direction_sw;
                        break;
                    case 8:
                    case 15:
                    case 16:
                        break;
                    default:
                        throw null;
                }
                // Stops at the first match, so at most one arrow is chosen per bind.
                break;
            }
            // Loaded through the same Glide request manager; a failed load falls back to the
            // default arrow drawable.
            requestManager
                    .load(iconId)
                    .error(R.drawable.ic_wind_direction_default)
                    .into(viewHolder.directionView);

            WindSpeedInfo speedInfo = wind.getSpeed();
            if (speedInfo != null) {
                // The speed value is cast to int, truncating toward zero, so 12.7 prints as 12
                // before the unit.
                viewHolder.speedText.setText(
                        context.getString(R.string.title_preformat_wind, (int) speedInfo.getValue(), speedInfo.getUnit()));
            } else {
                // With no speed info there is no number to format, so the row shows the
                // placeholder.
                viewHolder.speedText.setText(R.string.text_temperature_placeholder);
            }
        }
    }

    /**
     * Caches the weather icon, direction arrow and speed text views of the wind row, looked up by
     * id once.
     */
    public static final class WindViewHolder extends ItemViewHolder {
        @NonNull
        public final AppCompatImageView iconView;
        @NonNull
        public final AppCompatImageView directionView;
        @NonNull
        public final AppCompatTextView speedText;

        public WindViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.weather_icon_image_view);
            directionView = itemView.findViewById(R.id.along_image_view);
            speedText = itemView.findViewById(R.id.text_view);
        }
    }

    /**
     * Immutable wind record; value is what getTemperature hands the curve, and time is returned by
     * getTime.
     */
    public static final class WindItem implements DataPoint {
        public final int code;
        public final float value;
        public final long time;
        @NonNull
        public final WindInfo wind;

        public WindItem(int code, float value, long time, @NonNull WindInfo wind) {
            this.code = code;
            this.value = value;
            this.time = time;
            this.wind = wind;
        }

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
