/*
 * Shows a bottom sheet listing the days whose rain probability exceeds a configured threshold.
 * onCreateView inflates the layout. onViewCreated reads the cached daily forecast, keeps each day
 * that has day weather and liquid info above the threshold, and passes the result to
 * RainProbabilityAdapter in a vertical list with divider lines. The list is built once per view
 * creation, so a later cache update shows only when the view is created again.
 */
package weather.rain;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.lifecycle2.Logger2;
import app.weather.WeatherUtils;

import com.welvelix.common.weathercore.data.model.DailyWeatherInfo;
import com.welvelix.common.weathercore.data.model.DayWeatherInfo;
import com.welvelix.common.weathercore.data.model.LiquidInfo;
import com.welvelix.common.weathercore.data.model.OneDayWeatherInfo;

import java.util.ArrayList;

import one.browser.video.downloader.web.navigation.R;

import androidx.core.content.ContextCompat;
import ui.dialog.BaseBottomSheetDialogFragment;

import weather.storage.WeatherCache;
import weather.widget.DividerLineDecoration;

public class RainProbabilityFragment extends BaseBottomSheetDialogFragment {

    @Override
    @Nullable
    public final View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup root, @Nullable Bundle bundle) {
        return layoutInflater.inflate(R.layout.dialog_fragment_wu_weather_rain_probability_detail, root, false);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        Context context = getContext();
        // Without a context the fragment returns at once, leaving the list with no adapter or
        // divider.
        if (context == null) {
            return;
        }
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_wu_weather_rain_probability_detail_day);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        ArrayList arrayList = new ArrayList();
        Context context2 = getContext();
        if (context2 != null) {
            Logger2 logger = WeatherUtils.logger;
            // The cache may return null, for example when no forecast is stored, and the adapter
            // then gets an empty list.
            DailyWeatherInfo dailyWeatherInfo = WeatherCache.InstanceHolder.INSTANCE.getDailyWeatherInfo(context2);
            if (dailyWeatherInfo != null) {
                for (OneDayWeatherInfo oneDayWeatherInfo : dailyWeatherInfo.getDayWeathers()) {
                    LiquidInfo liquid = oneDayWeatherInfo.getLiquid();
                    DayWeatherInfo dayWeather = oneDayWeatherInfo.getDayWeather();
                    // Days lacking day weather are skipped even when their rain probability is
                    // high.
                    if (dayWeather == null) {
                        continue;
                    }
                    WeatherUtils.findByValue(dayWeather.getWeatherId());
                    WeatherUtils.getManager();
                    // The comparison is strict. With a threshold of 50, a day at 50 is left out
                    // and one at 51 is listed.
                    if (liquid != null && liquid.getRainProbability() > WeatherUtils.getManager().config.rainProbabilityThreshold) {
                        arrayList.add(new RainProbabilityAdapter.DayItem(oneDayWeatherInfo));
                    }
                }
            }
        }
        recyclerView.setAdapter(new RainProbabilityAdapter(arrayList));
        // Adds a divider line in the stroke colour, with a thickness taken from the half-dp
        // dimension, between rows.
        recyclerView.addItemDecoration(new DividerLineDecoration(ContextCompat.getColor(context, R.color.wu_daily_forecast_native_ad_bg_stroke), getResources().getDimensionPixelSize(R.dimen.dp_0_5)));
    }
}
