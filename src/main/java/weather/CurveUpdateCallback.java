/*
 * Data observer that, on each change notification, passes its stored curve view and adapter to
 * WeatherCurveView.populate.
 */
package weather;

import com.welvelix.common.weatherui.ui.widget.curve.WeatherCurveView;

public final class CurveUpdateCallback implements com.welvelix.common.weatherui.ui.widget.curve.CurveAdapter.DataObserver {
    public final com.welvelix.common.weatherui.ui.widget.curve.CurveAdapter adapter;
    public final WeatherCurveView curveView;

    /**
     * Both references are fixed at construction and reused on every onChanged call.
     */
    public CurveUpdateCallback(WeatherCurveView curveView, com.welvelix.common.weatherui.ui.widget.curve.CurveAdapter adapter) {
        this.curveView = curveView;
        this.adapter = adapter;
    }

    @Override
    public final void onChanged() {
        WeatherCurveView.populate(this.curveView, this.adapter);
    }
}
