/*
 * Binds a list of FileItem entries into the three layouts that BaseDownloadListAdapter asks for: a
 * rounded-thumbnail row, an icon tile and a reduced detail row. Each create method inflates its
 * layout, wires the holder's clicks to the holder itself and copies the adapter's itemListener
 * into it. bindContent then picks the holder by class, range-checks the position against items,
 * and fills name, count and image from the item's path. Clicks resolve the data index first and go
 * to the base adapter's handleClick or handleSelection, while getSpacing gives the gap for each
 * type. items has to be assigned before the list asks for a count, since getDataCount and
 * getContentItemId read it directly.
 */
package app.download.ui;

import one.browser.video.downloader.web.navigation.R;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

import adapter.BaseDownloadListAdapter;
import app.callback3.SelectionListener;
import app.util.DensityUtils;
import app.lifecycle2.Logger2;
import app.media.MediaCallbackAdapter;
import logging.LogMessages;
import app.common.ArrayUtils;
import model.FileItem;

public final class FileBrowserAdapter extends BaseDownloadListAdapter {

    public static final Logger2 LOG3 = Logger2.forClass(FileBrowserAdapter.class);
    /**
     * Shared by getDataCount, getContentItemId and bindContent, which all index it by the same
     * data position.
     */
    public List<FileItem> items;

    public FileBrowserAdapter(Context context, int span) {
        super(context, span);
    }

    @Override
    public int getDefaultThumbnailRes() {
        return R.drawable.bg_hash_search;
    }

    @Override
    public int getDataCount() {
        return items.size();
    }

    @Override
    public long getContentItemId(int position) {
        return items.get(position).id;
    }

    @Override
    public ContentViewHolder createPrimaryViewHolder(ViewGroup parent) {
        View view = MediaCallbackAdapter.inflateView(parent, R.layout.app_file_browser_item_title, parent, false);
        // The holder is an inner class of the base adapter, so it is built with this adapter as
        // its enclosing instance.
        ThumbnailHolder holder = new ThumbnailHolder(this, view);
        holder.thumbnail = view.findViewById(R.id.icon);
        holder.nameText = view.findViewById(R.id.title);
        holder.countText = view.findViewById(R.id.subtitle);
        holder.actionIcon = view.findViewById(R.id.action_icon);
        holder.itemRoot.setOnClickListener(holder);
        holder.itemRoot.setOnLongClickListener(holder);
        // actionIcon gets the same holder as its click target; ThumbnailHolder.onClick tells the
        // two sources apart by comparing the clicked view.
        holder.actionIcon.setOnClickListener(holder);
        // The listener is copied when the holder is created. Later changes to itemListener do not
        // reach holders that already exist.
        holder.listener = this.itemListener;
        return holder;
    }

    @Override
    public ContentViewHolder createSecondaryViewHolder(ViewGroup parent) {
        View view = MediaCallbackAdapter.inflateView(parent, R.layout.app_file_browser_item_icon, parent, false);
        IconHolder holder = new IconHolder(this, view);
        holder.icon = view.findViewById(R.id.icon);
        holder.countText = view.findViewById(R.id.subtitle);
        holder.nameText = view.findViewById(R.id.title);
        holder.itemRoot.setOnClickListener(holder);
        holder.itemRoot.setOnLongClickListener(holder);
        holder.listener = this.itemListener;
        return holder;
    }

    @Override
    public ContentViewHolder createFooterViewHolder(ViewGroup parent) {
        View view = MediaCallbackAdapter.inflateView(parent, R.layout.app_file_browser_item_detail, parent, false);
        DetailHolder holder = new DetailHolder(this, view);
        // Unlike the other two holders, itemRoot is assigned here explicitly, before listeners are
        // attached to it.
        holder.itemRoot = view;
        holder.icon = view.findViewById(R.id.file_icon);
        holder.titleText = view.findViewById(R.id.file_name);
        holder.thumbnail = view.findViewById(R.id.play_icon);
        holder.sizeText = view.findViewById(R.id.file_size);
        holder.dateText = view.findViewById(R.id.file_info);
        holder.badge = view.findViewById(R.id.file_badge);
        holder.moreButton = view.findViewById(R.id.file_more);
        holder.itemRoot.setOnClickListener(holder);
        holder.itemRoot.setOnLongClickListener(holder);
        holder.moreButton.setOnClickListener(holder);
        // The more button takes both click and long click; onClick routes its clicks to
        // handleSelection rather than handleClick.
        holder.moreButton.setOnLongClickListener(holder);
        holder.listener = this.itemListener;
        return holder;
    }

    @Override
    public void bindContent(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder classes are final and distinct, so the order of these checks does not matter;
        // a holder of any other class is left untouched.
        if (holder instanceof IconHolder) {
            IconHolder iconHolder = (IconHolder) holder;

            // An out-of-range position returns before any view is touched, so a recycled holder
            // keeps whatever it showed before.
            if (position < 0 || position >= items.size()) return;
            FileItem item = items.get(position);

            // TextUtils.isEmpty is true for null as well as an empty string, so a missing name
            // shows as an empty label.
            iconHolder.nameText.setText(!TextUtils.isEmpty(item.name) ? item.name : "");
            iconHolder.countText.setText(String.valueOf(item.count));
            loadImage(iconHolder.icon, item.path);
        } else if (holder instanceof ThumbnailHolder) {
            ThumbnailHolder thumbnailHolder = (ThumbnailHolder) holder;

            if (position < 0 || position >= items.size()) return;
            FileItem item = items.get(position);

            // The action icon is hidden on every bind, so the actionIcon branch of
            // ThumbnailHolder.onClick only runs if something else makes it visible again.
            thumbnailHolder.actionIcon.setVisibility(View.GONE);
            thumbnailHolder.nameText.setText(!TextUtils.isEmpty(item.name) ? item.name : "");
            thumbnailHolder.countText.setText(String.valueOf(item.count));
            loadImage(thumbnailHolder.thumbnail, item.path);
        } else if (holder instanceof DetailHolder) {
            DetailHolder detailHolder = (DetailHolder) holder;
            if (position < 0 || position >= items.size()) return;
            FileItem item = items.get(position);
            // The detail layout is cut down to one text and one image: only sizeText stays
            // visible, and it shows the item count rather than a size.
            detailHolder.icon.setVisibility(View.GONE);
            detailHolder.titleText.setVisibility(View.GONE);
            detailHolder.sizeText.setVisibility(View.VISIBLE);
            detailHolder.badge.setVisibility(View.GONE);
            detailHolder.moreButton.setVisibility(View.GONE);
            detailHolder.dateText.setVisibility(View.GONE);
            detailHolder.sizeText.setText(String.valueOf(item.count));
            // thumbnail here is the view found by R.id.play_icon, so the image goes where the play
            // icon sits in this layout.
            loadImage(detailHolder.thumbnail, item.path);
        }
    }

    @Override
    public int getSpacing(int type) {
        // Example: a type that ArrayUtils.typeOf maps to 2 gets dpToPx(16f), 16 dp converted to
        // pixels for the screen density; unmapped values get no spacing.
        switch (ArrayUtils.typeOf(type)) {
            case 0:
            case 1:
                return DensityUtils.dpToPx(8f);
            case 2:
                return DensityUtils.dpToPx(16f);
            case 3:
                return DensityUtils.dpToPx(2f);
            default:
                return 0;
        }
    }

    public final class ThumbnailHolder extends ItemViewHolder {

        public RoundedImageView thumbnail;
        public TextView nameText;
        public TextView countText;
        public ImageView actionIcon;

        public ThumbnailHolder(BaseDownloadListAdapter baseDownloadListAdapter, View itemView) {
            // Qualified superclass constructor call: ItemViewHolder is an inner class of
            // BaseDownloadListAdapter and needs that adapter as its enclosing instance.
            baseDownloadListAdapter.super(itemView);
        }

        @Override
        public void onClick(View view) {
            int position = getDataIndex();
            // A negative index is logged and the click dropped, so handleClick and toggleItem only
            // ever receive non-negative positions.
            if (position < 0) {
                LogMessages.logValue("onClick, dataPosition is ", position, ", ignore", LOG3);
                return;
            }
            if (view == itemRoot) {
                handleClick(position);
            } else if (view == actionIcon) {
                // Read once into a local so the null check and the call use the same reference.
                app.callback3.SelectionListener listener = this.listener;
                if (listener != null) {
                    listener.toggleItem(position);
                }
            }
        }
    }

    public final class IconHolder extends ItemViewHolder {

        public ImageView icon;
        public TextView nameText;
        public TextView countText;

        public IconHolder(BaseDownloadListAdapter baseDownloadListAdapter, View itemView) {
            baseDownloadListAdapter.super(itemView);
        }

        @Override
        public void onClick(View view) {
            int position = getDataIndex();
            if (position < 0) {
                LogMessages.logValue("onClick, dataPosition is ", position, ", ignore", LOG3);
                return;
            }
            // Only itemRoot has a click listener on this holder, so no other branch is needed.
            if (view == itemRoot) {
                handleClick(position);
            }
        }
    }

    public final class DetailHolder extends ItemViewHolder {

        public ImageView icon;

        public TextView sizeText;
        public ImageView badge;
        public ImageView moreButton;
        public TextView dateText;
        public TextView titleText;
        public ImageView thumbnail;

        public DetailHolder(BaseDownloadListAdapter baseDownloadListAdapter, View itemView) {
            baseDownloadListAdapter.super(itemView);
        }

        @Override
        public void onClick(View view) {
            int position = getDataIndex();
            if (position < 0) {
                LogMessages.logValue("onClick, dataPosition is ", position, ", ignore", LOG3);
                return;
            }
            if (view == itemRoot) {
                handleClick(position);
            } else if (view == moreButton) {
                handleSelection(position);
            }
        }
    }

    @NonNull
    @Override
    public List<String> getSelectableItems() {
        return selectableItems;
    }

    @Override
    public String getIdentity(int selectableIndex) {
        // Each element is cast on access; a non-String entry at that index throws
        // ClassCastException.
        return (String) selectableItems.get(selectableIndex);
    }
}
