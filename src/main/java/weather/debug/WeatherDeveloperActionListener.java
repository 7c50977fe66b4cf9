package weather.debug;

import android.view.View;

import controls.ControlsHandler;

import com.welvelix.common.weathercore.ui.activity.WeatherDeveloperActivity;

/**
 * Opens the JSON input dialog. Submitted text goes to a ControlsHandler created with argument 5.
 */
public final class WeatherDeveloperActionListener implements View.OnClickListener {
    public final WeatherDeveloperActivity activity;

    public WeatherDeveloperActionListener(WeatherDeveloperActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.showJsonInputDialog(new ControlsHandler(this.activity, 5));
    }
}
