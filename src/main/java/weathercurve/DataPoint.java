package weathercurve;

/**
 * One value of a weather curve: the temperature drawn as its height and the epoch-millisecond
 * time that WeatherCurveView compares with sunrise and sunset.
 */
public interface DataPoint {
    float getTemperature();

    long getTime();
}
