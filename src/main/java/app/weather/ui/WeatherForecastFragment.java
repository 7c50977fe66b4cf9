/*
 * Shows the cached daily forecasts whose rain probability is above the rain alert threshold from
 * settings. When the view is created, it reads the daily info from the weather cache, wraps each
 * qualifying day in a DayItem and hands the list to DayWeatherAdapter. It then adds a decoration
 * built from a colour resource and a dimension resource.
 */
package app.weather.ui;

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
import app.weather3.WeatherCache;

import base.BaseFragment;

import com.welvelix.common.weathercore.data.model.DailyWeatherInfo;
import com.welvelix.common.weathercore.data.model.DayWeatherInfo;
import com.welvelix.common.weathercore.data.model.LiquidInfo;
import com.welvelix.common.weathercore.data.model.OneDayWeatherInfo;

import java.util.ArrayList;

import decoration.LiquidItemDecoration;
import androidx.core.content.ContextCompat;
import app.weather.WeatherUtils;

public class WeatherForecastFragment extends BaseFragment {
    @Override
    @Nullable
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(2131558836, container, false);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Context context = getContext();
        // Nothing is set up when the fragment has no context, so the list gets neither a layout
        // manager nor an adapter.
        if(context != null) {
            RecyclerView recyclerView = view.findViewById(2131364459);
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
            // This list is passed to the adapter even if the cache has no daily info, so the
            // RecyclerView always gets an adapter, possibly with no rows.
            ArrayList data = new ArrayList<>();
            Context context1 = getContext();
            if (context1 != null) {
                Logger2 logger = WeatherUtils.logger;
                DailyWeatherInfo dailyInfo = WeatherCache.Holder.instance.getDailyWeatherInfo(context1);
                if (dailyInfo != null) {
                    for (OneDayWeatherInfo item : dailyInfo.getDayWeathers()) {
                        LiquidInfo prob = item.getLiquid();
                        DayWeatherInfo weatherInfo = item.getDayWeather();
                        // Days that lack day weather or rain data are dropped before the threshold
                        // check.
                        if (weatherInfo == null)
                            continue;
                        String weatherId = weatherInfo.getWeatherId();
                        WeatherUtils.lookupWeatherType(weatherId);
                        WeatherUtils utils = WeatherUtils.WeatherUtilsHolder.instance;
                        utils.settings.rainAlert.getClass();
                        if (prob == null) {
                            continue;
                        }
                        // Only days whose rain probability exceeds the configured threshold are listed
                        float probability = prob.getRainProbability();
                        float threshold = utils.settings.rainAlert.threshold;
                        // The comparison is strict: with a threshold of 50, a day at 60 is listed
                        // and a day at exactly 50 is not.
                        if (probability > threshold) {
                            DayWeatherAdapter.DayItem obj = new DayWeatherAdapter.DayItem(item);
                            data.add(obj);
                        }

                    }
                }
            }
            recyclerView.setAdapter(new DayWeatherAdapter(data));
            int color = ContextCompat.getColor(context, 2131101327);
            int size = getResources().getDimensionPixelSize(2131165412);
            // The decoration takes the resolved colour and a size in pixels read from resources.
            recyclerView.addItemDecoration(new LiquidItemDecoration(color, size));
        }
    }
}
