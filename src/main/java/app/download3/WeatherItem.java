/*
 * Mutable holder for one WeatherInfo, which may be null.
 */
package app.download3;

public final class WeatherItem {

    public WeatherInfo info;
}
