/*
 * Handles two buttons by type: 0 opens the JSON input dialog of a WeatherDeveloperActivity with a
 * PurchaseCallback, and any other value finishes a GuideActivity.
 */
package weather.debug;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.listeners.PurchaseCallback;

import com.welvelix.common.weathercore.ui.activity.WeatherDeveloperActivity;
import com.welvelix.thvideoplayer.activity.Guide.GuideActivity;

public final class WeatherGuideExitListener implements View.OnClickListener {
    public final int type;
    public final FragmentActivity activity;

    public WeatherGuideExitListener(FragmentActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        int type = this.type;
        FragmentActivity activity = this.activity;
        // The activity must be of the class that type selects; a mismatch makes the cast throw
        // ClassCastException, for example type 1 with a WeatherDeveloperActivity.
        if (type != 0) {
            ((GuideActivity) activity).finish();
        } else {
            ((WeatherDeveloperActivity) activity).showJsonInputDialog(new PurchaseCallback((WeatherDeveloperActivity) activity));
        }

    }
}
