package weathercurve;

import androidx.annotation.NonNull;

/**
 * An item of a WeatherCurveAdapter: holds its point, and value() is the height the curve is
 * drawn at (the point's temperature).
 */
public final class DataItem<T extends DataPoint> {
    @NonNull
    public final T point;

    public DataItem(@NonNull T point) {
        this.point = point;
    }

    public final float value() {
        return point.getTemperature();
    }
}
