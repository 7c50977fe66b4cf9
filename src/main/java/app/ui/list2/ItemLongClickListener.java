/*
 * Long-press handler for a settings hint row: it keeps the row's item and returns false, so the
 * press is never consumed.
 */
package app.ui.list2;

import android.view.View;

public final class ItemLongClickListener implements View.OnLongClickListener {

    public final SettingsItemProvider.HintItem item;

    public ItemLongClickListener(SettingsItemProvider.HintItem item) {
        this.item = item;
    }

    @Override
    public boolean onLongClick(View view) {
        this.item.getClass();
        return false;
    }

}
