package com.sollevik.feature.shortcut.ui.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.media2.FavIconLoader;
import app.push.TopicSyncCallback;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.sollevik.R;

import java.util.ArrayList;
import java.util.List;

import shortcutmodel.ShortcutItem;

/**
 * The results of the shortcut search screen: a category title row (TitleItem, type 0) above the
 * matching recommended sites of that category (SiteItem, type 1), each with its icon, name, url and
 * a mark that shows whether it is already a shortcut. Tapping a site hands it to the screen through
 * callback, which adds it or says that it exists.
 */
public final class SearchResultAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public TopicSyncCallback callback;

    public SearchResultAdapter() {
        addItemType(0, R.layout.item_shortcut_history_title);
        addItemType(1, R.layout.item_shortcut_history_website);
    }

    /** Shows a new result list in place of the old one. */
    @SuppressLint("NotifyDataSetChanged")
    public void setResults(List<MultiItemEntity> results) {
        setNewInstance(new ArrayList<>(results));
    }

    @Override
    protected final void convert(@NonNull BaseViewHolder holder, MultiItemEntity item) {
        if (item instanceof TitleItem) {
            String title = ((TitleItem) item).title;
            holder.setText(R.id.tv_shortcut_group_title, TextUtils.isEmpty(title) ? "" : title);
        } else if (item instanceof SiteItem) {
            ShortcutItem site = ((SiteItem) item).site;
            holder.setText(R.id.tv_website_shortcut_title, site.title);
            holder.setText(R.id.tv_website_shortcut_url, site.url);
            // accepted: the loader's filter found the site among the existing shortcuts.
            holder.setImageResource(R.id.btn_shortcut_item_action, site.saved ? R.drawable.item_shortcut_mark : R.drawable.item_shortcut_un_mark);
            RoundedImageView logo = holder.getView(R.id.rv_history_shortcut_logo);
            FavIconLoader.showFavIconDefault(logo.getContext(), logo, site.url);
            holder.itemView.setOnClickListener(v -> {
                if (callback != null) {
                    callback.handleShortcutResult(site);
                }
            });
        }
    }

    public static final class TitleItem implements MultiItemEntity {
        public final String title;

        public TitleItem(String title) {
            this.title = title;
        }

        @Override
        public final int getItemType() {
            return 0;
        }
    }

    public static final class SiteItem implements MultiItemEntity {
        public final ShortcutItem site;

        public SiteItem(ShortcutItem site) {
            this.site = site;
        }

        @Override
        public final int getItemType() {
            return 1;
        }
    }
}
