/*
 * Routes a checked-state change either to a settings switch row's toggle callback or to a text
 * field's visibility toggle. The constructor used decides which: the SwitchItem constructor sets
 * type 0 and the EditText constructor sets type 1.
 */
package app.download.ui;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

public final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {

    public final int type;
    public final Object target;

    /**
     * The switch view is taken as a parameter but not kept; only the item is stored.
     */
    public CheckChangeListener(final SettingsAdapter.SwitchItem item, final SwitchCompat switchView) {
        this.type = 0;
        this.target = item;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        switch (this.type) {
            case 0: {
                final SettingsAdapter.ToggleListener listener = ((SettingsAdapter.SwitchItem) this.target).listener;
                // A row built without a listener ignores the change without error.
                if (listener != null) {
                    listener.onToggled(isChecked);
                }
                return;
            }
            default: {
                // Shows the password in plain text while checked.
                final TextView editText = (EditText) this.target;
                // When unchecked, the field is masked again.
                if (isChecked) {
                    editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                return;
            }
        }
    }

    public CheckChangeListener(final EditText editText) {
        this.type = 1;
        this.target = editText;
    }
}
