package comparator;

import com.welvelix.common.weatherui.feature.main.WeatherMainLivingIndexAdapter;

import java.util.Comparator;

/**
 * Puts the living index cards in display order: by each item's getSpanSize(), which the items
 * carry as their position (humidity 0 ... visibility 5, air quality 6, sun times 7).
 */
public final class LivingIndexItemComparator implements Comparator<Object> {
    @Override
    public int compare(Object first, Object second) {
        return Integer.compare(((WeatherMainLivingIndexAdapter.LivingIndexItem) first).getSpanSize(),
                ((WeatherMainLivingIndexAdapter.LivingIndexItem) second).getSpanSize());
    }
}
