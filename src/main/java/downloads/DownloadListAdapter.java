/*
 * Binds the rows of a download-task cursor to a RecyclerView in one of three layouts: list, grid
 * or small grid. It also supplies a native ad holder, and multi-selection comes from
 * SelectableAdapter. The display mode picks a view type, createDataViewHolder inflates the
 * matching holder, and bindDataItem fills it from the cursor row. bindItemWithPayloads redraws
 * only the select box when the shared payload object is passed. All methods share one cursor and
 * move its position, so code that reads a column must first call moveToPosition, and helpers such
 * as getIdentityAt restore the previous position afterwards.
 */
package downloads;

import android.view.LayoutInflater;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.downloader.db.model.DownloadTaskData;
import com.sollevik.feature.browser.ui.activity.DownloadManagerActivity;

import app.util.DisplayModes;

import app.util.MimeTypeUtils;
import app.file2.UrlUtils;
import app.util.DensityUtils;
import app.util.SystemUtils;

import app.dialog2.FileNotExistDialog;
import app.dialog2.BottomSheetMenuDialog;
import app.dialog2.DeleteConfirmDialog;

import app.download.ui.DownloadMenuResultListener;
import app.download.ui.NotifyAdapterRunnable;
import app.download.ui.DownloadedListFragment;
import app.download.ui.DownloadedListFragment.AdapterListener;
import app.download.ui.DownloadTaskLoader;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.lifecycle2.Logger2;
import app.lifecycle2.TaskExecutor;

import app.media2.ThumbnailHelper;

import dravovex.NativeAdLayout;
import dravovex.NativeAdLayouts;

import app.analytics.EventTracker;
import app.download.notification.DownloadNotifications;
import app.download.tasks.DownloadManager2;
import app.download.DownloadTaskCursor;
import app.dragselect.DragSelectTouchListener;
import app.ads.adapter.SelectableAdapter;

import one.browser.video.downloader.web.navigation.R;

/**
 * isSelected checks selection by row id, while select and deselect calls pass data positions. Data
 * positions go through toAdapterPosition before any notify call, because adapter positions can
 * differ from data positions here.
 */
public final class DownloadListAdapter extends SelectableAdapter {
    public static final Logger2 LOG = Logger2.createLogger(DownloadListAdapter.class);

    /**
     * Mapped through DisplayModes.ordinal to a view type. bindDataItem also compares the raw value
     * with 2 to choose the grid title size.
     */
    public int displayMode;
    /**
     * Grid size setting. Grids show file sizes only when it equals 4 or 5; for images in the large
     * grid, GIFs also show their size.
     */
    public int gridMode;
    /**
     * Marker passed to notifyItemChanged for updates that only touch selection.
     * bindItemWithPayloads compares it by reference, so any other object in the payload list
     * causes no redraw.
     */
    public Object payload;
    /**
     * Shared by every method, and its row position is mutable state, so each read is preceded by
     * moveToPosition. When null, the item count is 0 and item ids are -1.
     */
    public DownloadTaskCursor cursor;
    /**
     * Handed to each new holder in createDataViewHolder. Its fragment field gives access to the
     * list fragment, that fragment's activity and its dialogs.
     */
    public AdapterListener owner;
    /**
     * When true, rows show select boxes instead of more buttons, and item taps toggle selection
     * instead of opening the item.
     */
    public boolean selectionMode;
    /**
     * Used to resolve text colors and to load thumbnails.
     */
    public Context context;

    /**
     * Reads the local path, thumbnail URL and end time from the cursor's current row, so the
     * caller must move the cursor to the item first. The id and MIME type of that same row are
     * passed along too.
     */
    public final void loadThumbnail(ImageView thumbnailView, DownloadTaskCursor cursor) {
        ThumbnailHelper.loadThumbnail(context, thumbnailView,
                cursor.cursor.getString(cursor.localPathIndex),
                cursor.getMimeType(),
                cursor.getId(),
                cursor.cursor.getString(cursor.thumbnailUrlIndex),
                cursor.cursor.getLong(cursor.endTimeIndex));
    }

    /**
     * Selects each data position from fromPos to toPos inclusive and redraws only their select
     * boxes through the payload. A negative bound makes it a no-op, and fromPos greater than toPos
     * selects nothing. Example: (2, 4) selects 2, 3 and 4.
     */
    public final void selectRange(int fromPos, int toPos) {
        if (fromPos >= 0 && toPos >= 0) {
            for (int position = fromPos; position <= toPos; position++) {
                selectPosition(position);
                // Notifications need adapter positions, so the data position is converted first.
                notifyItemChanged(toAdapterPosition(position), payload);
            }
        }
    }

    /**
     * Does nothing unless the mode actually changes, so repeated calls with the same value keep
     * the current selection.
     */
    @SuppressLint("NotifyDataSetChanged")
    public final void setSelectionMode(boolean selectionMode) {
        if (this.selectionMode != selectionMode) {
            DownloadedListFragment listFragment = owner.fragment;
            // Only a DownloadManagerActivity host is told about edit mode; other hosts get no
            // call.
            if (listFragment.getActivity() instanceof DownloadManagerActivity) {
                DownloadManagerActivity activity = (DownloadManagerActivity) listFragment.getActivity();
                activity.setEditMode(selectionMode);
            }
            if (!selectionMode) {
                // The bottom tabs are hidden only when leaving selection mode.
                listFragment.bottomTabLayout.setVisibility(View.GONE);
            }
            this.selectionMode = selectionMode;
            // Selection is cleared on both entering and leaving, so each new selection session
            // starts empty.
            clearSelection();
            // Every visible row must switch between select box and more button, which needs a full
            // rebind rather than payload updates.
            notifyDataSetChanged();
        }
    }

    /**
     * Inclusive counterpart of selectRange. It returns early only when a bound is -1. Example: (5,
     * 3) runs no iterations.
     */
    public final void deselectRange(int fromPos, int toPos) {
        if (fromPos == -1 || toPos == -1) {
            return;
        }
        for (int position = fromPos; position <= toPos; position++) {
            deselectPosition(position);
            notifyItemChanged(toAdapterPosition(position), payload);
        }
    }

    @Override
    public final int getDataItemCount() {
        // Zero when no cursor is attached.
        return cursor == null ? 0 : cursor.getCount();
    }

    /**
     * Moves the shared cursor to position and leaves it there.
     */
    @Override
    public final long getDataItemId(int position) {
        if (cursor == null) {
            return -1;
        }
        cursor.moveToPosition(position);
        return cursor.getId();
    }

    /**
     * Maps ordinals 0, 1, 2 and 3 to view types 1, 2, 3 and 4. createDataViewHolder turns types 1
     * and 2 into GridHolder, 3 into ListHolder and 4 into SmallGridHolder. Example: ordinal 2
     * gives type 3, a list row. Any other ordinal throws.
     */
    @Override
    public final int getDataItemViewType(int position) {
        switch (DisplayModes.ordinal(displayMode)) {
            case 0:
                return 1;
            case 1:
                return 2;
            case 2:
                return 3;
            case 3:
                return 4;
            default:
                throw new IllegalArgumentException("Unknown display mode: " + DisplayModes.ordinal(displayMode));
        }
    }

    /**
     * Dispatches on the holder class. Each branch first moves the cursor to position, because
     * every column read below uses the current row. Holders of other classes are left untouched.
     */
    @Override
    public final void bindDataItem(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ListHolder) {
            ListHolder listHolder = (ListHolder) holder;
            cursor.moveToPosition(position);
            // Converted only to read the opened flag for the red dot.
            DownloadTaskData taskData = cursor.toTaskData();
            // The red dot marks an item not yet viewed.
            listHolder.redDot.setVisibility(taskData.opened ? View.GONE : View.VISIBLE);
            TextView titleText = listHolder.titleText;
            titleText.setText(!TextUtils.isEmpty(taskData.name)
                    ? taskData.name
                    : new File(taskData.localPath).getName());
            // When the name column is empty, the title falls back to the last segment of the local
            // path; a path ending in clip.mp4 shows clip.mp4.
            titleText.setText(!TextUtils.isEmpty(cursor.cursor.getString(cursor.nameIndex))
                    ? cursor.cursor.getString(cursor.nameIndex)
                    : new File(cursor.cursor.getString(cursor.localPathIndex)).getName());
            // The color is set on every bind because holders are recycled.
            titleText.setTextColor(context.getColor(R.color.text_common_color_first));
            String sizeString = UrlUtils.formatSize(1, cursor.cursor.getLong(cursor.totalSizeIndex));
            listHolder.sizeText.setText(sizeString);
            // A positive quality is shown with a P suffix, so 720 becomes 720P; zero or a negative
            // value hides it.
            if (cursor.cursor.getInt(cursor.qualityIndex) > 0) {
                listHolder.qualityText.setVisibility(View.VISIBLE);
                listHolder.qualityText.setText(cursor.cursor.getInt(cursor.qualityIndex) + "P");
            } else {
                listHolder.qualityText.setVisibility(View.GONE);
            }
            // The text is trimmed before the empty check, so a whitespace-only duration such as "
            // " falls through to the GIF or play-icon case.
            String mediaDuration = cursor.cursor.getString(cursor.durationIndex);
            if (mediaDuration != null && !TextUtils.isEmpty(mediaDuration.trim())) {
                listHolder.durationText.setText(mediaDuration.trim());
                listHolder.durationText.setVisibility(View.VISIBLE);
                listHolder.playIcon.setVisibility(View.GONE);
            } else if (MimeTypeUtils.isGif(cursor.getMimeType())) {
                listHolder.durationText.setVisibility(View.VISIBLE);
                listHolder.durationText.setText(R.string.gif);
                listHolder.playIcon.setVisibility(View.GONE);
            } else {
                listHolder.durationText.setVisibility(View.GONE);
                listHolder.playIcon.setVisibility(View.VISIBLE);
            }
            // The whole duration area is shown only for items with a media source or a GIF MIME
            // type, whichever child was chosen above.
            if (cursor.hasMediaSource() || MimeTypeUtils.isGif(cursor.getMimeType())) {
                listHolder.durationLayout.setVisibility(View.VISIBLE);
            } else {
                listHolder.durationLayout.setVisibility(View.GONE);
            }
            // The end time is treated as epoch milliseconds and shown as a date only, in the
            // default locale. A new formatter is created on each bind.
            Date time = new Date(cursor.cursor.getLong(cursor.endTimeIndex));
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd",
                    Locale.getDefault());
            listHolder.dateText.setText(dateFormat.format(time));
            loadThumbnail(listHolder.thumbnail, cursor);
            // In selection mode the more button is swapped for the select box, whose image
            // reflects whether the row id is selected.
            if (selectionMode) {
                listHolder.moreButton.setVisibility(View.GONE);
                listHolder.selectBox.setVisibility(View.VISIBLE);
                if (isSelected(cursor.getId())) {
                    listHolder.selectBox.setImageResource(R.drawable.ic_vector_round_selected);
                } else {
                    listHolder.selectBox.setImageResource(R.drawable.ic_vector_round_unselect_grey_border);
                }
            } else {
                listHolder.selectBox.setVisibility(View.GONE);
                listHolder.moreButton.setVisibility(View.VISIBLE);
            }
        } else if (holder instanceof GridHolder) {
            GridHolder girdHolder = (GridHolder) holder;
            cursor.moveToPosition(position);
            DownloadTaskData taskData = cursor.toTaskData();
            girdHolder.redDot.setVisibility(taskData.opened ? View.GONE : View.VISIBLE);
            girdHolder.fileNameText.setText(!TextUtils.isEmpty(cursor.cursor.getString(cursor.nameIndex))
                    ? cursor.cursor.getString(cursor.nameIndex)
                    : new File(cursor.cursor.getString(cursor.localPathIndex)).getName());
            // A raw displayMode of 2 gets 14sp titles; every other value gets 12sp.
            if (displayMode == 2) {
                girdHolder.fileNameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            } else {
                girdHolder.fileNameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            }
            final int quality = cursor.cursor.getInt(cursor.qualityIndex);
            final String duration = cursor.cursor.getString(cursor.durationIndex);
            if (quality > 0) {
                girdHolder.qualityText.setVisibility(View.VISIBLE);
                girdHolder.qualityText.setText(quality + "P");
            } else {
                girdHolder.qualityText.setVisibility(View.GONE);
            }
            // The duration icon is hidden first, so on a recycled holder only the media-source
            // branch turns it back on.
            girdHolder.durationIcon.setVisibility(View.GONE);
            if (duration != null && !TextUtils.isEmpty(duration.trim())) {
                girdHolder.durationText.setText(duration.trim());
                girdHolder.durationText.setVisibility(View.VISIBLE);
            } else if (MimeTypeUtils.isGif(cursor.getMimeType())) {
                girdHolder.durationText.setVisibility(View.VISIBLE);
                girdHolder.durationText.setText(R.string.gif);
            } else if (cursor.hasMediaSource()) {
                girdHolder.durationText.setVisibility(View.GONE);
                girdHolder.durationIcon.setVisibility(View.VISIBLE);
            } else {
                girdHolder.durationText.setVisibility(View.GONE);
            }
            loadThumbnail(girdHolder.thumbnail, cursor);
            if (selectionMode) {
                girdHolder.moreButton.setVisibility(View.GONE);
                girdHolder.selectBox.setVisibility(View.VISIBLE);
                if (isSelected(cursor.getId())) {
                    girdHolder.selectBox.setImageResource(R.drawable.ic_vector_round_selected);
                } else {
                    girdHolder.selectBox.setImageResource(R.drawable.ic_vector_round_unselect_grey_border);
                }
            } else {
                girdHolder.selectBox.setVisibility(View.GONE);
                girdHolder.moreButton.setVisibility(View.VISIBLE);
            }
            // show size
            if (displayMode != 2 && MimeTypeUtils.isImage(cursor.getMimeType())) {
                if (MimeTypeUtils.isImage(cursor.getMimeType())) {
                    if (gridMode == 5
                            || gridMode == 4
                            || MimeTypeUtils.isGif(cursor.getMimeType())) {
                        girdHolder.sizeText.setVisibility(View.VISIBLE);
                        String sizeString = UrlUtils.formatSize(1, cursor.cursor.getLong(cursor.totalSizeIndex));
                        girdHolder.sizeText.setText(sizeString);
                    } else {
                        girdHolder.sizeText.setVisibility(View.GONE);
                    }
                } else {
                    girdHolder.sizeText.setVisibility(View.GONE);
                }
            } else {
                girdHolder.sizeText.setVisibility(View.VISIBLE);
                String sizeString = UrlUtils.formatSize(1, cursor.cursor.getLong(cursor.totalSizeIndex));
                girdHolder.sizeText.setText(sizeString);
            }
        } else if (holder instanceof SmallGridHolder) {
            // Small grid rows have no title, date or more button. They show only quality,
            // duration, thumbnail, size and select box.
            SmallGridHolder smallGridHolder = (SmallGridHolder) holder;
            cursor.moveToPosition(position);
            DownloadTaskData taskData = cursor.toTaskData();
            smallGridHolder.redDot.setVisibility(taskData.opened ? View.GONE : View.VISIBLE);

            final int quality = cursor.cursor.getInt(cursor.qualityIndex);
            final String duration = cursor.cursor.getString(cursor.durationIndex);
            if (quality > 0) {
                smallGridHolder.qualityText.setVisibility(View.VISIBLE);
                smallGridHolder.qualityText.setText(quality + "P");
            } else {
                smallGridHolder.qualityText.setVisibility(View.GONE);
            }
            smallGridHolder.durationIcon.setVisibility(View.GONE);
            if (duration != null && !TextUtils.isEmpty(duration.trim())) {
                smallGridHolder.durationText.setText(duration.trim());
                smallGridHolder.durationText.setVisibility(View.VISIBLE);
            } else if (MimeTypeUtils.isGif(cursor.getMimeType())) {
                smallGridHolder.durationText.setVisibility(View.VISIBLE);
                smallGridHolder.durationText.setText(R.string.gif);
            } else if (cursor.hasMediaSource()) {
                smallGridHolder.durationText.setVisibility(View.GONE);
                smallGridHolder.durationIcon.setVisibility(View.VISIBLE);
            } else {
                smallGridHolder.durationText.setVisibility(View.GONE);
            }
            loadThumbnail(smallGridHolder.thumbnail, cursor);
            if (selectionMode) {
                smallGridHolder.selectBox.setVisibility(View.VISIBLE);
                if (isSelected(cursor.getId())) {
                    smallGridHolder.selectBox.setImageResource(R.drawable.ic_vector_round_selected);
                } else {
                    smallGridHolder.selectBox.setImageResource(R.drawable.ic_vector_round_unselect_grey_border);
                }
            } else {
                smallGridHolder.selectBox.setVisibility(View.GONE);
            }
            // Size text appears only in grid modes 4 and 5, whatever the MIME type.
            if (gridMode != 5 && gridMode != 4) {
                smallGridHolder.sizeText.setVisibility(View.GONE);
            } else {
                smallGridHolder.sizeText.setVisibility(View.VISIBLE);
                String sizeString = UrlUtils.formatSize(1, cursor.cursor.getLong(cursor.totalSizeIndex));
                smallGridHolder.sizeText.setText(sizeString);
            }
        }

    }

    /**
     * An empty payload list means a full rebind. Otherwise only entries identical to payload
     * redraw the select box, leaving the thumbnail and text alone. If the list holds the payload
     * twice, the box is set twice with the same result.
     */
    @Override
    public final void bindItemWithPayloads(@NonNull DataViewHolder holder, final int position, List payloads) {
        if (payloads.isEmpty()) {
            bindDataItem(holder, position);
            return;
        }
        ImageView selectView;
        for (Object item : payloads) {
            if (item == payload) {
                // isSelected needs the row id, so the cursor is moved before the id is read.
                cursor.moveToPosition(position);
                selectView = null;
                if (holder instanceof ListHolder) {
                    ListHolder listHolder = (ListHolder) holder;
                    selectView = listHolder.selectBox;
                } else if (holder instanceof GridHolder) {
                    selectView = ((GridHolder) holder).selectBox;
                } else if (holder instanceof SmallGridHolder) {
                    selectView = ((SmallGridHolder) holder).selectBox;
                }
                if (selectView != null) {
                    if (selectionMode) {
                        selectView.setVisibility(View.VISIBLE);
                        if (isSelected(cursor.getId())) {
                            selectView.setImageResource(R.drawable.ic_vector_round_selected);
                        } else {
                            selectView.setImageResource(R.drawable.ic_vector_round_unselect_grey_border);
                        }
                    } else {
                        selectView.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Inflates the ad container with a 4dp margin on each side, converted to pixels for the
     * current density.
     */
    @Override
    public final NativeAdViewHolder createAdViewHolder(@NonNull ViewGroup parent) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_native_ad_container_on_top_of_download_list, parent, false);
        int space = DensityUtils.dpToPx(4.0F);
        SystemUtils.setMargins2(view, space, space, space, space);
        return new AdHolder(view);
    }

    @Override
    @NonNull
    public final DataViewHolder createDataViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View types come from getDataItemViewType. Types 1 and 2 share the grid layout and differ
        // only at bind time, through displayMode. Each holder gets its view references, click
        // listeners on itself and the owner. An unknown type throws.
        switch (viewType) {
            case 3:
                View listView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_downloaded_list, parent, false);
                ListHolder listHolder = new ListHolder(listView);
                listHolder.thumbnail = listView.findViewById(R.id.img_thumbnail);
                listHolder.durationLayout = listView.findViewById(R.id.rl_duration);
                listHolder.durationText = listView.findViewById(R.id.tv_duration);
                listHolder.playIcon = listView.findViewById(R.id.img_play);

                listHolder.dateText = listView.findViewById(R.id.tv_download_date);
                listHolder.qualityText = listView.findViewById(R.id.tv_quality);
                listHolder.titleText = listView.findViewById(R.id.tv_title);
                listHolder.sizeText = listView.findViewById(R.id.tv_size);
                listHolder.moreButton = listView.findViewById(R.id.img_more);
                listHolder.selectBox = listView.findViewById(R.id.img_select);
                listHolder.redDot = listView.findViewById(R.id.img_red_dot);
                listHolder.itemView.setOnClickListener(listHolder);
                listHolder.moreButton.setOnClickListener(listHolder);
                listHolder.selectBox.setOnClickListener(listHolder);
                // A long press on the whole row either starts selection mode or starts drag
                // selection.
                listHolder.itemView.setOnLongClickListener(listHolder);
                listHolder.owner = owner;
                return listHolder;
            case 1:
            case 2:
                View gridView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_downloaded_grid, parent, false);
                GridHolder gridHolder = new GridHolder(gridView);
                gridHolder.redDot = gridView.findViewById(R.id.img_red_dot);
                gridHolder.qualityText = gridView.findViewById(R.id.tv_quality);
                gridHolder.thumbnail = gridView.findViewById(R.id.iv_thumbnail);
                gridHolder.durationText = gridView.findViewById(R.id.tv_duration);
                gridHolder.durationIcon = gridView.findViewById(R.id.iv_duration);
                gridHolder.fileNameText = gridView.findViewById(R.id.tv_file_name);
                gridHolder.sizeText = gridView.findViewById(R.id.tv_size);
                gridHolder.moreButton = gridView.findViewById(R.id.iv_more_btn);
                gridHolder.selectBox = gridView.findViewById(R.id.img_select);
                gridHolder.itemView.setOnClickListener(gridHolder);
                gridHolder.itemView.setOnLongClickListener(gridHolder);
                gridHolder.moreButton.setOnClickListener(gridHolder);
                gridHolder.selectBox.setOnClickListener(gridHolder);
                gridHolder.owner = owner;
                return gridHolder;
            case 4:
                View smallGridView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_downloaded_small_grid, parent, false);
                SmallGridHolder smallGridHolder = new SmallGridHolder(smallGridView);
                smallGridHolder.itemView = smallGridView;
                smallGridHolder.redDot = smallGridView.findViewById(R.id.img_red_dot);
                smallGridHolder.qualityText = smallGridView.findViewById(R.id.tv_quality);
                smallGridHolder.thumbnail = smallGridView.findViewById(R.id.iv_thumbnail);
                smallGridHolder.durationText = smallGridView.findViewById(R.id.tv_duration);
                smallGridHolder.sizeText = smallGridView.findViewById(R.id.tv_size);
                smallGridHolder.durationIcon = smallGridView.findViewById(R.id.iv_duration);
                smallGridHolder.selectBox = smallGridView.findViewById(R.id.img_select);
                smallGridHolder.itemView.setOnClickListener(smallGridHolder);
                smallGridHolder.itemView.setOnLongClickListener(smallGridHolder);
                // The small grid layout has no more button, so only the row and the select box get
                // click listeners.
                smallGridHolder.selectBox.setOnClickListener(smallGridHolder);

                smallGridHolder.owner = owner;
                return smallGridHolder;
            default:
                throw new IllegalArgumentException(app.compat.Template.concat(viewType,
                        "Unknown view type: "));
        }
    }

    /**
     * Holder for list rows; it carries a date and a play icon that the grid holders lack.
     */
    public final class ListHolder extends ItemHolder {
        public ImageView thumbnail;
        public RelativeLayout durationLayout;
        public TextView durationText;
        public ImageView playIcon;
        public TextView dateText;
        public TextView qualityText;
        public TextView titleText;
        public TextView sizeText;
        public ImageView moreButton;
        public ImageView selectBox;
        public ImageView redDot;

        public ListHolder(View itemView) {
            super(itemView);
        }

        /**
         * Routes a tap by the view that received it: the row opens the item, the more button shows
         * the menu, and the select box toggles selection. A negative data position is logged and
         * ignored.
         */
        @Override
        public final void onClick(View view) {
            int dataPosition = getDataPosition();
            if (dataPosition < 0) {
                app.callback2.FileNameBuilder.logMessage("onClick, dataPosition is ", dataPosition, ", ignore", LOG);
                return;
            }
            if (view == itemView) {
                openItem(dataPosition);
            } else if (view == moreButton) {
                showMoreMenu(dataPosition);
            } else if (view == selectBox) {
                toggleSelection(dataPosition);
            }
        }
    }

    /**
     * Holder for view types 1 and 2, with the same click routing as ListHolder.
     */
    public final class GridHolder extends ItemHolder {
        public ImageView redDot;
        public ImageView thumbnail;
        public TextView durationText;
        public ImageView durationIcon;
        public TextView fileNameText;
        public TextView sizeText;
        public ImageView moreButton;
        public ImageView selectBox;
        public TextView qualityText;

        public GridHolder(View itemView) {
            super(itemView);
        }

        @Override
        public final void onClick(View view) {
            int dataPosition = getDataPosition();
            if (dataPosition < 0) {
                app.callback2.FileNameBuilder.logMessage("onClick, dataPosition is ", dataPosition, ", ignore", LOG);
                return;
            }
            if (view == itemView) {
                openItem(dataPosition);
            } else if (view == moreButton) {
                showMoreMenu(dataPosition);
            } else if (view == selectBox) {
                toggleSelection(dataPosition);
            }
        }
    }

    /**
     * Small grid holder; without a more button, taps either open the item or toggle selection.
     */
    public final class SmallGridHolder extends ItemHolder {
        public ImageView redDot;
        public ImageView thumbnail;
        public TextView durationText;
        public ImageView durationIcon;
        public TextView sizeText;
        public ImageView selectBox;
        public TextView qualityText;

        public SmallGridHolder(View itemView) {
            super(itemView);
        }

        @Override
        public final void onClick(View view) {
            int dataPosition = getDataPosition();
            if (dataPosition < 0) {
                app.callback2.FileNameBuilder.logMessage("onClick, dataPosition is ", dataPosition, ", ignore", LOG);
                return;
            }
            if (view == itemView) {
                openItem(dataPosition);
            } else if (view == selectBox) {
                toggleSelection(dataPosition);
            }
        }
    }

    /**
     * Holder for the native ad shown in the download list.
     */
    public static final class AdHolder extends NativeAdViewHolder {
        public AdHolder(View adContainer) {
            super(adContainer);
        }

        /**
         * Screens wider than 500dp get the nativeAdLayout5 renderer and narrower ones get
         * nativeAdLayout3, so a screen 411dp wide gets layout 3.
         */
        @Override
        public final NativeAdLayout createAdRenderer() {
            float screenWidthDp = SystemUtils.getScreenWidthDp(context);
            if (screenWidthDp > 500) {
                return NativeAdLayouts.nativeAdLayout5();
            } else {
                return NativeAdLayouts.nativeAdLayout3();
            }
        }
    }

    /**
     * Base for data row holders. It keeps its own itemView reference so onClick can compare the
     * clicked view by identity, and it holds the owner used to reach the fragment. As an inner
     * class, it reads and moves the adapter's shared cursor and selection directly.
     */
    public abstract class ItemHolder extends DataViewHolder implements View.OnClickListener, View.OnLongClickListener {
        public View itemView;
        public AdapterListener owner;

        public ItemHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
        }

        /**
         * In selection mode a tap toggles selection instead of opening. Without an owner nothing
         * happens.
         */
        public final void openItem(int dataPosition) {
            if (selectionMode) {
                toggleSelection(dataPosition);
            } else if (owner != null) {
                cursor.moveToPosition(dataPosition);
                DownloadTaskData taskData = cursor.toTaskData();
                EventTracker.getInstance().sendEvent("click_open_downloaded_files", null);
                DownloadedListFragment fragment = owner.fragment;
                Context fragmentContext = fragment.requireContext();
                // Notification ids here are the task id plus 2000, narrowed to int, so task 5
                // cancels notification 2005.
                DownloadNotifications.cancel((int) (taskData.id + 2000L), fragmentContext);
                long taskId = taskData.id;
                DownloadManager2 downloadManager = DownloadManager2.getInstance(fragment.requireContext());
                // Loading and opening the task are handed to DownloadTaskLoader on
                // TaskExecutor.executor instead of being done in the click handler.
                DownloadTaskLoader taskLoader = new DownloadTaskLoader(fragment, downloadManager, taskId);
                TaskExecutor.executor.execute(taskLoader);
            }
        }

        /**
         * Picks among three outcomes by whether the local file still exists and where it was
         * stored. Without an owner it does nothing.
         */
        public final void showMoreMenu(int dataPosition) {
            if (owner != null) {
                cursor.moveToPosition(dataPosition);
                DownloadedListFragment fragment = owner.fragment;
                DownloadTaskData taskData = cursor.toTaskData();
                String filePath = taskData.localPath;
                if (!app.file2.FileUtils.exists(filePath)) {
                    // A missing file outside /storage/emulated/0 gets the not-exist dialog. A
                    // missing file under that path gets a delete confirmation for the task id.
                    if (!filePath.startsWith("/storage/emulated/0")) {
                        FileNotExistDialog notExistDialog = new FileNotExistDialog();
                        // Dialogs are shown only while the fragment does not report itself
                        // unavailable; otherwise the tap shows nothing.
                        if (!fragment.isUnavailable()) {
                            fragment.showDialogFragment(notExistDialog, "LocalFileStorageIsNotExistDialogFragment");
                        }
                    } else {
                        DeleteConfirmDialog deletedDialog = DeleteConfirmDialog.newDeleteInstance(fragment.requireContext(), taskData.id);
                        if (!fragment.isUnavailable()) {
                            FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                            androidx.fragment.app.FragmentTransaction transaction = childFragmentManager.beginTransaction();
                            transaction.add(deletedDialog, "LocalFileDeletedDialogFragment");
                            transaction.commit();
                        }
                    }
                } else if (fragment.adapter != null) {
                    // The menu is built only when the fragment has an adapter attached, and the
                    // codes are passed to the dialog in the order they are added.
                    ArrayList<Integer> menuItems = new ArrayList<>();
                    menuItems.add(1);
                    menuItems.add(11);
                    menuItems.add(5);
                    menuItems.add(6);
                    // The entry coded 9 is left out only for the bundled guide page URL.
                    if (!"file:///android_asset/guide/index.html".equals(taskData.url)) {
                        menuItems.add(9);
                    }
                    menuItems.add(4);
                    menuItems.add(10);
                    menuItems.add(7);
                    BottomSheetMenuDialog.newInstanceWithFile(menuItems, taskData.mimeType, taskData.localPath, taskData.name)
                            .showDialog(fragment, "MenuBottomSheetDialogFragment");
                    // The listener is registered under the "click" key on the child fragment
                    // manager, with the fragment as lifecycle owner, and receives this row's
                    // taskData.
                    fragment.getChildFragmentManager().setFragmentResultListener("click", fragment,
                            new DownloadMenuResultListener(fragment, taskData));
                }
            }
        }

        /**
         * Flips the row's selection by its id, then redraws only the select box through the
         * payload. getBindingAdapterPosition already returns an adapter position, so no conversion
         * is needed.
         */
        public final void toggleSelection(int dataPosition) {
            cursor.moveToPosition(dataPosition);
            long id = cursor.getId();
            if (!isSelected(id)) {
                selectPosition(dataPosition);
                notifyItemChanged(getBindingAdapterPosition(), payload);
            } else {
                deselectPosition(dataPosition);
                notifyItemChanged(getBindingAdapterPosition(), payload);
            }
        }

        /**
         * Always consumes the long press. In selection mode it starts drag selection from this
         * row, passing whether the row was already selected. Otherwise it turns on selection mode
         * through the fragment, sends an event and posts a NotifyAdapterRunnable on a Handler, so
         * that runnable runs after this event returns.
         */
        @Override
        public final boolean onLongClick(View v) {
            int dataPosition = getDataPosition();
            if (dataPosition < 0) {
                app.callback2.FileNameBuilder.logMessage("onClick, dataPosition is ", dataPosition, ", ignore", LOG);
                return true;
            }
            if (owner != null) {
                cursor.moveToPosition(dataPosition);
                AdapterListener listener = owner;
                cursor.toTaskData();
                DownloadedListFragment fragment = listener.fragment;
                DownloadListAdapter listAdapter = fragment.adapter;
                if (listAdapter.selectionMode) {
                    DragSelectTouchListener dragSelectionHelper = fragment.touchHelper;
                    int adapterPosition = listAdapter.toAdapterPosition(dataPosition);
                    DownloadListAdapter currentAdapter = fragment.adapter;
                    Cursor rawCursor = currentAdapter.cursor.cursor;
                    // The cursor position is saved and restored around the id lookup, so starting
                    // the drag leaves the shared cursor where it was. A null raw cursor restores
                    // to position 0.
                    int originPos = rawCursor == null ? 0 : rawCursor.getPosition();
                    currentAdapter.cursor.moveToPosition(dataPosition);
                    long id = currentAdapter.cursor.getId();
                    currentAdapter.cursor.moveToPosition(originPos);
                    dragSelectionHelper.startDrag(adapterPosition, currentAdapter.isSelected(id));
                } else {
                    fragment.setSelectionMode(true);
                    EventTracker.getInstance().sendEvent("long_press_downloaded_item", null);
                    new Handler().post(new NotifyAdapterRunnable(listener, dataPosition));
                }
            }
            // Runs whether or not an owner is set, and after drag selection starts, so the pressed
            // row ends up selected in every case.
            selectPosition(dataPosition);
            notifyItemChanged(getBindingAdapterPosition(), payload);
            return true;
        }
    }

    @Override
    public final Object getIdentityAt(int position) {
        Cursor rawCursor = cursor.cursor;
        int originPos = rawCursor == null ? 0 : rawCursor.getPosition();
        cursor.moveToPosition(position);
        long result = cursor.getId();
        cursor.moveToPosition(originPos);
        return result;
    }

    @Override
    @NonNull
    public final List<Long> getSelectableItems() {
        Cursor rawCursor = cursor.cursor;
        int originPos = rawCursor == null ? 0 : rawCursor.getPosition();
        ArrayList<Long> result = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                result.add(cursor.getId());
            } while (cursor.moveToNext());
        }
        cursor.moveToPosition(originPos);
        return result;
    }
}
