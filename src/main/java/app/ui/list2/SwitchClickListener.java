/*
 * Runs after a tap has already toggled the switch. When the item's callback refuses the toggle, it
 * flips the switch back, which fires the checked-change listener again with the restored value.
 */
package app.ui.list2;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

public final class SwitchClickListener implements View.OnClickListener {

    public final SwitchCompat switchView;

    public final SettingsItemProvider.SwitchItem item;

    public SwitchClickListener(SettingsItemProvider.SwitchItem switchItem, SwitchCompat switchView) {
        this.item = switchItem;
        this.switchView = switchView;
    }

    @Override
    public void onClick(View view) {
        if (!this.item.callback.canToggle(this.switchView)) {
            this.switchView.setChecked(!this.switchView.isChecked());
        }
    }

}
