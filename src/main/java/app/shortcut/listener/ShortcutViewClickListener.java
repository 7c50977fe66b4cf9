/*
 * Handles a grid shortcut click for an explicitly given view: it disables that view and reports
 * the item's current position and the item to the adapter's clickListener.
 */
package app.shortcut.listener;

import android.view.View;

import com.sollevik.feature.shortcut.ui.adapter.ShortcutWebsiteGridAdapter;

import shortcutmodel.ShortcutItem;

public final class ShortcutViewClickListener implements View.OnClickListener {

    public final ShortcutWebsiteGridAdapter adapter;
    public final View view;
    public final ShortcutItem item;

    public ShortcutViewClickListener(ShortcutWebsiteGridAdapter adapter, View view, ShortcutItem item) {
        this.adapter = adapter;
        this.view = view;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        ShortcutWebsiteGridAdapter gridAdapter = adapter;
        // The view from the constructor is the one disabled, not the clicked view v, and the two
        // may differ.
        view.setEnabled(false);
        if (gridAdapter.clickListener != null) {
            ShortcutItem shortcutItem = item;
            gridAdapter.clickListener.onItemClick(gridAdapter.getItemPosition(shortcutItem), shortcutItem);
        }
    }
}
