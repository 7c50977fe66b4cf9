/*
 * Handles a click on a grid shortcut by disabling the holder's shortcut icon and reporting the
 * click to the adapter's clickListener. The report carries the item's position and the item.
 */
package app.shortcut.listener;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sollevik.R;
import com.sollevik.feature.shortcut.ui.adapter.ShortcutWebsiteGridAdapter;

import shortcutmodel.ShortcutItem;

public final class ShortcutHolderClickListener implements View.OnClickListener {

    public final ShortcutWebsiteGridAdapter adapter;
    public final BaseViewHolder holder;
    public final ShortcutItem item;

    public ShortcutHolderClickListener(ShortcutWebsiteGridAdapter adapter, BaseViewHolder holder, ShortcutItem item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        ShortcutWebsiteGridAdapter shortcutWebsiteGridAdapter = adapter;
        // The icon is disabled whether or not a clickListener is set.
        holder.getView(R.id.iv_shortcut).setEnabled(false);
        if (shortcutWebsiteGridAdapter.clickListener != null) {
            ShortcutItem shortcutItem = item;
            // The position is computed when the click happens, from the stored item, rather than
            // fixed when the listener was created, so it follows any changes to the list since
            // binding.
            shortcutWebsiteGridAdapter.clickListener.onItemClick(shortcutWebsiteGridAdapter.getItemPosition(shortcutItem), shortcutItem);
        }
    }
}
