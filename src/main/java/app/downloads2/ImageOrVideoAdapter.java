/*
 * Shows media files in dated sections: each ItemSource group becomes one date header row followed
 * by one row per file, with a thumbnail, a check icon and, for videos, a duration. Selection state
 * lives in each PendingFile's pending flag, which groups and the flat copy in flatItems share by
 * reference, and which the click listeners scan. ItemLongClickListener turns selectionMode on, and
 * refreshPayloads then redraws only the check icons through the "payload_check" payload;
 * clearSelection resets the flags and the mode the same way.
 */
package app.downloads2;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;

import app.download.ui.FragmentHolder;
import app.lifecycle2.Logger2;
import app.file2.UrlUtils;
import app.file2.FileUtils;
import downloadmodel.ItemSource;
import downloadmodel.PendingFile;
import recycler.SectionedAdapter;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import one.browser.video.downloader.web.navigation.R;

public final class ImageOrVideoAdapter extends SectionedAdapter {

    public static final Logger2 LOG = new Logger2("ImageOrVideoBrowserAdapter");

    public final Context context;
    // 1: images, 2: videos
    public final int mediaType;
    /**
     * The fragment that the click listeners report to and start viewers from; while it is null,
     * taps do nothing, but a long press still enters selection mode.
     */
    public FragmentHolder callback;
    public boolean selectionMode = false;
    /**
     * All files of all groups in group order, built once in the constructor; if group 0 holds
     * three files, index 3 is the first file of group 1. The PendingFile objects are the ones held
     * in groups, so a flag set through either list shows in both.
     */
    public ArrayList<PendingFile> flatItems;
    public ArrayList<ItemSource> groups;

    public ImageOrVideoAdapter(Context context, int mediaType, @NonNull ArrayList<ItemSource> groups) {
        super(groups);
        this.context = context;
        this.mediaType = mediaType;
        this.groups = groups;
        flatItems = new ArrayList<>();
        for (ItemSource group : groups) {
            flatItems.addAll(group.items);
        }
    }

    @Override
    public int getItemCount() {
        if (groups == null)
            return 0;
        int count = 0;
        for (ItemSource section : groups) {
            // Each group adds one header row, so groups of 3 and 2 files give 3+1+2+1 = 7 rows.
            count += (section.items.size() + 1); // 加上组头
        }
        return count;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_image_or_video, parent, false);
        return new ImageOrVideoViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_file_browser_date, parent, false);
        return new DateViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int groupIndex, int childIndex, int position) {
        bindImageOrVideo((ImageOrVideoViewHolder) holder, groupIndex, childIndex, position);
    }

    @Override
    public void onBindItemViewHolderPayloads(RecyclerView.ViewHolder holder, int groupIndex, int childIndex, int position, @NonNull List payloads) {
        final ImageOrVideoViewHolder vh = (ImageOrVideoViewHolder) holder;
        // An empty payload list means a full rebind. A "payload_check" payload redraws only the
        // check icon and its visibility, which skips the thumbnail load and the duration read. Any
        // other payload changes nothing.
        if (payloads.isEmpty()) {
            bindImageOrVideo(vh, groupIndex, childIndex, position);
        } else for (Object payload : payloads) {
            if (payload.equals("payload_check")) {
                if (groups.get(groupIndex).items.get(childIndex).pending) {
                    vh.checkIcon.setImageResource(R.drawable.ic_vector_round_selected);
                } else {
                    vh.checkIcon.setImageResource(R.drawable.ic_vector_round_unselect_grey_border);
                }
                if (selectionMode) {
                    vh.checkIcon.setVisibility(View.VISIBLE);
                } else {
                    vh.checkIcon.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int groupIndex, int childIndex) {
        bindDate((DateViewHolder) holder, groupIndex);
    }

    @Override
    public void onBindHeaderViewHolderPayloads(RecyclerView.ViewHolder holder, int groupIndex, int childIndex, @NonNull List payloads) {
        if (payloads.isEmpty()) {
            bindDate((DateViewHolder) holder, groupIndex);
        }
    }

    public void bindImageOrVideo(ImageOrVideoViewHolder vh, int groupIndex, int childIndex, int position) {

        final File file = groups.get(groupIndex).items.get(childIndex).file;

        // Only type 2 shows a duration; any other type hides the view, so a recycled holder
        // doesn't keep one.
        if (mediaType == 2) {
            vh.durationText.setVisibility(View.VISIBLE);
            // getFileDuration returns milliseconds, so 125400 ms is passed on as 125 seconds; a
            // file whose duration can't be read is shown as 0.
            vh.durationText.setText(UrlUtils.formatDuration(getFileDuration(Uri.fromFile(file)) / 1000));
        } else {
            vh.durationText.setVisibility(View.GONE);
        }

        // The icon follows the pending flag only in selection mode; outside it the icon is hidden
        // whatever the flag says.
        if (selectionMode) {
            if (groups.get(groupIndex).items.get(childIndex).pending) {
                vh.checkIcon.setImageResource(R.drawable.ic_vector_round_selected);
            } else {
                vh.checkIcon.setImageResource(R.drawable.ic_vector_round_unselect_grey_border);
            }
            vh.checkIcon.setVisibility(View.VISIBLE);
        } else {
            vh.checkIcon.setVisibility(View.GONE);
        }

        Glide.with(context)
                .load(file)
                .priority(Priority.LOW)
                .centerCrop()
                .dontAnimate()
                .placeholder(R.drawable.ic_vector_video_thumbnail_default)
                .error(R.drawable.ic_vector_video_thumbnail_default)
                .into(vh.thumbnail);

        // The listeners are replaced on every bind so they carry this row's current group, child
        // and adapter position.
        vh.itemView.setOnClickListener(new ItemClickListener(this, groupIndex, childIndex, position));
        vh.itemView.setOnLongClickListener(new ItemLongClickListener(this, groupIndex, childIndex, position));
    }

    public void bindDate(DateViewHolder vh, int groupIndex) {
        // The header date is the last-modified time of the group's first file, so each group must
        // hold at least one item.
        final long time = groups.get(groupIndex).items.get(0).file.lastModified();
        // This tests for the last 365 days, not the calendar year: a file 400 days old gets the
        // LONG format and one 30 days old gets MEDIUM.
        final boolean isCurrentYear = System.currentTimeMillis() - time < 3600 * 1000L * 24 * 365;

        // 设置日期标题
        DateFormat dateFormat;
        if (isCurrentYear) {
            dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault());
        } else {
            dateFormat = DateFormat.getDateInstance(DateFormat.LONG, Locale.getDefault());
        }
        vh.dateText.setText(dateFormat.format(new Date(time)));
    }

    /**
     * It clears every pending flag as well as the mode before redrawing, so a later selection
     * starts empty and the icons are hidden.
     */
    public void clearSelection() {
        selectionMode = false;
        for (ItemSource item : groups) {
            for (PendingFile pendingFile : item.items) {
                pendingFile.pending = false;
            }
        }
        refreshPayloads();
    }

    /**
     * Skips each group's header position: for groups of 2 and 3 files it notifies positions 1 and
     * 2, then 4, 5 and 6, and leaves the headers at 0 and 3 untouched.
     */
    public void refreshPayloads() {  // 只刷新每一项的选中标记，跳过组头
        int offset = 0;
        for (int t = 0; t < groups.size(); t++) {
            offset++;
            for (int i = 0; i < groups.get(t).items.size(); i++) {
                notifyItemChanged(offset + i, "payload_check");
            }
            offset += groups.get(t).items.size();
        }
    }

    /**
     * Reads the duration in milliseconds from the file's metadata; a missing value, unparsable
     * text or any retriever failure is logged and yields 0.
     */
    private long getFileDuration(Uri uri) {
        long duration = 0;
        MediaMetadataRetriever retriever = null;

        try {
            retriever = new MediaMetadataRetriever();
            retriever.setDataSource(context, uri);
            String time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (time != null) {
                try {
                    duration = Long.parseLong(time);
                } catch (NumberFormatException e) {
                    FileUtils.LOG.d("duration format error", e);
                }
            }
        } catch (Exception e) {
            FileUtils.LOG.d("retrieve duration error", e);
        } finally {
            // The retriever is released on every path, including when setDataSource throws.
            if (retriever != null) {
                try {
                    retriever.release();
                } catch (IOException e) {
                    FileUtils.LOG.d("close retrieve error", e);
                }
            }
        }

        return duration;
    }

    public static final class ImageOrVideoViewHolder extends RecyclerView.ViewHolder {

        public final ImageView thumbnail;
        public final ImageView checkIcon;
        public final TextView durationText;

        public ImageOrVideoViewHolder(@NonNull View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.iv_thumbnail);
            final ImageView expand = itemView.findViewById(R.id.iv_expand);
            checkIcon = itemView.findViewById(R.id.iv_check);
            durationText = itemView.findViewById(R.id.tv_duration);
        }
    }

    public static final class DateViewHolder extends RecyclerView.ViewHolder {

        public final TextView dateText;

        public DateViewHolder(@NonNull View itemView) {
            super(itemView);
            dateText = itemView.findViewById(R.id.tv_date);
        }
    }
}
