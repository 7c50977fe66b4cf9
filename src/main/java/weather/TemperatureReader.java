/*
 * Reads a point's temperature and returns it converted by TemperatureConverter, using the country
 * code saved in the app's weather_config preferences.
 */
package weather;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import app.log2.MainThreadRunner;
import app.weather2.TemperatureConverter;

public final class TemperatureReader<T extends WeatherPoint> {
    @NonNull
    public final T point;

    public TemperatureReader(@NonNull T point) {
        this.point = point;
    }

    public final float getAdjustedTemperature() {
        // The cast truncates toward zero, so 21.7 becomes 21 and -3.9 becomes -3.
        int celsius = (int) this.point.getTemperature();
        SharedPreferences preferences = MainThreadRunner.application.getSharedPreferences("weather_config", Context.MODE_PRIVATE);
        // Passes null as the country when the preferences object is null or has no country_code
        // entry.
        return TemperatureConverter.toPreferredUnit(celsius, preferences != null ? preferences.getString("country_code", null) : null);
    }

}
