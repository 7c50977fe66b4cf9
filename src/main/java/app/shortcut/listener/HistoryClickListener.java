/*
 * Handles a click on a history website entry. It logs the click, disables the entry's add-website
 * view and passes the bound ShortcutItem to the adapter's listener.
 */
package app.shortcut.listener;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sollevik.R;
import com.sollevik.feature.shortcut.ui.adapter.ShortcutHistoryAdapter;

import shortcutmodel.ShortcutItem;
import app.dispatch2.TaggedCallback;

public final class HistoryClickListener implements View.OnClickListener {

    public final ShortcutHistoryAdapter adapter;
    public final BaseViewHolder holder;
    public final ShortcutItem item;

    public HistoryClickListener(ShortcutHistoryAdapter adapter, BaseViewHolder holder, ShortcutItem item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        ShortcutHistoryAdapter shortcutHistoryAdapter = adapter;
        ShortcutHistoryAdapter.logger.log("click history website item");
        // The view is disabled before the listener runs, and it stays disabled even when no
        // listener is set.
        holder.getView(R.id.iv_add_website).setEnabled(false);
        if (shortcutHistoryAdapter.listener != null) {
            ((TaggedCallback) shortcutHistoryAdapter.listener).onShortcutSelected(item);
        }
    }
}
