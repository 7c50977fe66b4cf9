/*
 * Reacts to a checkbox toggle in one of two ways chosen by mode. Mode 0 saves the debug flag for
 * the weather developer screen, and any other mode switches an EditText between visible and masked
 * text. target is typed only as KeyEvent.Callback and is cast to the type the chosen mode needs.
 */
package weather.debug;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.welvelix.common.weathercore.ui.activity.WeatherDeveloperActivity;

public final class DebugCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    public final KeyEvent.Callback target;

    public DebugCheckedListener(KeyEvent.Callback target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (mode) {
            case 0:
                WeatherDeveloperActivity activity = (WeatherDeveloperActivity) target;
                // Private weather_config preferences; apply() updates the in-memory copy at once
                // and writes to disk asynchronously.
                final SharedPreferences sp = activity.getSharedPreferences("weather_config", Context.MODE_PRIVATE);
                if (sp != null) {
                    sp.edit().putBoolean("is_open_debug_debug_mode", isChecked).apply();
                }
                break;
            // Any mode other than 0 reaches this branch, so target must be an EditText or the cast
            // throws.
            default:
                EditText editText = (EditText) target;
                // Checked shows the characters as typed; unchecked masks them again.
                if (isChecked) {
                    editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
        }
    }
}
