/*
 * Holds one static PrefsHelper named weather_config, created when the class loads and shared by
 * every caller.
 */
package app.weather4;

import app.log2.PrefsHelper;

public final class WeatherConfig {
    public static final PrefsHelper config = new PrefsHelper("weather_config");
}
