/*
 * Consumes a long press on a text settings row only when the row's item has a click callback; it
 * calls nothing itself.
 */
package app.ui.list2;

import android.view.View;

public final class TextItemLongClickListener implements View.OnLongClickListener {

    public final SettingsItemProvider.TextItem item;

    public TextItemLongClickListener(SettingsItemProvider.TextItem item) {
        this.item = item;
    }

    @Override
    public boolean onLongClick(View view) {
        return this.item.clickCallback != null;
    }

}
