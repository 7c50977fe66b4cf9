/*
 * Lists VTFile entries on top of DownloadListBaseAdapter through three holder classes: the grid
 * factory builds VideoViewHolder, the item factory GridViewHolder and the large factory
 * CompactViewHolder. bindContent fills in name, vault path, on-disk size, thumbnail and a playback
 * progress bar read from the "ThVideoPlayProgress" shared preferences. When selectMode is on, it
 * swaps action buttons for check icons. File paths serve as selection identities, through both
 * getIdentity and getSelectableItems. The files list is assigned from outside, and every lookup
 * relies on it being set.
 */
package app.adapter4;

import app.callback2.FileNameBuilder;
import app.util.DensityUtils;
import app.file2.UrlUtils;
import app.lifecycle2.Logger2;
import app.media.MediaCallbackAdapter;
import app.vault3.VaultFileUtils;

import app.common.ArrayUtils;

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

import com.welvelix.common.ui.view.HorizontalProgressBar;
import com.belnorex.models.VTFile;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import one.browser.video.downloader.web.navigation.R;

public final class VideoListAdapter extends DownloadListBaseAdapter {
    /**
     * This is the logger that the holders use when a click arrives without a valid data position.
     */
    public static final Logger2 LOG13 = Logger2.forClass(VideoListAdapter.class);
    /**
     * This list is shared by binding, ids, selection and progress lookups, and it is read without
     * a null check.
     */
    public List<VTFile> files;

    /**
     * This holder is built by createLargeViewHolder. Its menuButton is the layout's check_icon
     * view, so tapping it toggles selection.
     */
    public final class CompactViewHolder extends SelectableViewHolder {
        public ImageView thumbnail;

        public TextView hiddenText;

        public ImageView thumbnailImage;

        public TextView subtitleText;

        public TextView sizeText;

        public ImageView badgeImage;

        public ImageView menuButton;

        public HorizontalProgressBar progressBar;

        public CompactViewHolder(@NonNull View view) {
            super(view);
        }

        @Override
        public final void onClick(View view) {
            int dataPosition = getDataIndex();
            // A negative index means the holder has no data row, so the click is logged and
            // dropped.
            if (dataPosition < 0) {
                FileNameBuilder.logMessage("onClick, dataPosition is ", dataPosition, ", ignore", LOG13);
            } else {
                if (view == this.itemView) {
                    handleClick(dataPosition);
                } else {
                    if (view == this.menuButton)
                        toggleSelection(dataPosition);
                }
            }
        }
    }

    /**
     * This holder is built by createItemViewHolder. The arrow notifies listener.onItemSelect,
     * while menuButton, which is the check_icon view, toggles selection.
     */
    public final class GridViewHolder extends SelectableViewHolder {

        public ImageView thumbnail;

        public TextView hiddenView;

        public ImageView thumbnailImage;

        public TextView subtitleText;

        public ImageView badgeImage;

        public TextView titleText;

        public TextView sizeText;

        public ImageView arrowButton;

        public ImageView menuButton;

        public HorizontalProgressBar progressBar;

        public GridViewHolder(@NonNull View view) {
            super(view);
        }

        @Override 
        public final void onClick(View view) {
            int dataPosition = getDataIndex();
            if (dataPosition < 0) {
                FileNameBuilder.logMessage("onClick, dataPosition is ", dataPosition, ", ignore", LOG13);
            } else {
                if (view == this.itemView) {
                    handleClick(dataPosition);
                } else {
                    // Views are checked in this order: row, arrow, check icon. A click on any
                    // other view is ignored.
                    if (view == this.arrowButton) {
                        if (this.listener != null)
                            this.listener.onItemSelect(dataPosition);
                    } else {
                        if (view == this.menuButton)
                            toggleSelection(dataPosition);
                    }
                }
            }
        }
    }

    /**
     * This holder is built by createGridViewHolder. The menu button notifies the listener, and the
     * separate check icon toggles selection.
     */
    public final class VideoViewHolder extends SelectableViewHolder {

        public ImageView thumbnail;

        public RelativeLayout selectionLayout;

        public TextView subtitleText;

        public ImageView badgeImage;

        public TextView sizeText;

        public TextView dateText;

        public TextView titleText;

        public TextView placeholderText;

        public ImageView menuButton;

        public ImageView checkIcon;

        public HorizontalProgressBar progressBar;

        public VideoViewHolder(@NonNull View view) {
            super(view);
        }

        @Override
        public final void onClick(View view) {
            int dataPosition = getDataIndex();
            if (dataPosition < 0) {
                FileNameBuilder.logMessage("onClick, dataPosition is ", dataPosition, ", ignore", LOG13);
            } else {
                if (view == this.itemView) {
                    handleClick(dataPosition);
                } else {
                    if (view == this.menuButton) {
                        if (this.listener != null)
                            this.listener.onItemSelect(dataPosition);
                    } else {
                        if (view == this.checkIcon)
                            toggleSelection(dataPosition);
                    }
                }
            }
        }
    }

    public VideoListAdapter(Context context, int i) {
        super(context, i);
    }

    @Override
    public final int getDataCount() {
        // This throws NullPointerException if files has not been assigned.
        return files.size();
    }

    @Override
    public final int getPlaceholderRes() {
        return R.drawable.vt_ic_placeholder_video;
    }

    @Override
    public final long getContentItemId(int i) {
        // Unlike getFile, this has no bounds check, so an out-of-range index throws.
        return files.get(i).id;
    }

    @Override
    public final void bindContent(@NonNull RecyclerView.ViewHolder e, int i) {
        // The holder's runtime type picks the binding, and indexes outside files are skipped. Each
        // branch resets the visibility of the views it touches, because recycled holders carry
        // over state from an earlier file or mode.
        if(e instanceof VideoViewHolder) {
            VideoViewHolder video = (VideoViewHolder)e;
            if (i >= 0 && i < files.size()) {
                VTFile file = files.get(i);
                video.placeholderText.setVisibility(View.GONE);
                video.subtitleText.setVisibility(View.VISIBLE);
                video.badgeImage.setVisibility(View.VISIBLE);
                video.checkIcon.setVisibility(View.GONE);
                // The duration area is shown only for paths that VaultFileUtils.isVideoFile
                // accepts.
                if(VaultFileUtils.isVideoFile(file.path)) {
                    video.selectionLayout.setVisibility(View.VISIBLE);
                } else {
                    video.selectionLayout.setVisibility(View.GONE);
                }

                // An empty name falls back to the last path segment: a file with path
                // "/sdcard/Movies/a.mp4" and no name shows "a.mp4".
                String originalPath = TextUtils.isEmpty(file.name) ? new File(file.path).getName() : file.name;
                video.titleText.setText(originalPath);
                video.titleText.setTextColor(context.getResources().getColor(R.color.video_title_text));
                // The subtitle was made visible just above, so each bind decides again whether to
                // hide it for a null vaultPath.
                if (file.vaultPath != null) {
                    video.subtitleText.setText(file.vaultPath);
                } else {
                    video.subtitleText.setVisibility(View.GONE);
                }

                DateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                // file.size is formatted as epoch milliseconds in yyyy-MM-dd with the device
                // locale and time zone. For example, 86400000 prints 1970-01-02 in UTC.
                Date date = new Date(file.size);
                video.dateText.setText(df.format(date));

                try {
                    // The size is read from disk at bind time through File.length, which is 0 for
                    // a missing file, and then formatted by UrlUtils.formatSize. Any exception is
                    // logged and hides the size view.
                    String fileSize = UrlUtils.formatSize(1, (new File(file.path)).length());
                    video.sizeText.setText(fileSize);
                } catch (Exception e1) {
                    Logger2.logException(e1);
                    video.sizeText.setVisibility(View.GONE);
                }

                loadImage(video.thumbnail, file.path, file.name, false);
                video.progressBar.setUseRoundRect(true);
                // The bar is recomputed from shared preferences on every bind (see
                // getProgressPercent), so a full rebind picks up new playback positions.
                video.progressBar.setProgress(getProgressPercent(i));

                // In select mode, the check icon replaces the menu button and shows whether
                // isItemSelected reports this index as selected. Outside select mode, the check
                // icon is hidden again.
                if (selectMode) {
                    video.checkIcon.setVisibility(View.VISIBLE);
                    video.menuButton.setVisibility(View.GONE);
                    if (isItemSelected(i)) {
                        video.checkIcon.setImageResource(R.drawable.ic_check_on);
                    } else {
                        video.checkIcon.setImageResource(R.drawable.ic_check_off);
                    }
                } else {
                    video.menuButton.setVisibility(View.VISIBLE);
                    video.checkIcon.setVisibility(View.GONE);
                }
            }
        } else if(e instanceof  GridViewHolder) {
            GridViewHolder gridViewHolder = (GridViewHolder)e;
            if (i >= 0 && i < files.size()) {
                VTFile file = files.get(i);
                gridViewHolder.thumbnail.setVisibility(View.GONE);
                gridViewHolder.hiddenView.setVisibility(View.GONE);
                gridViewHolder.menuButton.setVisibility(View.GONE);
                gridViewHolder.subtitleText.setVisibility(View.VISIBLE);
                gridViewHolder.badgeImage.setVisibility(View.GONE);

                String originalPath = TextUtils.isEmpty(file.name) ? new File(file.path).getName() : file.name;
                gridViewHolder.titleText.setText(originalPath);
                gridViewHolder.titleText.setTextColor(context.getResources().getColor(R.color.video_title_text));
                if (file.vaultPath != null) {
                    gridViewHolder.subtitleText.setText(file.vaultPath);
                } else {
                    gridViewHolder.subtitleText.setVisibility(View.GONE);
                }

                try {
                    String fileSize = UrlUtils.formatSize(1, (new File(file.path)).length());
                    gridViewHolder.sizeText.setText(fileSize);
                } catch (Exception e1) {
                    Logger2.logException(e1);
                    gridViewHolder.sizeText.setVisibility(View.GONE);
                }

                loadImage(gridViewHolder.thumbnailImage, file.path, file.name, false);
                gridViewHolder.progressBar.setUseRoundRect(true);
                gridViewHolder.progressBar.setProgress(getProgressPercent(i));

                // In this layout, the arrow and the check icon swap places: the check icon appears
                // only in select mode, showing the on or off image.
                if (selectMode) {
                    gridViewHolder.arrowButton.setVisibility(View.GONE);
                    gridViewHolder.menuButton.setVisibility(View.VISIBLE);
                    if (isItemSelected(i)) {
                        gridViewHolder.menuButton.setImageResource(R.drawable.ic_check_on);
                    } else {
                        gridViewHolder.menuButton.setImageResource(R.drawable.ic_check_off);
                    }
                } else {
                    gridViewHolder.arrowButton.setVisibility(View.VISIBLE);
                    gridViewHolder.menuButton.setVisibility(View.GONE);
                }
            }
        } else if(e instanceof CompactViewHolder) {
            CompactViewHolder compactViewHolder = (CompactViewHolder)e;
            if (i >= 0 && i < files.size()) {
                VTFile file = files.get(i);
                compactViewHolder.thumbnail.setVisibility(View.GONE);
                compactViewHolder.hiddenText.setVisibility(View.GONE);
                compactViewHolder.subtitleText.setVisibility(View.VISIBLE);
                compactViewHolder.badgeImage.setVisibility(View.GONE);
                compactViewHolder.menuButton.setVisibility(View.GONE);
                if (file.vaultPath != null) {
                    compactViewHolder.subtitleText.setText(file.vaultPath);
                } else {
                    compactViewHolder.subtitleText.setVisibility(View.GONE);
                }

                try {
                    String fileSize = UrlUtils.formatSize(1, (new File(file.path)).length());
                    compactViewHolder.sizeText.setText(fileSize);
                } catch (Exception e1) {
                    Logger2.logException(e1);
                    compactViewHolder.sizeText.setVisibility(View.GONE);
                }

                loadImage(compactViewHolder.thumbnailImage, file.path, file.name, false);
                compactViewHolder.progressBar.setUseRoundRect(true);
                compactViewHolder.progressBar.setProgress(getProgressPercent(i));

                // The large layout has no arrow; its check icon is simply shown or hidden with
                // select mode.
                if (selectMode) {
                    compactViewHolder.menuButton.setVisibility(View.VISIBLE);
                    if (isItemSelected(i)) {
                        compactViewHolder.menuButton.setImageResource(R.drawable.ic_check_on);
                    } else {
                        compactViewHolder.menuButton.setImageResource(R.drawable.ic_check_off);
                    }
                } else {
                    compactViewHolder.menuButton.setVisibility(View.GONE);
                }
            }
        }

        ((ContentViewHolder) e).offset = 0;
    }

    @Override
    public final void bindContentWithPayloads(@NonNull RecyclerView.ViewHolder e, int i, List<Object> payloads) {
        // An empty payload list means a full bind. Otherwise only payloads identical to the base's
        // lock2 object trigger bindContent, once per occurrence, so [lock2, lock2] binds twice.
        // Other payloads are ignored.
        if(payloads.isEmpty()) {
            bindContent(e, i);
        } else {
            for(Object payload : payloads) {
                if(payload == lock2) {
                    if(e instanceof ContentViewHolder) {
                        bindContent(e, i);
                    }
                }
            }
        }
    }

    @Override
    @NonNull
    public final List<String> getSelectableItems()  {
        // A new list is built on each call, skipping null or empty paths. For paths "a", "", "b"
        // the result is ["a", "b"], so positions here may not line up with adapter positions.
        List<String> items = new ArrayList<>();
        for(int i = 0; i < files.size(); ++i) {
            String displayName = files.get(i).path;
            if(!TextUtils.isEmpty(displayName)) {
                items.add(displayName);
            }
        }
        return items;
    }

    @Override
    public final String getIdentity(int i) {
        // The identity is the same path key that getSelectableItems collects. There is no bounds
        // check.
        return files.get(i).path;
    }

    @Nullable
    public final VTFile getFile(int i) {
        // This is a bounds-checked lookup that returns null outside 0..size-1.
        if(i >= 0 && files.size() > i)
            return files.get(i);
        return null;
    }


    @Override
    public final ContentViewHolder createGridViewHolder(ViewGroup group) {
        // The grid factory uses the item_video_grid layout and the VideoViewHolder class.
        View view = MediaCallbackAdapter.inflateView(group, R.layout.item_video_grid, group, false);
        VideoViewHolder videoViewHolder = new VideoViewHolder(view);
        videoViewHolder.thumbnail = view.findViewById(R.id.iv_icon_display_image);
        videoViewHolder.selectionLayout = view.findViewById(R.id.rl_duration);
        videoViewHolder.subtitleText = view.findViewById(R.id.tv_media_duration);
        videoViewHolder.badgeImage = view.findViewById(R.id.badge_image);
        videoViewHolder.dateText = view.findViewById(R.id.tv_download_date);
        videoViewHolder.placeholderText = view.findViewById(R.id.placeholder_text);
        videoViewHolder.titleText = view.findViewById(R.id.tv_title);
        videoViewHolder.sizeText = view.findViewById(R.id.tv_file_size);
        videoViewHolder.menuButton = view.findViewById(R.id.img_more);
        videoViewHolder.checkIcon = view.findViewById(R.id.check_icon);
        ImageView icon = view.findViewById(R.id.icon);
        videoViewHolder.progressBar = view.findViewById(R.id.video_list_adapter_progress_bar);
        // The row, the menu button and the check icon all report to the holder, and the check icon
        // also takes long clicks.
        view.setOnClickListener(videoViewHolder);
        view.setOnLongClickListener(videoViewHolder);
        videoViewHolder.menuButton.setOnClickListener(videoViewHolder);
        videoViewHolder.checkIcon.setOnClickListener(videoViewHolder);
        videoViewHolder.checkIcon.setOnLongClickListener(videoViewHolder);
        videoViewHolder.listener = selectionListener;
        return videoViewHolder;
    }

    @Override
    public final ContentViewHolder createItemViewHolder(ViewGroup group) {
        // The item factory uses item_video_list. Its check_icon view is stored as menuButton, and
        // the arrow gets a click listener of its own.
        View view = MediaCallbackAdapter.inflateView(group, R.layout.item_video_list, group, false);
        GridViewHolder gridViewHolder = new GridViewHolder(view);
        gridViewHolder.thumbnail = view.findViewById(R.id.icon);
        gridViewHolder.hiddenView = view.findViewById(R.id.placeholder_text);
        gridViewHolder.thumbnailImage = view.findViewById(R.id.iv_media_thumbnail);
        gridViewHolder.subtitleText = view.findViewById(R.id.tv_media_duration);
        gridViewHolder.badgeImage = view.findViewById(R.id.video_list_adapter_badge_image);
        gridViewHolder.titleText = view.findViewById(R.id.title_text);
        gridViewHolder.sizeText = view.findViewById(R.id.tv_file_size);
        gridViewHolder.arrowButton = view.findViewById(R.id.arrow_button);
        gridViewHolder.menuButton = view.findViewById(R.id.check_icon);
        gridViewHolder.progressBar = view.findViewById(R.id.video_list_adapter_progress_bar);
        view.setOnClickListener(gridViewHolder);
        view.setOnLongClickListener(gridViewHolder);
        gridViewHolder.arrowButton.setOnClickListener(gridViewHolder);
        gridViewHolder.menuButton.setOnClickListener(gridViewHolder);
        gridViewHolder.menuButton.setOnLongClickListener(gridViewHolder);
        gridViewHolder.listener = selectionListener;
        return gridViewHolder;
    }

    @Override
    public final ContentViewHolder createLargeViewHolder(ViewGroup group) {
        // The large factory uses item_video_large, where check_icon likewise becomes menuButton
        // with click and long-click listeners.
        View view = MediaCallbackAdapter.inflateView(group, R.layout.item_video_large, group, false);
        CompactViewHolder compactViewHolder = new CompactViewHolder(view);
        compactViewHolder.thumbnail = view.findViewById(R.id.icon);
        compactViewHolder.hiddenText = view.findViewById(R.id.placeholder_text);
        compactViewHolder.thumbnailImage = view.findViewById(R.id.iv_media_thumbnail);
        compactViewHolder.subtitleText = view.findViewById(R.id.tv_media_duration);
        compactViewHolder.sizeText = view.findViewById(R.id.tv_file_size);
        compactViewHolder.badgeImage = view.findViewById(R.id.video_list_adapter_badge_image);
        compactViewHolder.menuButton = view.findViewById(R.id.check_icon);
        compactViewHolder.progressBar = view.findViewById(R.id.video_list_adapter_progress_bar);
        view.setOnClickListener(compactViewHolder);
        view.setOnLongClickListener(compactViewHolder);
        compactViewHolder.menuButton.setOnClickListener(compactViewHolder);
        compactViewHolder.menuButton.setOnLongClickListener(compactViewHolder);
        compactViewHolder.listener = selectionListener;
        return compactViewHolder;
    }

    /**
     * This returns 0 to 100 for the progress bar, keyed by the file's path in the private
     * "ThVideoPlayProgress" preferences. A missing key reads as 0.
     */
    public final int getProgressPercent(int i) {
        VTFile file = files.get(i);
        String key = file.path;
        SharedPreferences sharedPreferences = this.context.getSharedPreferences("ThVideoPlayProgress", Context.MODE_PRIVATE);
        int duration = 0;
        if (null != sharedPreferences) {
            duration = sharedPreferences.getInt(key, 0);
        }
        // A stored value of -1 is treated as finished and shown as a full bar.
        if (duration == -1) {
            return 100;
        }
        // The stored value is divided by UrlUtils.parseDuration(vaultPath), then by 1000,
        // multiplied by 100 and truncated. For example, 30000 with a parsed 60 gives
        // 30000/60/1000*100 = 50. If the parsed value is 0, float division yields Infinity or NaN,
        // which the int cast turns into Integer.MAX_VALUE or 0.
        int progressTarget = (int) ((float) duration / UrlUtils.parseDuration(files.get(i).vaultPath) / 1000.0f * 100.0f);
        return progressTarget;
    }

    @Override
    public final int getItemSpacing(int viewType) {
        // The value is mapped through ArrayUtils.toIndex. Indexes 0 to 2 get 4dp and 3 gets 2dp,
        // converted to pixels; any other index gets 0.
        int viewType1 = ArrayUtils.toIndex(viewType);
        if(viewType1 == 0 || viewType1 == 1 || viewType1 == 2)
            return DensityUtils.dpToPx(4.0f);
        if(viewType1 == 3)
            return DensityUtils.dpToPx(2.0f);
        return 0;
    }
}
