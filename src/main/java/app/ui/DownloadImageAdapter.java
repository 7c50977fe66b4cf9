/*
 * Shows download records in a grid of image and video tiles, with a selection mark read from each
 * record's paused flag. onBindViewHolder loads the cover with Glide, fills in the gif, size or
 * duration label and attaches click and long-click listeners that receive the adapter, the record
 * and the position. DownloadDiffCallback matches old and new records by url. When only paused
 * differs, it returns SELECTION_PAYLOAD so the payload bind redraws just the check icon instead of
 * rebinding the whole tile.
 */
package app.ui;

import android.view.LayoutInflater;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.browser.videolist.SelectAllStateUpdater;
import app.cache2.StringKey;
import downloadmodel.DownloadRecord;
import downloadmodel.MediaType;
import app.lifecycle2.Logger2;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import app.file2.UrlUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import one.browser.video.downloader.web.navigation.R;

public final class DownloadImageAdapter extends RecyclerView.Adapter {

    public static final Logger2 LOG = new Logger2("DownloadImageAdapter");

    public final Context context;

    /**
     * Backing list, set directly by callers. Null means empty: getItemCount gives 0 and
     * getSelectedItems gives null.
     */
    public  List<DownloadRecord> items;
    public SelectAllStateUpdater listener;

    /**
     * Identity token compared with == in the payload bind. Only this exact object triggers the
     * icon-only update.
     */
    public static final Object SELECTION_PAYLOAD = new Object();

    public DownloadImageAdapter(Context context) {
        this.context = context;
        // Stable ids are switched on, and the ids come from getItemId, which uses the position.
        setHasStableIds(true);
    }

    /**
     * Collects the records whose paused flag is set, in list order. Returns null rather than an
     * empty list when items is null.
     */
    public final ArrayList getSelectedItems() {
        if (items == null) return null;

        ArrayList list = new ArrayList();
        for (DownloadRecord item : items) {
            if (item.paused) {
                list.add(item);
            }
        }
        return list;
    }

    /**
     * Picks the selected or unselected round icon from the record's paused flag. The position must
     * be in range, because items is read without a check.
     */
    public final void updateSelectionIcon(final MediaViewHolder holder, int position) {
        DownloadRecord item = items.get(position);
        holder.checkBox.setImageResource(
                item.paused ? R.drawable.ic_vector_round_selected
                        : R.drawable.ic_vector_round_unselected
        );
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void onBindViewHolder(@NonNull final MediaViewHolder holder, final int position) {
        // A null list or an out-of-range position leaves the holder as it was, with no bind.
        final DownloadRecord item =
                (items != null && position >= 0 && position < items.size()) ? items.get(position) : null;

        if (item == null) return;

        // 更新选中态
        updateSelectionIcon(holder, position);

        final View clickView = holder.clickView;
        final TextView durationText = holder.durationText;
        final TextView dimensionText = holder.dimensionText;
        final ImageView playIcon = holder.playIcon;
        final ImageView coverImage = holder.coverImage;
        final MediaType type = item.config;

        // Images treat title as a local file path first and fall back to the url. With neither
        // set, no load starts.
        if (type == MediaType.Image) {
            if (!TextUtils.isEmpty(item.title)) {
                LOG.debug("image path: " + item.title);
                RequestBuilder<Drawable> request = Glide.with(context)
                        .load(new File(item.title));
                request.transition(DrawableTransitionOptions.withCrossFade(300))
                        .priority(Priority.HIGH)
                        .placeholder(R.drawable.ic_vector_default_picture_square)
                        .error(R.drawable.ic_vector_default_picture_square)
                        .into(coverImage);
            } else if (!TextUtils.isEmpty(item.url)) {
                RequestBuilder<Drawable> request = Glide.with(context)
                        .load(item.url);
                request.transition(DrawableTransitionOptions.withCrossFade(300))
                        .priority(Priority.HIGH)
                        .placeholder(R.drawable.ic_vector_default_picture_square)
                        .error(R.drawable.ic_vector_default_picture_square)
                        .into(coverImage);
            }

            playIcon.setVisibility(View.GONE);
            durationText.setVisibility(View.GONE);

            // A gif mime type, in any case, shows the gif text. Otherwise state and type must both
            // be positive to show the image_size text built from them, e.g. 640 and 480; a zero in
            // either hides the label.
            if (item.mimeType != null && item.mimeType.equalsIgnoreCase("image/gif")) {
                dimensionText.setVisibility(View.VISIBLE);
                dimensionText.setText(context.getString(R.string.gif));
            } else {
                if (item.state > 0 && item.type > 0) {
                    dimensionText.setVisibility(View.VISIBLE);
                    dimensionText.setText(context.getString(R.string.image_size, item.state, item.type));
                } else {
                    dimensionText.setVisibility(View.GONE);
                }
            }

            // Reads the holder's current adapter position at click time. A payload bind does not
            // replace this listener.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int currentPosition = holder.getAdapterPosition();
                    if (currentPosition == RecyclerView.NO_POSITION) return;
                    new PreviewImageClickListener(DownloadImageAdapter.this, currentPosition).onClick(v);
                }
            });

        } else if (type == MediaType.Video) {
            // Video covers load from path when it is set. Otherwise a StringKey built from url,
            // referer and the resumable flag is given to Glide as the model.
            if (!TextUtils.isEmpty(item.path)) {
                Glide.with(context)
                        .load(item.path)
                        .centerCrop()
                        .priority(Priority.LOW)
                        .dontAnimate()
                        .placeholder(R.drawable.ic_vector_default_video_square)
                        .error(R.drawable.ic_vector_default_video_square)
                        .into(coverImage);
            } else {
                StringKey key = new StringKey(item.url, item.referer, null, item.resumable);
                Glide.with(context)
                        .load(key)
                        .priority(Priority.LOW)
                        .centerCrop()
                        .dontAnimate()
                        .placeholder(R.drawable.ic_vector_default_video_square)
                        .error(R.drawable.ic_vector_default_video_square)
                        .into(coverImage);
            }

            dimensionText.setVisibility(View.GONE);
            playIcon.setVisibility(View.VISIBLE);

            // Text from UrlUtils.formatDuration of timestamp is shown only when timestamp is positive and
            // the text is non-empty.
            if (item.timestamp > 0) {
                String size = UrlUtils.formatDuration(item.timestamp);
                if (!TextUtils.isEmpty(size)) {
                    durationText.setText(size);
                    durationText.setVisibility(View.VISIBLE);
                } else {
                    durationText.setVisibility(View.GONE);
                }
            } else {
                durationText.setVisibility(View.GONE);
            }

            // This listener captures the record bound now, whereas the image branch looks up the
            // position at click time.
            holder.itemView.setOnClickListener(new PreviewVideoClickListener(this, item));
        }

        // These listeners capture the bind-time position. A payload-only update does not replace
        // them.
        clickView.setOnClickListener(new FolderToggleListener(this,item,holder,position));

        // The same long-click handler type goes on both the tile and its click area.
        holder.itemView.setOnLongClickListener(new BottomSheetLongClickListener(this,item,position));

        clickView.setOnLongClickListener(new BottomSheetLongClickListener(this,item,position));
    }

    @Override
    public final int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public final long getItemId(int position) {
        // The id equals the position, so the third tile has id 2.
        return position;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only creates MediaViewHolder, so this cast holds.
        onBindViewHolder((MediaViewHolder) holder, position);
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates without attaching, because RecyclerView adds the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_item_download_picture, parent, false);
        return new MediaViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        MediaViewHolder mediaViewHolder = (MediaViewHolder) holder;
        if (payloads.isEmpty()) {
            // No payloads, perform a full bind
            this.onBindViewHolder(mediaViewHolder, position);
            return;
        }

        // Handle partial updates based on payloads
        for ( Object payload : payloads) {
            // Any other payload object is ignored, so a non-empty list without SELECTION_PAYLOAD
            // changes nothing.
            if (payload == SELECTION_PAYLOAD) {
                // Only the selection state has changed, update the UI accordingly
                this.updateSelectionIcon(mediaViewHolder, position);
            }
        }
    }

    /**
     * Looks up the tile's child views once at creation, so binds reuse them instead of searching
     * the layout again.
     */
    public static final class MediaViewHolder extends RecyclerView.ViewHolder {

        public final ImageView coverImage;
        public final ImageView checkBox;      // 选中图标
        public final View clickView;          // 单项点击区域
        public final TextView dimensionText;
        public final TextView durationText;
        public final ImageView playIcon;

        public MediaViewHolder(@NonNull View itemView) {
            super(itemView);
            this.coverImage = (ImageView) itemView.findViewById(R.id.img_media_cover);
            this.checkBox = (ImageView) itemView.findViewById(io.bidmachine.R.id.checkbox);
            this.clickView = itemView.findViewById(R.id.view_click);
            this.dimensionText = (TextView) itemView.findViewById(R.id.tv_dimension);
            this.durationText = (TextView) itemView.findViewById(R.id.tv_duration);
            this.playIcon = (ImageView) itemView.findViewById(R.id.img_play);
        }
    }

    // ==================== DiffUtil：精准 diff + 只差选中态则 payload 刷新 ====================
    public static final class DownloadDiffCallback extends DiffUtil.Callback {

        /**
         * The two lists DiffUtil compares by index. Sizes and entries are read as given.
         */
        public final List<DownloadRecord> oldList;

        public final List<DownloadRecord> newList;
        public DownloadDiffCallback(@NonNull  List<DownloadRecord> oldList, @NonNull  List<DownloadRecord> newList) {
            this.oldList = oldList;
            this.newList = newList;
        }

        @Override
        public final int getOldListSize() {
            return oldList.size();
        }

        @Override
        public final int getNewListSize() {
            return newList.size();
        }

        /**
         * Two records count as the same item when their urls are equal, with null equal to null,
         * so records sharing a url are matched as one item.
         */
        @Override
        public final boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            return TextUtils.equals(oldList.get(oldItemPosition).url, newList.get(newItemPosition).url);
        }

        /**
         * Contents match when url, path, size, state, type, config, paused and timestamp are all
         * equal. title and mimeType are not compared, so a change in them alone does not rebind
         * the tile.
         */
        @Override
        public final boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            DownloadRecord oldItem = oldList.get(oldItemPosition);
            DownloadRecord newItem = newList.get(newItemPosition);

            return TextUtils.equals(oldList.get(oldItemPosition).url, newList.get(newItemPosition).url) &&
                    TextUtils.equals(oldList.get(oldItemPosition).path, newList.get(newItemPosition).path) &&
                    oldItem.size == newItem.size &&
                    oldItem.state == newItem.state &&
                    oldItem.type == newItem.type &&
                    oldItem.config == newItem.config &&
                    oldItem.paused == newItem.paused &&
                    oldItem.timestamp == newItem.timestamp;
        }

        @Override
        @Nullable
        public final Object getChangePayload(int oldItemPosition, int newItemPosition) {
            DownloadRecord oldItem = oldList.get(oldItemPosition);
            DownloadRecord newItem = newList.get(newItemPosition);

            // Runs the same checks as areContentsTheSame, minus paused. Example: if only paused
            // goes from false to true, this returns SELECTION_PAYLOAD; if size changed too, it
            // returns null and the tile is fully rebound.
            boolean contentSame =
                    TextUtils.equals(oldList.get(oldItemPosition).url, newList.get(newItemPosition).url) &&
                    TextUtils.equals(oldList.get(oldItemPosition).path, newList.get(newItemPosition).path) &&
                    oldItem.size == newItem.size &&
                    oldItem.state == newItem.state &&
                    oldItem.type == newItem.type &&
                    oldItem.config == newItem.config &&
                    oldItem.timestamp == newItem.timestamp;

            // 内容没变，只有 paused 变了 → 返回 payload，触发局部刷新！
            if (contentSame && oldItem.paused != newItem.paused) {
                return SELECTION_PAYLOAD;
            }

            // 其他变化走全量 rebind
            return null;
        }
    }
}
