/*
 * Binds one shortcut per grid cell: its title, its favicon, and an action view and a delete button
 * that each get a click listener for that shortcut. The saved flag chooses between two views: a
 * saved shortcut hides the delete button and shows the logo-size image, and an unsaved one does
 * the reverse.
 */
package com.sollevik.feature.shortcut.ui.adapter;

import app.lifecycle2.Logger2;
import app.media2.FavIconLoader;
import app.shortcut.listener.ShortcutHolderClickListener;
import app.shortcut.listener.ShortcutViewClickListener;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.sollevik.R;

import java.util.List;

import shortcutmodel.ShortcutItem;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class ShortcutWebsiteGridAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

    public static final Logger2 logger = Logger2.forClass(ShortcutWebsiteGridAdapter.class);

    public ShortcutWebsiteGridAdapter.GridItemClickListener clickListener;

    public ShortcutWebsiteGridAdapter(int layoutResId, List<ShortcutItem> data) {
        // The raw List cast lets a List of ShortcutItem serve as the adapter's Object-typed data;
        // convert casts each item back.
        super(layoutResId, (List) data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, Object o) {
        // Every data item must be a ShortcutItem, or this cast throws ClassCastException.
        ShortcutItem shortcut = (ShortcutItem) o;
        ((AppCompatTextView) holder.getView(R.id.tv_shortcut_item_title)).setText(shortcut.title);
        View actionView = holder.getView(R.id.rv_shortcut_item_action);
        actionView.setEnabled(true);
        // Listeners are replaced on each bind, so a recycled cell never acts on the shortcut it
        // showed before.
        actionView.setOnClickListener(new ShortcutViewClickListener(this, actionView, shortcut));
        holder.getView(R.id.btn_shortcut_item_delete).setEnabled(true);
        holder.getView(R.id.btn_shortcut_item_delete).setOnClickListener(new ShortcutHolderClickListener(this, holder, shortcut));
        boolean isSavedShortcut = shortcut.saved;
        logger.debug("history website:" + shortcut.url + "is saved? " + isSavedShortcut);
        // The two visibilities are always opposite; for example, saved true gives the delete
        // button GONE and the logo-size view VISIBLE.
        holder.getView(R.id.btn_shortcut_item_delete).setVisibility(isSavedShortcut ? View.GONE : View.VISIBLE);
        holder.getView(R.id.iv_shortcut_item_logo_size).setVisibility(!isSavedShortcut ? View.GONE : View.VISIBLE);
        RoundedImageView shortcutLogo = holder.getView(R.id.rv_item_shortcut_logo);
        FavIconLoader.showFavIconDefault(shortcutLogo.getContext(), shortcutLogo, shortcut.url);
    }

    public interface GridItemClickListener {
        void onItemClick(int holderPosition, ShortcutItem clickedShortcut);
    }
}
