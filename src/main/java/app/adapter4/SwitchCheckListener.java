/*
 * Forwards a switch's checked-state change to the SwitchListener of the SwitchItem it was built
 * for. A null listener means the change is not reported.
 */
package app.adapter4;

import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

public final class SwitchCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final SettingsItemAdapter.SwitchItem switchItem;

    public SwitchCheckListener(SettingsItemAdapter.SwitchItem switchItem, SwitchCompat switchView) {
        this.switchItem = switchItem;
    }

    @Override
    public void onCheckedChanged(CompoundButton v, boolean value) {
        SettingsItemAdapter.SwitchListener listener = switchItem.listener;
        if (listener != null) {
            // The boolean is boxed to Boolean for onToggled.
            listener.onToggled(value);
        }
    }
}
