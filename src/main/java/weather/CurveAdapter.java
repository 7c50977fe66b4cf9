/*
 * Adds start- and end-time accessors to the shared curve adapter, for items that are WeatherPoint
 * values.
 */
package weather;

public abstract class CurveAdapter<T extends WeatherPoint, VH extends CurveViewHolder> extends com.welvelix.common.weatherui.ui.widget.curve.CurveAdapter<T, VH> {
    public abstract long getEndTime();

    public abstract long getStartTime();
}
