/*
 * Answers a long press on a settings action row. The two branches cast the same item to different
 * ActionItem classes: SettingsAdapter.ActionItem for type 0 and SettingsItemAdapter.ActionItem
 * otherwise, so an item of the other class fails with a ClassCastException.
 */
package app.download.ui;

import android.view.View;

import app.adapter4.SettingsItemAdapter;
import app.entity.SettingItem;

/**
 * Type 0 runs the ActionItem's long-select callback. Any other type only reports whether the
 * SettingsItemAdapter.ActionItem has a callback, without calling it.
 */
public final class SettingLongClickListener implements View.OnLongClickListener {
    public final int type;
    public final SettingItem item;

    public SettingLongClickListener(final SettingItem item, final int type) {
        this.type = type;
        this.item = item;
    }

    @Override
    public final boolean onLongClick(final View v) {
        switch (this.type) {
            case 0: {
                boolean result = false;
                final SettingsAdapter.ItemActionCallback callback = ((SettingsAdapter.ActionItem) this.item).callback;
                if (callback != null) {
                    callback.onLongSelect();
                    // Returning true only after the callback ran consumes the press; false leaves
                    // it unconsumed, so a normal click can follow.
                    result = true;
                }
                return result;
            }
            default:
                return ((SettingsItemAdapter.ActionItem) this.item).callback != null;
        }
    }
}
