/*
 * Lists video files in list, grid or small grid layouts on top of BaseFileAdapter, backed by a
 * list of VTFile. The base maps displayMode to a view type; the three create methods inflate a
 * layout, cache its views and make the holder listen for clicks, and bindDataItem sends each
 * holder to its binder by class. Each binder fills duration, size, thumbnail and a play progress
 * read from shared preferences, then shows the select icon or the more button according to
 * selectionMode. A file's path is its selection identity and VTFile.id is its row id.
 */
package app.ui.list2;

import android.view.LayoutInflater;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.adapter.NativeAdAdapter;

import app.lifecycle2.Logger2;
import app.util.DensityUtils;
import app.file2.UrlUtils;

import com.welvelix.common.ui.view.HorizontalProgressBar;
import com.belnorex.models.VTFile;

import app.vault3.VaultFileUtils;

import app.util.EnumOrdinals;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import one.browser.video.downloader.web.navigation.R;

public final class VideoFileAdapter extends BaseFileAdapter {
    public static final Logger2 LOG;
    /**
     * Must be set before the adapter is queried; counts, ids, binds and identities all read it
     * directly, by data position.
     */
    public List<VTFile> files;

    public VideoFileAdapter(Context context, int displayMode) {
        super(context, displayMode);
    }

    @Override
    public final int getItemSpacing(int displayMode) {
        // Ordinals 0 to 2 get 4dp, ordinal 3 gets 2dp and any other value 0; the base applies this
        // to ad rows as left and right margins.
        switch (EnumOrdinals.ordinal(displayMode)) {
            case 0:
            case 1:
            case 2:
                return DensityUtils.dpToPx(4.0F);
            case 3:
                return DensityUtils.dpToPx(2.0F);
            default:
                return 0;
        }
    }

    @Override
    public final int getDefaultThumbnailRes() {
        return R.drawable.vt_video_default_thumbnail;
    }

    @Override
    public final NativeAdAdapter.DataViewHolder createListViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vt_item_file_list, parent, false);
        // The holder is built against this adapter, so handleClick and toggleSelection act on this
        // adapter's selection state.
        ListViewHolder viewHolder = new ListViewHolder(this, view);
        viewHolder.thumbnail = view.findViewById(R.id.img_thumbnail);
        viewHolder.durationLayout = view.findViewById(R.id.rl_duration);
        viewHolder.duration = view.findViewById(R.id.tv_duration);
        viewHolder.playIcon = view.findViewById(R.id.img_play);
        viewHolder.downloadDate = view.findViewById(R.id.tv_download_date);
        viewHolder.quality = view.findViewById(R.id.tv_quality);
        viewHolder.title = view.findViewById(R.id.tv_title);
        viewHolder.size = view.findViewById(R.id.tv_size);
        viewHolder.moreButton = view.findViewById(R.id.img_more);
        viewHolder.selectButton = view.findViewById(R.id.img_select);
        ImageView redDot = view.findViewById(R.id.img_red_dot);
        viewHolder.progress = view.findViewById(R.id.pb_thumbnail);
        // The row and the select button take both click and long click, the more button only
        // click; the holder's onClick tells the sources apart by view.
        view.setOnClickListener(viewHolder);
        view.setOnLongClickListener(viewHolder);
        viewHolder.moreButton.setOnClickListener(viewHolder);
        viewHolder.selectButton.setOnClickListener(viewHolder);
        viewHolder.selectButton.setOnLongClickListener(viewHolder);
        // Copied at creation, so a holder made before fileListener is set keeps a null listener.
        viewHolder.listener = this.fileListener;

        return viewHolder;
    }

    @Override
    public final NativeAdAdapter.DataViewHolder createGridViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vt_item_file_grid, parent, false);
        GridViewHolder viewHolder = new GridViewHolder(this, view);

        viewHolder.redDot = view.findViewById(R.id.img_red_dot);
        viewHolder.quality = view.findViewById(R.id.tv_quality);
        viewHolder.thumbnail = view.findViewById(R.id.iv_thumbnail);
        viewHolder.duration = view.findViewById(R.id.tv_duration);
        viewHolder.durationIcon = view.findViewById(R.id.iv_duration);
        viewHolder.fileName = view.findViewById(R.id.tv_file_name);
        viewHolder.size = view.findViewById(R.id.tv_size);
        viewHolder.moreButton = view.findViewById(R.id.iv_more_btn);
        viewHolder.selectButton = view.findViewById(R.id.img_select);
        viewHolder.progress = view.findViewById(R.id.pb_thumbnail);
        view.setOnClickListener(viewHolder);
        view.setOnLongClickListener(viewHolder);
        viewHolder.moreButton.setOnClickListener(viewHolder);
        viewHolder.selectButton.setOnClickListener(viewHolder);
        viewHolder.selectButton.setOnLongClickListener(viewHolder);
        viewHolder.listener = this.fileListener;

        return viewHolder;
    }

    @Override
    public final NativeAdAdapter.DataViewHolder createSmallGridViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vt_item_file_small_grid, parent, false);
        SmallGridViewHolder viewHolder = new SmallGridViewHolder(this, view);
        viewHolder.redDot = view.findViewById(R.id.img_red_dot);
        viewHolder.quality = view.findViewById(R.id.tv_quality);
        viewHolder.thumbnail = view.findViewById(R.id.iv_thumbnail);
        viewHolder.duration = view.findViewById(R.id.tv_duration);
        viewHolder.size = view.findViewById(R.id.tv_size);
        viewHolder.durationIcon = view.findViewById(R.id.iv_duration);
        viewHolder.selectButton = view.findViewById(R.id.img_select);
        viewHolder.progress = view.findViewById(R.id.pb_thumbnail);
        view.setOnClickListener(viewHolder);
        view.setOnLongClickListener(viewHolder);
        // This layout has no more button, so only the row and the select button are wired.
        viewHolder.selectButton.setOnClickListener(viewHolder);
        viewHolder.selectButton.setOnLongClickListener(viewHolder);
        viewHolder.listener = this.fileListener;

        return viewHolder;
    }

    @Nullable
    public final VTFile getFile(int position) {
        // Returns null for any position outside the list instead of throwing.
        if (position >= 0 && this.files.size() > position) {
            return this.files.get(position);
        }
        return null;
    }

    public final int getPlayProgress(int position) {
        String filePath = this.files.get(position).path;
        int totalTime = 0;
        // Saved positions are keyed by file path; a missing entry reads as 0 and yields 0
        // progress.
        SharedPreferences pref = context.getSharedPreferences("ThVideoPlayProgress", Context.MODE_PRIVATE);

        if (pref != null) {
            totalTime = pref.getInt(filePath, 0);
        }
        // A stored -1 marks a fully played file and maps straight to 100.
        if (totalTime == -1) {
            return 100;
        } else {
            String s = this.files.get(position).duration;

            // The formula is saved / duration / 1000 * 100, so 30000 saved against a parsed
            // duration of 120 gives 25; the int cast drops any fraction. The position must be
            // inside files, as nothing here checks it.
            return (int) ((float) totalTime / UrlUtils.parseDuration(s) / 1000.0F * 100.0F);
        }
    }

    @Override
    public final int getDataItemCount() {
        return this.files.size();
    }

    @Override
    public final long getDataItemId(int position) {
        // Replaces the base position-based id with the file's own id, so stable ids follow the
        // file when rows move.
        return this.files.get(position).id;
    }

    @Override
    public final void bindDataItem(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatch by holder class; a holder of any other class is left unbound.
        if (holder instanceof ListViewHolder) {
            this.bindListViewHolder(holder, position);
        } else if (holder instanceof GridViewHolder) {
            this.bindGridViewHolder(holder, position);
        } else if (holder instanceof SmallGridViewHolder) {
            this.bindSmallGridViewHolder(holder, position);
        }
    }

    @Override
    public final void bindItemWithPayloads(@NonNull NativeAdAdapter.DataViewHolder holder, int position, @NonNull List payloads) {
        // An empty payload list means a full bind. Otherwise the row is rebound once for each
        // selectionPayload in the list, so two merged selection notifies rebind twice, and any
        // other payload is ignored.
        if (payloads.isEmpty()) {
            this.bindDataItem(holder, position);
        } else {
            Iterator iterator = payloads.iterator();
            while (iterator.hasNext()) {
                Object payload = iterator.next();
                if (payload == this.selectionPayload) {
                    this.bindDataItem(holder, position);
                }
            }
        }
    }

    /**
     * Holders of other classes and out-of-range positions are skipped, leaving the views as they
     * were.
     */
    private void bindListViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ListViewHolder) {
            ListViewHolder listViewHolder = (ListViewHolder) holder;
            if (position >= 0 && position < this.files.size()) {
                Context context = this.context;
                VTFile file = this.files.get(position);
                ImageView thumbnail = listViewHolder.thumbnail;
                View durationLayout = listViewHolder.durationLayout;
                TextView duration = listViewHolder.duration;
                View quality = listViewHolder.quality;
                TextView titleView = listViewHolder.title;
                TextView size = listViewHolder.size;
                ImageView dateView = listViewHolder.selectButton;
                ImageView dateView1 = listViewHolder.playIcon;
                TextView playdurationView = listViewHolder.downloadDate;
                ImageView moreButton = listViewHolder.moreButton;
                HorizontalProgressBar progress = listViewHolder.progress;
                // Every optional view is put in a known state first because a recycled holder
                // keeps what the last bind left: quality and the select button hidden, duration
                // and the play icon shown.
                quality.setVisibility(View.GONE);
                duration.setVisibility(View.VISIBLE);
                dateView1.setVisibility(View.VISIBLE);
                dateView.setVisibility(View.GONE);

                // The duration area appears only when the path is recognised as a video.
                durationLayout.setVisibility(VaultFileUtils.isVideoFile(file.path) ? View.VISIBLE : View.GONE);

                // An empty or null name falls back to the last path segment, so a path ending in
                // clip.mp4 shows as clip.mp4.
                String title = TextUtils.isEmpty(file.name) ? new File(file.path).getName() : file.name;

                titleView.setText(title);
                titleView.setTextColor(context.getResources().getColor(R.color.th_text_primary));

                if (file.duration != null) {
                    duration.setText(file.duration);
                } else {
                    // Only null hides the duration; an empty string still leaves the view shown.
                    duration.setVisibility(View.GONE);
                }

                // Date takes the file's lastModified as milliseconds since the epoch. It is
                // formatted as year-month-day in the default locale.
                Date date = new Date(file.lastModified);

                @SuppressLint("SimpleDateFormat") DateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                playdurationView.setText(df.format(date));

                try {
                    // The file's length on disk is formatted for display; if anything here throws,
                    // the error is logged and the size text hidden.
                    long fileSize = (new File(file.path)).length();

                    size.setText(UrlUtils.formatSize(1, fileSize));

                } catch (Exception e) {
                    LOG.logError(e);
                    size.setVisibility(View.GONE);
                }

                // Passes the file name as the type hint and false for encryption, so icons get the
                // unencrypted padding.
                this.loadThumbnail(thumbnail, file.path, file.name, false);

                progress.setUseRoundRect(true);


                // Safe to index here only because of the range check above, since getPlayProgress
                // does not check.
                int playProgress = getPlayProgress(position);
                progress.setProgress(playProgress);
                // In selection mode the select icon replaces the more button and is drawn checked
                // or unchecked from the path-based selection state; otherwise the more button
                // returns.
                if (this.selectionMode) {
                    dateView.setVisibility(View.VISIBLE);
                    moreButton.setVisibility(View.GONE);
                    if (this.isSelected(position)) {
                        dateView.setImageResource(R.drawable.vt_icon_select_h);
                    } else {
                        dateView.setImageResource(R.drawable.vt_icon_select);
                    }
                } else {
                    moreButton.setVisibility(View.VISIBLE);
                    dateView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Same steps as the list binder for the grid holder, with the red dot, quality and duration
     * icon always hidden and no date line.
     */
    private void bindGridViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof GridViewHolder) {
            GridViewHolder gridViewHolder = (GridViewHolder) viewHolder;
            if (position >= 0 && position < this.files.size()) {
                Context context = this.context;
                VTFile vtFile = this.files.get(position);
                ImageView redDot = gridViewHolder.redDot;
                View quality = gridViewHolder.quality;
                ImageView selectButton = gridViewHolder.selectButton;
                TextView duration = gridViewHolder.duration;
                TextView fileName = gridViewHolder.fileName;
                TextView size = gridViewHolder.size;
                ImageView thumbnail = gridViewHolder.thumbnail;
                ImageView durationIcon = gridViewHolder.durationIcon;

                HorizontalProgressBar progress = gridViewHolder.progress;
                ImageView moreButton = gridViewHolder.moreButton;
                redDot.setVisibility(View.GONE);
                quality.setVisibility(View.GONE);
                selectButton.setVisibility(View.GONE);
                duration.setVisibility(View.VISIBLE);
                durationIcon.setVisibility(View.GONE);

                // Same name fallback as the list binder: an empty name shows the file part of the
                // path.
                String title = TextUtils.isEmpty(vtFile.name) ? new File(vtFile.path).getName() : vtFile.name;
                fileName.setText(title);
                fileName.setTextColor(context.getResources().getColor(R.color.th_text_primary));
                if (vtFile.duration != null) {
                    duration.setText(vtFile.duration);
                } else {
                    duration.setVisibility(View.GONE);
                }

                try {
                    long fileSize = (new File(vtFile.path)).length();
                    String convertSize = UrlUtils.formatSize(1, fileSize);
                    size.setText(convertSize);
                } catch (Exception ex) {
                    LOG.logError(ex);
                    size.setVisibility(View.GONE);
                }

                this.loadThumbnail(thumbnail, vtFile.path, vtFile.name, false);

                progress.setUseRoundRect(true);


                int playProgress = getPlayProgress(position);
                progress.setProgress(playProgress);

                // Selection mode swaps the more button for the select icon; leaving it restores
                // the more button and hides the icon.
                if (this.selectionMode) {

                    selectButton.setVisibility(View.VISIBLE);
                    moreButton.setVisibility(View.GONE);
                    if (this.isSelected(position)) {

                        selectButton.setImageResource(R.drawable.vt_icon_select_h);
                    } else {

                        selectButton.setImageResource(R.drawable.vt_icon_select);
                    }
                } else {

                    moreButton.setVisibility(View.VISIBLE);
                    selectButton.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Small grid rows show no title or date and have no more button, so only the select icon
     * changes with selectionMode.
     */
    private void bindSmallGridViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof SmallGridViewHolder) {
            SmallGridViewHolder smallGridViewHolder = (SmallGridViewHolder) viewHolder;
            if (position >= 0 && position < this.files.size()) {
                VTFile vtFile = this.files.get(position);
                ImageView redDot = smallGridViewHolder.redDot;
                View quality = smallGridViewHolder.quality;
                TextView duration = smallGridViewHolder.duration;
                ImageView durationIcon = smallGridViewHolder.durationIcon;
                ImageView selectButton = smallGridViewHolder.selectButton;
                ImageView thumbnail = smallGridViewHolder.thumbnail;
                TextView size = smallGridViewHolder.size;
                HorizontalProgressBar progress = smallGridViewHolder.progress;

                // Reset first because holders are recycled; duration is shown again here and
                // hidden below only when it is null.
                redDot.setVisibility(View.GONE);
                quality.setVisibility(View.GONE);
                duration.setVisibility(View.VISIBLE);
                durationIcon.setVisibility(View.GONE);
                selectButton.setVisibility(View.GONE);
                if (vtFile.duration != null) {
                    duration.setText(vtFile.duration);
                } else {
                    duration.setVisibility(View.GONE);
                }


                try {
                    long fileSize = (new File(vtFile.path)).length();
                    String convertSize = UrlUtils.formatSize(1, fileSize);
                    size.setText(convertSize);
                } catch (Exception ex) {
                    LOG.logError(ex);
                    size.setVisibility(View.GONE);
                }

                this.loadThumbnail(thumbnail, vtFile.path, vtFile.name, false);

                progress.setUseRoundRect(true);

                // Progress comes from the same saved playback data as the other layouts.
                int playProgress = getPlayProgress(position);
                progress.setProgress(playProgress);

                if (this.selectionMode) {

                    selectButton.setVisibility(View.VISIBLE);

                    if (this.isSelected(position)) {

                        selectButton.setImageResource(R.drawable.vt_icon_select_h);
                    } else {
                        selectButton.setImageResource(R.drawable.vt_icon_select);
                    }
                } else {
                    selectButton.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public final String getIdentityAt(int pos) {
        // A file's path is its selection identity, so two entries with the same path share one
        // selection state.
        return this.files.get(pos).path;
    }

    @Override
    @NonNull
    public final List<String> getSelectableItems() {
        // Collects non-empty paths in list order; entries with a null or empty path are left out,
        // so the result can be shorter than files.
        ArrayList<String> files = new ArrayList<>();
        for (int i = 0; i < this.files.size(); i++) {

            String filePath = this.files.get(i).path;
            if (!TextUtils.isEmpty(filePath)) {
                files.add(filePath);
            }
        }
        return files;
    }

    public final class ListViewHolder extends BaseFileAdapter.BaseViewHolder2 {
        public ImageView thumbnail;
        public RelativeLayout durationLayout;
        public TextView duration;
        public TextView quality;
        public ImageView playIcon;
        public TextView downloadDate;
        public TextView title;
        public TextView size;
        public ImageView moreButton;
        public ImageView selectButton;
        public HorizontalProgressBar progress;

        public ListViewHolder(BaseFileAdapter adapter, View view) {
            adapter.super(view);
        }

        /**
         * Sources are told apart by view: the row goes through handleClick, the more button to
         * onMoreClick when a listener exists, and the select button toggles selection even outside
         * selectionMode.
         */
        @Override
        public final void onClick(View v) {
            int pos = this.getDataPosition();
            // A negative data position is logged and the click dropped.
            if (pos < 0) {
                app.callback2.FileNameBuilder.logMessage("onClick, dataPosition is ", pos, ", ignore", VideoFileAdapter.LOG);
            } else if (v == this.itemView) {
                this.handleClick(pos);
            } else if (v == this.moreButton) {
                if (this.listener != null) {
                    this.listener.onMoreClick(pos);
                }
            } else if (v == this.selectButton) {
                this.toggleSelection(pos);
            }

        }
    }

    public final class GridViewHolder extends BaseFileAdapter.BaseViewHolder2 {
        public ImageView redDot;
        public TextView quality;
        public TextView duration;
        public TextView fileName;
        public TextView size;

        public ImageView moreButton;
        public ImageView selectButton;
        public ImageView thumbnail;
        public ImageView durationIcon;
        public HorizontalProgressBar progress;

        public GridViewHolder(BaseFileAdapter adapter, View view) {
            adapter.super(view);
        }

        /**
         * Same dispatch as the list holder: row, more button, then select button.
         */
        @Override
        public final void onClick(View v) {
            int pos = this.getDataPosition();
            if (pos < 0) {
                app.callback2.FileNameBuilder.logMessage("onClick, dataPosition is ", pos, ", ignore", VideoFileAdapter.LOG);
            } else if (v == this.itemView) {
                this.handleClick(pos);
            } else if (v == this.moreButton) {
                if (this.listener != null) {
                    this.listener.onMoreClick(pos);
                }
            } else if (v == this.selectButton) {
                this.toggleSelection(pos);
            }

        }
    }

    public final class SmallGridViewHolder extends BaseFileAdapter.BaseViewHolder2 {
        public ImageView redDot;
        public ImageView durationIcon;
        public TextView duration;
        public TextView size;
        public TextView quality;
        public ImageView thumbnail;
        public ImageView selectButton;
        public HorizontalProgressBar progress;

        public SmallGridViewHolder(BaseFileAdapter adapter, View view) {
            adapter.super(view);
        }

        /**
         * With no more button, only the row and the select button are handled; a negative position
         * is logged and dropped.
         */
        @Override
        public final void onClick(View v) {
            int pos = this.getDataPosition();


            if (pos < 0) {
                app.callback2.FileNameBuilder.logMessage("onClick, dataPosition is ", pos, ", ignore", VideoFileAdapter.LOG);
            } else if (v == this.itemView) {
                this.handleClick(pos);
            } else if (v == this.selectButton) {
                this.toggleSelection(pos);
            }

        }
    }

    static {
        // Set in a static block, so it exists before any holder's onClick logs through it.
        LOG = Logger2.forClass(VideoFileAdapter.class);
    }
}
