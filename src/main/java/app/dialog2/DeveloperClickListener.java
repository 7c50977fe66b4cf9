/*
 * Click listener whose action code chooses the behavior. Code 0 sets a seek bar to 100, and any
 * other value opens the developer activity's JSON input dialog. target must have the type that the
 * chosen code expects.
 */
package app.dialog2;

import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.welvelix.common.weathercore.ui.activity.WeatherDeveloperActivity;

public final class DeveloperClickListener implements View.OnClickListener {
    public final int action;
    public final KeyEvent.Callback target;

    public DeveloperClickListener(KeyEvent.Callback target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                ((AppCompatSeekBar) target).setProgress(100);
                return;
            default:
                ((WeatherDeveloperActivity) target).showJsonInputDialog(new io.bidmachine.n1_2((WeatherDeveloperActivity) target));
                return;
        }
    }
}
