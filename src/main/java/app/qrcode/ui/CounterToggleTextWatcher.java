/*
 * After each edit, writes the URL field's length into InputCodeContentActivity.urlCounter through
 * format_count, and enables saveButton only while that text is non-empty.
 */
package app.qrcode.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.welvelix.scanner.qrcode.R;
import com.welvelix.scanner.qrcode.main.ui.activity.InputCodeContentActivity;

public final class CounterToggleTextWatcher implements TextWatcher {

    public final InputCodeContentActivity activity;

    public CounterToggleTextWatcher(InputCodeContentActivity target) {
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
        // For example, pasting a 20-character URL passes 20 to format_count and enables saving;
        // clearing it passes 0 and disables the button.
        activity.urlCounter.setText(activity.getString(R.string.format_count, editable.length()));
        activity.saveButton.setEnabled(editable.length() > 0);
    }
}
