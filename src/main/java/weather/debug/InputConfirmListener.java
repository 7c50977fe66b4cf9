/*
 * Handles the confirm button of the JSON entry dialog. Trimmed, non-empty text from input goes to
 * the callback and the dialog is dismissed. Otherwise a toast asks the user to enter it again, and
 * this listener does not dismiss the dialog.
 */
package weather.debug;

import android.content.DialogInterface;
import android.text.Editable;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;

import com.welvelix.common.weathercore.ui.activity.WeatherDeveloperActivity;

public final class InputConfirmListener implements DialogInterface.OnClickListener {

    public final WeatherDeveloperActivity activity;

    public final WeatherDeveloperActivity.JsonInputCallback listener;

    public final AppCompatEditText input;

    public InputConfirmListener(final WeatherDeveloperActivity activity, final AppCompatEditText input, final WeatherDeveloperActivity.JsonInputCallback listener) {
        this.activity = activity;
        this.input = input;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        final Editable editable = input.getText();
        if (editable != null) {
            // Trimming makes whitespace-only input count as empty: "  {}  " submits "{}", while "
            // " falls through to the toast.
            final String value = editable.toString().trim();
            if (!value.isEmpty()) {
                listener.onJsonSubmitted(value);
                if (dialog != null) {
                    dialog.dismiss();
                    return;
                }
            }
        }
        Toast.makeText(activity, "输入错误，请重新输入", Toast.LENGTH_SHORT).show();
    }

}
