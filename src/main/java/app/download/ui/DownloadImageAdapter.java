/*
 * Shows downloaded or detected media as a grid of selectable thumbnails, driven by the public
 * items list for both the row count and each bind. Images load from a local file path or else a
 * URL, videos from a video URL or else a StringKey, and every row gets selection and long-click
 * listeners. Selection toggles flow through ItemDiffCallback, which returns CHECKED_CHANGE_PAYLOAD
 * when only the selected flag differs. The payload bind then swaps just the flag icon instead of
 * reloading the thumbnail.
 */
package app.download.ui;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import one.browser.video.downloader.web.navigation.R;
import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.lifecycle2.Logger2;
import app.cache2.StringKey;
import app.file2.UrlUtils;
import app.ui.support.ClickHandler;
import app.download.model.DownloadItem;
import app.download.model.ItemType;
import app.media.MediaCallbackAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class DownloadImageAdapter extends RecyclerView.Adapter {
    public static final Logger2 LOG = new Logger2("DownloadImageAdapter");
    /**
     * Compared by identity in the payload bind, so only this exact object triggers the icon-only
     * update; ItemDiffCallback returns it when selection is the sole change.
     */
    public static final Object CHECKED_CHANGE_PAYLOAD = new Object();

    public final Context context;
    /**
     * May be null, which getItemCount reports as 0 rows and getSelectedItems as a null result.
     */
    public List<DownloadItem> items;

    public ItemClickListener listener;

    public DownloadImageAdapter(final Context context) {
        this.context = context;
        setHasStableIds(true);
    }

    /**
     * Get the selected items.
     *
     * @return A List of selected items.
     *         Returns null if the list of items is currently null.
     */
    @Nullable
    public final ArrayList<DownloadItem> getSelectedItems() {
        final List<DownloadItem> current = this.items;
        if (current == null) {
            return null;
        }
        // A fresh list in display order, empty rather than null when the list exists but nothing
        // is selected.
        final ArrayList<DownloadItem> selectedItems = new ArrayList<>();
        for (final DownloadItem item : current) {
            if (item.selected) {
                selectedItems.add(item);
            }
        }
        return selectedItems;
    }

    public final void updateSelectionIcon(final ItemViewHolder itemHolder, final int position) {
        // No bounds check here: callers must pass a position valid for a non-null list, as the
        // full bind does after its own check.
        final DownloadItem item = this.items.get(position);
        itemHolder.checkIcon.setImageResource(item.selected ? R.drawable.flag_on : R.drawable.flag_off);
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void onBindViewHolder(@NonNull final ItemViewHolder itemHolder, final int position) {
        // Get the current item.
        final List<DownloadItem> headerList = this.items;
        // Guards against a null list or a stale position, such as position 5 when only 5 items
        // remain. In that case the whole bind is skipped and the holder keeps its old content.
        final DownloadItem item = headerList != null && position >= 0 && position < headerList.size() ? headerList.get(position) : null;
        if (item == null) {
            return;
        }
        this.updateSelectionIcon(itemHolder, position);

        final Context imageContext = this.context;
        final TextView sizeText = itemHolder.sizeText;
        final TextView durationText = itemHolder.durationText;
        final ImageView playIcon = itemHolder.playIcon;
        final ImageView thumbnail = itemHolder.thumbnail;

        // For images a local path wins over the URL; when both are empty no load starts and the
        // recycled thumbnail keeps its previous picture.
        if (item.itemType == ItemType.Image) {
            if (!TextUtils.isEmpty(item.path)) {
                final String content = "image path: " + item.path;
                LOG.debug(content);
                // A 300 ms cross-fade, with the same fail drawable serving as both placeholder and
                // error image.
                final DrawableTransitionOptions fileOptions = DrawableTransitionOptions.withCrossFade(300);
                Glide.with(imageContext)
                        .load(new File(item.path))
                        .transition(fileOptions)
                        .priority(Priority.HIGH)
                        .placeholder(R.drawable.ic_image_load_fail)
                        .error(R.drawable.ic_image_load_fail)
                        .into(thumbnail);
            }
            else if (!TextUtils.isEmpty(item.url)) {
                final DrawableTransitionOptions urlOptions = DrawableTransitionOptions.withCrossFade(300);
                Glide.with(imageContext)
                        .load(item.url)
                        .transition(urlOptions)
                        .priority(Priority.HIGH)
                        .placeholder(R.drawable.ic_image_load_fail)
                        .error(R.drawable.ic_image_load_fail)
                        .into(thumbnail);
            }
            playIcon.setVisibility(View.GONE);
            durationText.setVisibility(View.GONE);
            // The GIF label takes precedence over dimensions. A GIF of 640 by 480 shows the GIF
            // label, a JPEG of 640 by 480 shows the size string formatted with 640 and 480, and a
            // width or height of 0 hides the text.
            if (item.mimeType != null && item.mimeType.equalsIgnoreCase("image/gif")) {
                sizeText.setVisibility(View.VISIBLE);
                sizeText.setText(imageContext.getString(R.string.news_turbo_placeholder_tiny_type_gif));
            } else if(item.width > 0 && item.height > 0) {
                sizeText.setVisibility(View.VISIBLE);
                sizeText.setText(imageContext.getString(R.string.at_layout_size_text, item.width, item.height));
            } else {
                sizeText.setVisibility(View.GONE);
            }
            // Reads the holder's current adapter position at click time.
            itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int currentPosition = itemHolder.getAdapterPosition();
                    // NO_POSITION means the holder is no longer bound to an item, so the click is
                    // dropped.
                    if (currentPosition == RecyclerView.NO_POSITION) return;
                    new PreviewOrDismissClickListener(DownloadImageAdapter.this, currentPosition, 0).onClick(v);
                }
            });
        } else if (item.itemType == ItemType.Video) {
            // Video thumbnails load at low priority without animation, from the video URL when one
            // is present.
            if (!TextUtils.isEmpty(item.videoUrl)) {
                Glide.with(imageContext)
                        .load(item.videoUrl)
                        .centerCrop()
                        .priority(Priority.LOW)
                        .dontAnimate()
                        .placeholder(R.drawable.ic_video_load_fail)
                        .error(R.drawable.ic_video_load_fail)
                        .into(thumbnail);
            } else {
                // Otherwise Glide gets a StringKey built from the url, label and enabled flag as
                // its load model instead of a string URL.
                final StringKey VideoKey = new StringKey(item.url, item.label, null, item.enabled);

                Glide.with(imageContext)
                        .load(VideoKey)
                        .priority(Priority.LOW)
                        .centerCrop()
                        .dontAnimate()
                        .placeholder(R.drawable.ic_video_load_fail)
                        .error(R.drawable.ic_video_load_fail)
                        .into(thumbnail);
            }

            // For videos the size label is hidden and the duration label carries the file size
            // instead. It is shown only when the size is positive and formats to a non-empty
            // string.
            sizeText.setVisibility(View.GONE);
            playIcon.setVisibility(View.VISIBLE);
            if (item.size > 0) {
                final String formatSize = UrlUtils.formatSize(item.size);
                if (TextUtils.isEmpty(formatSize)) {
                    durationText.setVisibility(View.GONE);
                } else {
                    durationText.setText(formatSize);
                    durationText.setVisibility(View.VISIBLE);
                }
            } else {
                durationText.setVisibility(View.GONE);
            }
            // Unlike the image click, this handler holds the item captured at bind time rather
            // than reading the holder's live position.
            final ClickHandler playClickListener = new ClickHandler(1, this, item);
            itemHolder.itemView.setOnClickListener(playClickListener);
        }

        final View clickTarget = itemHolder.clickTarget;
        // These listeners are set for every item type and capture the bind-time position, so a row
        // moved without a rebind still reports its old position.
        final SelectionClickListener selectionClickListener = new SelectionClickListener(this, item, itemHolder, position);
        clickTarget.setOnClickListener(selectionClickListener);
        final OpenDialogLongClickListener longClickListener = new OpenDialogLongClickListener(this, item, position);
        clickTarget.setOnLongClickListener(longClickListener);

        final OpenSheetLongClickListener sheetLongClickListener = new OpenSheetLongClickListener(this, item, position);
        // The whole row and its inner click target carry different long-click handlers, so which
        // one runs depends on where the press lands.
        itemHolder.itemView.setOnLongClickListener(sheetLongClickListener);
    }

    @Override
    public final int getItemCount() {
        // Return the list item count.
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public final long getItemId(final int position) {
        // Ids are simply positions, so with stable ids on, the item at position 3 always has id 3
        // whatever its url.
        return position;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public final void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only ever creates ItemViewHolder instances.
        this.onBindViewHolder((ItemViewHolder) holder, position);
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        // One layout serves every view type, so images and videos differ only in what the bind
        // shows or hides.
        final View v = MediaCallbackAdapter.inflateView(parent, R.layout.download_item_image, parent, false);
        return new ItemViewHolder(v);
    }

    @Override
    public final void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position, @NonNull final List payloads) {
        final ItemViewHolder itemHolder = (ItemViewHolder) holder;
        // An empty payload list means a full rebind. Otherwise only the selection payload is acted
        // on and any other payload is ignored, so nothing else on the row changes.
        if (payloads.isEmpty()) {
            this.onBindViewHolder(itemHolder, position);
        } else {
            // DiffUtil may merge several changes into one bind, so every payload entry is checked.
            for (final Object payload : payloads) {
                if (payload == CHECKED_CHANGE_PAYLOAD) {
                    this.updateSelectionIcon(itemHolder, position);
                }
            }
        }
    }

    public interface ItemClickListener {

    }

    /**
     * Items count as the same when their url strings match, with two null urls treated as equal by
     * TextUtils.equals.
     */
    public static final class ItemDiffCallback extends DiffUtil.Callback {
        @NonNull
        public final List<DownloadItem> oldItems;
        @NonNull
        public final List<DownloadItem> newItems;

        public ItemDiffCallback(@NonNull final List<DownloadItem> oldItems, @NonNull final List<DownloadItem> newItems) {
            this.oldItems = oldItems;
            this.newItems = newItems;
        }

        @Override
        public final int getOldListSize() {
            return this.oldItems.size();
        }

        @Override
        public final int getNewListSize() {
            return this.newItems.size();
        }

        @Override
        public final boolean areItemsTheSame(final int oldItemPosition, final int newItemPosition) {
            return TextUtils.equals(this.oldItems.get(oldItemPosition).url, this.newItems.get(newItemPosition).url);
        }

        @Override
        public final boolean areContentsTheSame(final int oldItemPosition, final int newItemPosition) {
            final DownloadItem oldItem = this.oldItems.get(oldItemPosition);
            final DownloadItem newItem = this.newItems.get(newItemPosition);
            // Including the selected flag here makes a selection toggle count as a content change,
            // which is what leads DiffUtil to ask getChangePayload for it.
            return TextUtils.equals(this.oldItems.get(oldItemPosition).url, this.newItems.get(newItemPosition).url) &&
                       TextUtils.equals(this.oldItems.get(oldItemPosition).videoUrl, this.newItems.get(newItemPosition).videoUrl) &&
                       oldItem.id == newItem.id &&
                       oldItem.width == newItem.width &&
                       oldItem.height == newItem.height &&
                       oldItem.itemType == newItem.itemType &&
                       oldItem.selected == newItem.selected &&
                       oldItem.size == newItem.size;
        }

        @Nullable
        @Override
        public final Object getChangePayload(final int oldItemPosition, final int newItemPosition) {
            final boolean areContentsTheSame;

            final DownloadItem oldItem = this.oldItems.get(oldItemPosition);
            final DownloadItem newItem = this.newItems.get(newItemPosition);
            // The same comparison minus the selected flag. For example, an item with equal url, id
            // and size that goes from unselected to selected yields the payload, while a changed
            // size yields null and a full rebind.
            areContentsTheSame = TextUtils.equals(this.oldItems.get(oldItemPosition).url, this.newItems.get(newItemPosition).url) &&
                                     TextUtils.equals(this.oldItems.get(oldItemPosition).videoUrl, this.newItems.get(newItemPosition).videoUrl) &&
                                     oldItem.id == newItem.id &&
                                     oldItem.width == newItem.width &&
                                     oldItem.height == newItem.height &&
                                     oldItem.itemType == newItem.itemType &&
                                     oldItem.size == newItem.size;

            // Only the selected state of the item has changed, so only the selection icon needs an update.
            if (areContentsTheSame && oldItem.selected != newItem.selected) {
                return CHECKED_CHANGE_PAYLOAD;
            }
            return null;
        }
    }

    /**
     * Each child view is looked up once per holder; an id absent from the layout leaves that field
     * null.
     */
    public static final class ItemViewHolder extends RecyclerView.ViewHolder {
        public final ImageView thumbnail;
        public final ImageView checkIcon;
        public final View clickTarget;
        public final TextView sizeText;
        public final TextView durationText;
        public final ImageView playIcon;

        public ItemViewHolder(@NonNull final View itemView) {
            super(itemView);
            this.thumbnail = itemView.findViewById(R.id.iv_wallet_address_item_wallet_icon);
            this.checkIcon = itemView.findViewById(R.id.download_item_image_check_icon_iv);
            this.clickTarget = itemView.findViewById(R.id.download_item_image_clickable_view);
            this.sizeText = itemView.findViewById(R.id.tv_msg_new);
            this.durationText = itemView.findViewById(R.id.tv_notification_title);
            this.playIcon = itemView.findViewById(R.id.iv_play);
        }
    }
}
