/*
 * Confirm action of a text-input dialog: the field's trimmed text is handed to the JSON callback
 * and the dialog closed, otherwise an input-error toast is shown.
 */
package weather.debug;

import android.content.DialogInterface;
import android.text.Editable;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;

import com.welvelix.common.weathercore.ui.activity.WeatherDeveloperActivity;

public final class InputDialogConfirmListener implements DialogInterface.OnClickListener {
    public final WeatherDeveloperActivity activity;
    public final AppCompatEditText editText;
    public final WeatherDeveloperActivity.JsonInputCallback callback;

    public InputDialogConfirmListener(WeatherDeveloperActivity activity, AppCompatEditText editText, WeatherDeveloperActivity.JsonInputCallback callback) {
        this.activity = activity;
        this.editText = editText;
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Editable editable = this.editText.getText();
        if (editable != null) {
            // Trimming drops surrounding whitespace, so "  {}  " is submitted as "{}" and a
            // blank-only entry counts as empty.
            String data = editable.toString().trim();
            if (!data.isEmpty()) {
                // The callback runs before the dialog is dismissed.
                this.callback.onJsonSubmitted(data);
                if (dialog != null) {
                    dialog.dismiss();
                    return;
                }
            }
        }

        // Reached when the field has no text or it trims to empty, asking the user to enter it
        // again.
        Toast.makeText(this.activity, "输入错误，请重新输入", Toast.LENGTH_SHORT).show();
    }
}
