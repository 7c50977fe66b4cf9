package weathercurve;

import com.welvelix.common.weatherui.ui.widget.curve.WeatherCurveAdapter;

/**
 * A curve adapter that knows the day's sunrise and sunset (epoch milliseconds), so that
 * WeatherCurveView can label the hour slots that they fall in.
 */
public abstract class SunAwareAdapter<T extends DataPoint, VH extends ItemViewHolder> extends WeatherCurveAdapter<T, VH> {
    public abstract long sunriseTime();

    public abstract long sunsetTime();
}
