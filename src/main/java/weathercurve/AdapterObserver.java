package weathercurve;

import androidx.annotation.NonNull;

import com.welvelix.common.weatherui.ui.widget.curve.WeatherCurveAdapter;
import com.welvelix.common.weatherui.ui.widget.curve.WeatherCurveView;

/**
 * Set by WeatherCurveView.setAdapter on its adapter: each change of the adapter's items rebuilds
 * the view's children from that adapter.
 */
public final class AdapterObserver implements WeatherCurveAdapter.DataObserver {
    @NonNull
    public final WeatherCurveView view;

    @NonNull
    public final WeatherCurveAdapter<?, ?> adapter;

    public AdapterObserver(@NonNull WeatherCurveView view, @NonNull WeatherCurveAdapter<?, ?> adapter) {
        this.view = view;
        this.adapter = adapter;
    }

    @Override
    public void onChanged() {
        WeatherCurveView.rebuildChildViews(view, adapter);
    }
}
