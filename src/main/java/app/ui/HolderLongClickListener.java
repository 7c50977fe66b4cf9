/*
 * On a long press of a settings text item, tells the item's listener to close and consumes the
 * press. With no listener it returns false, leaving the press unconsumed.
 */
package app.ui;

import android.view.View;

public final class HolderLongClickListener implements View.OnLongClickListener {
    public final SettingsMultiItemAdapter.TextItem holder;

    public HolderLongClickListener(SettingsMultiItemAdapter.TextItem holder) {
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View v) {
        SettingsMultiItemAdapter.ItemActionListener listener = holder.listener;
        if (listener != null) {
            listener.onClose();
            return true;
        }
        return false;
    }
}
