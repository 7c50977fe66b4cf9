/*
 * Lists shortcut groups as rows, each with a title and a nested four-column
 * ShortcutWebsiteGridAdapter, plus one extra spacer row. getItemCount adds one to the data size,
 * getItemViewType gives type 2 to the position equal to the size of shortcuts and type 1
 * elsewhere, and onCreateDefViewHolder builds either an inflated group row or a bare spacer View
 * to match. getItem hands out an empty ShortcutItem at the spacer position, and each holder is an
 * ItemViewHolder whose stored type convert switches on.
 */
package com.sollevik.feature.shortcut.ui.adapter;

import app.dispatch4.DispatchRunnable8;
import app.download.ui.ResultDispatcher;
import app.lifecycle2.Logger2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sollevik.R;

import java.util.List;

import model.ShortcutItem;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class WebsiteShortcutListAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

    public static final Logger2 logger = Logger2.forClass(WebsiteShortcutListAdapter.class);

    public RecyclerView recyclerView;
    public int headerOffset;
    public int viewHeight;
    public int footerOffset;
    /**
     * Layout inflated for type 1 rows; it must be set before the list creates its first holder.
     */
    public int itemLayoutId;
    public boolean compactLayout;
    /**
     * Read only for its size in getItemViewType, which decides where the spacer sits, so it must
     * be non-null once rows are laid out.
     */
    public List<ShortcutItem> shortcuts;
    public ItemClickListener itemClickListener;

    public WebsiteShortcutListAdapter(int layoutResId, List list) {
        super(layoutResId, list);
    }

    public interface ItemClickListener {
    }

    /**
     * Stores the type it was created with, letting convert tell group rows from the spacer without
     * asking the adapter.
     */
    public static class ItemViewHolder extends BaseViewHolder {
        public final int viewType;

        public ItemViewHolder(@NonNull View view, int viewType) {
            super(view);
            this.viewType = viewType;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 shortcuts, positions 0 to 2 are type 1 and position 3 is type 2.
        if (position == shortcuts.size()) {
            return 2;
        }
        return 1;
    }

    @Override
    public int getItemCount() {
        // One more than the data to make room for the spacer, so an empty list still has one row.
        return getData().size() + 1;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateDefViewHolder(@NonNull ViewGroup group, int viewType) {
        View view;
        if (viewType == 1) {
            view = LayoutInflater.from(getContext()).inflate(itemLayoutId, group, false);
            // View.post queues the DispatchRunnable8 to run on the UI thread after the current
            // pass, not during inflation.
            view.post(new DispatchRunnable8(16, this, view));
        } else {
            // The spacer is a bare full-width View. Its height is viewHeight
            // minus footerOffset in compact mode, or minus headerOffset otherwise. For example,
            // viewHeight 1200 and headerOffset 200 give a 1000 px spacer.
            view = new View(group.getContext());
            if (this.compactLayout) {
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, this.viewHeight - this.footerOffset));
            } else {
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, this.viewHeight - this.headerOffset));
            }
        }
        return new ItemViewHolder(view, viewType);
    }

    @Override
    public Object getItem(int position) {
        List<ShortcutItem> items = (List) getData();
        // The spacer position gets a fresh empty ShortcutItem, so binding never indexes past the
        // end of the list.
        return position == items.size() ? new ShortcutItem() : items.get(position);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, Object o) {
        ShortcutItem shortcutGroup = (ShortcutItem) o;
        // Only holders built by onCreateDefViewHolder carry a view type. Any other holder is left unbound.
        if (!(holder instanceof ItemViewHolder)) {
            return;
        }
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        // Spacers of type 2 need no binding; their height was fixed when the View was created.
        switch (itemViewHolder.viewType) {
            case 1:
                ((AppCompatTextView) holder.getView(R.id.tv_group_title)).setText(shortcutGroup.title);
                RecyclerView recyclerView = holder.getView(R.id.rv_shortcut_grid);
                // Every bind builds a new grid adapter over this group's list, with a
                // ResultDispatcher tied to this adapter and the grid adapter as its click
                // listener.
                ShortcutWebsiteGridAdapter websiteGridAdapter = new ShortcutWebsiteGridAdapter(R.layout.item_shortcut_website, shortcutGroup.list);
                websiteGridAdapter.clickListener = new ResultDispatcher(7, this, websiteGridAdapter);
                GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
                recyclerView.setLayoutManager(gridLayoutManager);
                recyclerView.setAdapter(websiteGridAdapter);
                recyclerView.suppressLayout(true);
                recyclerView.setHasFixedSize(true);
                break;
            case 2:
                break;
        }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup group, int viewType) {
        // Delegates to onCreateDefViewHolder, so every holder is an ItemViewHolder carrying its view type.
        return onCreateDefViewHolder(group, viewType);
    }
}
