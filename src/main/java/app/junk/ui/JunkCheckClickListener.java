/*
 * Handles taps on a group's tri-state checkbox. While the group's grant-permission view is
 * visible, a tap only opens the usage access dialog, and only if a listener is set. Otherwise it
 * flips the box itself and updates the adapter's selection through setGroupSelected.
 */
package app.junk.ui;

import android.view.View;

import com.belrovio.mireria.ui.activity.JunkSizeListener;
import com.belrovio.mireria.ui.activity.ScanJunkActivity;
import com.welvelix.common.ui.view.PartialCheckBox;

import junkgroup.JunkGroup;

public final class JunkCheckClickListener implements View.OnClickListener {

    public final JunkAdapter adapter;

    public final JunkGroup item;

    public final JunkAdapter.GroupViewHolder holder;

    public JunkCheckClickListener(JunkAdapter adapter, JunkAdapter.GroupViewHolder holder, JunkGroup item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        View viewPermission = holder.grantPermissionView;
        PartialCheckBox cbSelect = holder.checkBox;

        JunkAdapter adapter = this.adapter;

        //permission needed
        if (viewPermission.getVisibility() == View.VISIBLE) {
            JunkSizeListener listener = adapter.listener;
            if (listener != null) {
                new ScanJunkActivity.UsageAccessDialog().showSafely(listener.activity, "AskForUsageAccessDialogFragment");
            }

            return;
        }

        // 1 = checked, 2 = unchecked, 3 = partially checked
        int state = cbSelect.getCheckState();
        // Checked becomes unchecked and clears the group, while unchecked or partial becomes
        // checked and selects every file. The box is set here because setGroupSelected redraws
        // only child rows, not the group row.
        if (state != 3 && state != 2) {
            cbSelect.setCheckState(2);
            adapter.setGroupSelected(item, false);
        } else {
            cbSelect.setCheckState(1);
            adapter.setGroupSelected(item, true);
        }
    }
}
