/*
 * After each edit, shows the text length in InputCodeContentActivity.textCounter through the
 * format_count string, and enables saveButton only while the text is non-empty.
 */
package app.qrcode.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.welvelix.scanner.qrcode.R;
import com.welvelix.scanner.qrcode.main.ui.activity.InputCodeContentActivity;

public final class CounterTextWatcher implements TextWatcher {

    public final InputCodeContentActivity activity;

    public CounterTextWatcher(InputCodeContentActivity target) {
        activity = target;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // For example, typing abc passes 3 into format_count; clearing the field passes 0, and the
        // next line then disables saving.
        activity.textCounter.setText(activity.getString(R.string.format_count, editable.length()));
        activity.saveButton.setEnabled(editable.length() > 0);
    }
}
