/*
 * Contract for a data point exposing a float temperature and a long time.
 */
package weather;

public interface WeatherPoint {
    float getTemperature();

    long getTime();
}
