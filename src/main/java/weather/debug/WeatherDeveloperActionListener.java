package weather.debug;

import android.view.View;

import app.callback2.ActionAdapter;

import com.welvelix.common.weathercore.ui.activity.WeatherDeveloperActivity;

/**
 * Opens the JSON input dialog. Submitted text goes to an ActionAdapter created with argument 2, which stores it as today's weather.
 */
public final class WeatherDeveloperActionListener implements View.OnClickListener {
    public final WeatherDeveloperActivity activity;

    public WeatherDeveloperActionListener(WeatherDeveloperActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.showJsonInputDialog(new ActionAdapter(this.activity, 2));
    }
}
