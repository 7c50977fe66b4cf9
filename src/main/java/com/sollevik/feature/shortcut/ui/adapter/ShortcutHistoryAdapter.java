/*
 * Binds a mixed history list where each row's getItemType() picks one of four layouts: a
 * four-column grid of shortcuts, a section title, a single history website with its saved icon,
 * favicon and action listener, or an empty placeholder. convert checks the type and the item's
 * class together and, for grid rows, builds a fresh ShortcutWebsiteGridAdapter over the group's
 * items. Each of the four nested item classes returns a fixed type that must match a layout
 * registered in the constructor.
 */
package com.sollevik.feature.shortcut.ui.adapter;

import app.callback2.TaggedCallback;
import app.lifecycle2.Logger2;
import app.media2.FavIconLoader;
import app.shortcut.listener.HistoryClickListener;

import shortcutmodel.ShortcutItem;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.sollevik.R;

import java.util.List;

/**
 * Multi-type history list. Each row is a MultiItemEntity whose getItemType() selects one of the layouts
 * registered in the constructor.
 */
public final class ShortcutHistoryAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Shared by all instances; convert logs each bound website's URL and saved flag through it.
     */
    public static final Logger2 logger = Logger2.forClass(ShortcutHistoryAdapter.class);

    public ShortcutHistoryListener listener;

    public ShortcutHistoryAdapter() {
        // Types 0 to 3 are group grid, section title, history website and placeholder. These
        // numbers must match what each item class returns from getItemType().
        addItemType(0, R.layout.item_shortcut_group);
        addItemType(1, R.layout.item_shortcut_history_title);
        addItemType(2, R.layout.item_shortcut_history_website);
        addItemType(3, R.layout.item_shortcut_holder_item);
    }

    /**
     * Runs for every row bound; holders are recycled, so a branch that binds nothing leaves the
     * views as the holder last showed them.
     */
    @Override
    protected final void convert(@NonNull BaseViewHolder holder, MultiItemEntity o) {
        MultiItemEntity settingItem = o;
        int itemViewType = settingItem.getItemType();
        // Each branch checks both getItemType() and the item class, so a mismatched item is skipped rather
        // than miscast. Type 3 placeholders bind nothing.
        if (itemViewType != 0) {
            if (itemViewType != 1) {
                if (itemViewType == 2 && settingItem instanceof WebsiteItem) {
                    ShortcutItem shortcut = ((WebsiteItem) settingItem).website;
                    // A WebsiteItem whose website is null binds nothing.
                    if (shortcut != null) {
                        String title = shortcut.title;
                        String url = shortcut.url;
                        boolean saved = shortcut.saved;
                        logger.debug("history website:" + url + "is saved? " + saved);
                        // The saved flag picks the icon: true shows item_shortcut_mark, false
                        // shows item_shortcut_un_mark.
                        holder.setImageResource(R.id.btn_shortcut_item_action, saved ? R.drawable.item_shortcut_mark : R.drawable.item_shortcut_un_mark);
                        holder.setText(R.id.tv_website_shortcut_title, title);
                        holder.setText(R.id.tv_website_shortcut_url, url);
                        RoundedImageView shortcutLogo = holder.getView(R.id.rv_history_shortcut_logo);
                        FavIconLoader.showFavIconDefault(shortcutLogo.getContext(), shortcutLogo, url);
                        // The action area is re-enabled and given a new HistoryClickListener on
                        // every bind, so it acts on this row's holder and shortcut, not on those
                        // from an earlier bind of the same recycled holder.
                        holder.getView(R.id.cl_history_shortcut_action).setEnabled(true);
                        holder.getView(R.id.cl_history_shortcut_action).setOnClickListener(new HistoryClickListener(this, holder, shortcut));
                    }
                }
            } else if (settingItem instanceof TitleItem) {
                String title = ((TitleItem) settingItem).title;
                // TextUtils.isEmpty is true for both null and an empty string, so a missing title
                // shows as empty text instead of keeping an old title.
                holder.setText(R.id.tv_shortcut_group_title, TextUtils.isEmpty(title) ? "" : title);
            }
        } else if (settingItem instanceof ShortcutGroupItem) {
            ShortcutGroupItem shortcutGroup = (ShortcutGroupItem) settingItem;
            RecyclerView gridView = holder.getView(R.id.rv_shortcut_history_grid);
            // A new grid adapter wraps the group's list at each bind; with four columns, 10 items
            // fill rows of 4, 4 and 2.
            ShortcutWebsiteGridAdapter websiteGridAdapter = new ShortcutWebsiteGridAdapter(R.layout.item_shortcut_website, shortcutGroup.items);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
            gridView.setLayoutManager(gridLayoutManager);
            gridView.setAdapter(websiteGridAdapter);
            // Layout suppression blocks layout and scroll calls on the nested grid while it sits
            // inside the outer list.
            gridView.suppressLayout(true);
            gridView.setHasFixedSize(true);
            // TaggedCallback(this, 19) is stored as the grid's GridItemClickListener.
            websiteGridAdapter.clickListener = new TaggedCallback(this, 19);
        }

    }

    public interface ShortcutHistoryListener {
    }

    /**
     * The history listener under the name its implementers use.
     */
    public interface Listener extends ShortcutHistoryListener {
    }

    /**
     * Group row; its items list becomes the data of the nested grid adapter.
     */
    public static final class ShortcutGroupItem implements MultiItemEntity {
        public List<ShortcutItem> items;

        @Override
        public final int getItemType() {
            return 0;
        }

        /**
         * The argument is not stored, and items stays null until a caller sets it.
         */
        public ShortcutGroupItem(int unused) {
        }
    }

    /**
     * Section header row; a null or empty title is bound as empty text.
     */
    public static final class TitleItem implements MultiItemEntity {
        public String title;

        @Override
        public final int getItemType() {
            return 1;
        }
    }

    public static final class WebsiteItem implements MultiItemEntity {
        public ShortcutItem website;

        @Override
        public final int getItemType() {
            return 2;
        }
    }

    /**
     * Takes a row with the placeholder layout; convert binds no data for it.
     */
    public static final class PlaceholderItem implements MultiItemEntity {
        @Override
        public final int getItemType() {
            return 3;
        }
    }
}
