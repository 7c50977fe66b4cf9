/*
 * Passes each checked-state change of a settings switch to the item's listener as the new value.
 * The listener must be set.
 */
package app.ui;

import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

public final class SwitchCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsMultiItemAdapter.SwitchItem host;

    public SwitchCheckListener(SettingsMultiItemAdapter.SwitchItem host, SwitchCompat compat) {
        this.host = host;
    }

    @Override
    public final void onCheckedChanged(CompoundButton btn, boolean isChecked) {
        host.listener.onValueChanged(isChecked);
    }
}
