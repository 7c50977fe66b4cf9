/*
 * Long-press handler for an archive row that toggles the row's selection in
 * CompressedObjectAdapter, animating its thumbnail, and returns true so the press counts as
 * handled.
 */
package adapters;

import holders.ItemHolder;

import android.view.View;

public final class ItemLongClickListener implements View.OnLongClickListener {
    public final CompressedObjectAdapter adapter;
    public final int position;
    public final ItemHolder holder;
    public ItemLongClickListener(CompressedObjectAdapter compressedObjectAdapter, int position, ItemHolder holder) {
        this.adapter = compressedObjectAdapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        adapter.toggleSelection(holder.thumbnail, position);
        return true;
    }
}
