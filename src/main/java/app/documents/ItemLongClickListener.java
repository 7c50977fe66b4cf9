/*
 * Long-press handler for one grouped entry. When the adapter is not yet in select mode, it posts
 * an "enter_edit_mode" result, toggles the pressed entry, switches the adapter into select mode
 * and notifies it. When select mode is already on, it changes nothing. It always returns true,
 * consuming the long press.
 */
package app.documents;

import app.browser.home.DocumentItemListener;

import model.FileEntry;

import android.os.Bundle;
import android.view.View;

import java.util.List;

public final class ItemLongClickListener implements View.OnLongClickListener {
    public final FileListAdapter adapter;
    public final int groupPosition;
    public final int childPosition;

    public ItemLongClickListener(FileListAdapter adapter, int groupPosition, int childPosition) {
        this.adapter = adapter;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
    }

    @Override
    public final boolean onLongClick(View v) {
        FileListAdapter fileListAdapter = this.adapter;
        if (!fileListAdapter.selectMode) {
            FileListAdapter.SelectionListener listener = fileListAdapter.listener;
            if (listener != null) {
                // Read before the entry is toggled, so the posted value reflects the state before
                // this press.
                boolean acheckEndAllCheck = this.adapter.isAllSelected();
                DocumentItemListener docListener = (DocumentItemListener) listener;
                // 创建 Bundle 包含事件数据
                Bundle result = new Bundle();
                result.putString("event_type", "enter_edit_mode");
                result.putBoolean("is_all_selected", acheckEndAllCheck);
                docListener.fragment.getParentFragmentManager().setFragmentResult("documents", result);
            }

            // This toggle and the mode switch run even when no listener is set.
            List<FileEntry> groupItems = this.adapter.groups.get(this.groupPosition).entries;
            FileEntry item = groupItems.get(this.childPosition);
            boolean newState = !item.selected;
            item.selected = newState;
            this.adapter.selectMode = true;
            this.adapter.notifySelectionChanged();
        }
        return true;
    }
}
