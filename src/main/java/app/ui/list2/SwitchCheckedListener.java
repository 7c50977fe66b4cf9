/*
 * Forwards every checked-state change of a settings switch, whether from a tap or a setChecked
 * call, to the SwitchItem's callback as a boxed Boolean.
 */
package app.ui.list2;

import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

public final class SwitchCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final SettingsItemProvider.SwitchItem item;

    public SwitchCheckedListener(SettingsItemProvider.SwitchItem switchItem, SwitchCompat switchView) {
        this.item = switchItem;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        this.item.callback.onValueChanged(isChecked);
    }

}
