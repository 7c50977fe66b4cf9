/*
 * Shows download tasks from a DownloadTaskCursor as list, grid or thumbnail cards, and places ad
 * cards through FooterHolder. All rows share one cursor field: each bind and each click handler
 * first moves it to the row's data index and then reads columns through the cursor's index fields.
 * Methods that look up another row save the cursor position first and restore it afterwards. In
 * selection mode the menu button is replaced by a select button. Selection changes are sent with
 * selectionPayload, so only that button is rebound. Clicks reach BaseItemHolder, which casts the
 * stored listener to AdapterListener and works on that listener's DownloadedListFragment.
 */
package app.documents;

import one.browser.video.downloader.web.navigation.R;
import app.compat.AdFactory;

import app.ads.DispatchListener;

import app.ads.adapter.SelectionAdapter;

import app.callback2.FileUtils;

import app.callback3.ItemActionListener;

import app.dialog.BottomMenuDialogFragment;
import app.dialog.LocalFileDeletedDialogFragment;
import app.dialog.LocalFileStorageIsNotExistDialogFragment;

import app.download.ui.DownloadedListFragment;
import app.download.ui.DownloadedListFragment.AdapterListener;
import app.download.ui.DownloadTaskLoader;

import app.download.DownloadTaskCursor;

import app.download.tasks.DownloadManager2;

import app.log2.BackgroundExecutor;
import app.lifecycle2.Logger2;

import app.media.MediaCallbackAdapter;

import app.download.notification.DownloadNotifications;

import app.ui.listener3.DeferredTabRunnable;

import app.browser.util.ThumbnailHelper;

import analytics.Analytics;

import dravovex.NativeAdLayout;

import app.file2.AppUtils;
import app.util.DensityUtils;
import app.file2.MimeTypes;
import app.file2.UrlUtils;

import app.dragselect.DragSelectTouchListener;

import app.common.ArrayUtils;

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
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.downloader.db.model.DownloadTaskData;
import com.sollevik.feature.browser.ui.activity.DownloadManagerActivity;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The superclass works with two kinds of position: data indexes into the cursor (from
 * getDataIndex) and RecyclerView adapter positions (from toAdapterPosition and
 * getBindingAdapterPosition). Methods here pass data indexes to select, deselect and the cursor,
 * and adapter positions to notifyItemChanged.
 */
public final class DownloadListAdapter extends SelectionAdapter {

    /**
     * Used only by the click and long-click handlers, to log taps whose data index is negative
     * before ignoring them.
     */
    public static final Logger2 LOG8 = Logger2.fromClass(DownloadListAdapter.class);
    /**
     * Values returned by getContentViewType. TYPE_GRID and TYPE_GRID_LARGE share one layout and
     * the GridItemHolder class.
     */
    private static final int TYPE_GRID = 1;
    private static final int TYPE_GRID_LARGE = 2;
    private static final int TYPE_LIST = 3;
    private static final int TYPE_THUMB = 4;
    /**
     * Copied into each holder when the holder is created, so a later change reaches only holders
     * created after it. Every cast in this class expects it to be an AdapterListener.
     */
    public ItemActionListener listener5;
    /**
     * Tab types 4 and 5 keep the size label visible: for images in the grid layout, and for every
     * item in the thumbnail layout.
     */
    public int tabType;
    /**
     * Converted by ArrayUtils.toIndex to choose the view type. The raw value 2 is also tested on
     * its own, to pick the larger grid title and to keep image sizes visible.
     */
    public int displayMode;
    /**
     * Checked on every bind and every tap. Change it only through setSelectionMode, which also
     * clears the selection and rebinds all rows.
     */
    public boolean selectionMode;
    /**
     * One cursor for all rows and handlers, so whoever reads it must move it first. Only
     * getDataCount and getContentItemId handle a null value.
     */
    public DownloadTaskCursor cursor;
    public Context context;
    /**
     * Payloads are matched by reference (==), so a selection notification must pass this exact
     * object to take the light rebind path.
     */
    public Object selectionPayload;

    public DownloadListAdapter(String tabLabel, int tabType) {
        super(tabLabel, tabType);
    }

    @Override
    public final int getDataCount() {
        // A missing cursor counts as an empty list rather than an error.
        return cursor == null ? 0 : cursor.getCount();
    }

    @Override
    public final long getContentItemId(int dataPosition) {
        if (cursor == null) {
            return RecyclerView.NO_ID;
        }

        cursor.moveToPosition(dataPosition);
        return cursor.getId();
    }

    @Override
    public final int getContentViewType(int dataPosition) {
        switch (ArrayUtils.toIndex(displayMode)) {
            case 0:
                return TYPE_GRID;
            case 1:
                return TYPE_GRID_LARGE;
            case 2:
                return TYPE_LIST;
            case 3:
                return TYPE_THUMB;
            default:
                throw new IllegalArgumentException("Unknown display mode: " + ArrayUtils.toIndex(displayMode));
        }
    }

    @Override
    public final void bindContent(@NonNull RecyclerView.ViewHolder holder, int dataPosition) {
        if (holder instanceof ListItemHolder) {
            ListItemHolder itemHolder = (ListItemHolder) holder;
            cursor.moveToPosition(dataPosition);
            DownloadTaskData taskData = cursor.toTaskData();
            // Paused tasks hide this icon, and every other task shows it.
            itemHolder.iconView.setVisibility(taskData.isPaused ? View.GONE : View.VISIBLE);

            String titleText;
            // The description is used when it is present; otherwise the last path segment is used,
            // e.g. "/storage/x/clip.mp4" gives "clip.mp4".
            if (!TextUtils.isEmpty(taskData.description)) {
                titleText = taskData.description;
            } else {
                titleText = new File(taskData.fileName).getName();
            }

            itemHolder.nameText.setText(titleText);
            // The visible name comes from the name column. If that column is null or empty, the
            // file part of the local path is used instead. TextUtils.isEmpty treats null as empty.
            String nameText = !TextUtils.isEmpty(cursor.cursor.getString(cursor.nameIndex)) ? cursor.cursor.getString(cursor.nameIndex) : new File(cursor.cursor.getString(cursor.localPathIndex)).getName();
            itemHolder.nameText.setText(nameText);
            itemHolder.nameText.setTextColor(context.getColor(R.color.download_item_title));
            String sizeText = UrlUtils.formatSize(1, cursor.cursor.getLong(cursor.totalSizeIndex));
            itemHolder.sizeText.setText(sizeText);

            // A positive quality is shown with a "P" suffix, e.g. 720 gives "720P". Zero or a
            // negative value hides the label.
            int quality = cursor.cursor.getInt(cursor.qualityIndex);
            if (quality > 0) {
                itemHolder.resolutionText.setVisibility(View.VISIBLE);
                itemHolder.resolutionText.setText(cursor.cursor.getInt(cursor.qualityIndex) + "P");
            } else {
                itemHolder.resolutionText.setVisibility(View.GONE);
            }

            // Priority: a duration string, then the GIF label, then the plain status icon. A
            // duration of only spaces trims to empty and counts as missing.
            String duration = cursor.cursor.getString(cursor.durationIndex);
            if (duration != null && !TextUtils.isEmpty(duration.trim())) {

                itemHolder.statusText.setText(duration.trim());
                itemHolder.statusText.setVisibility(View.VISIBLE);
                itemHolder.statusIcon.setVisibility(View.GONE);
            } else if (MimeTypes.isGif(cursor.getMimeType())) {

                itemHolder.statusText.setVisibility(View.VISIBLE);
                itemHolder.statusText.setText(R.string.status_gif);
                itemHolder.statusIcon.setVisibility(View.GONE);
            } else {

                itemHolder.statusText.setVisibility(View.GONE);
                itemHolder.statusIcon.setVisibility(View.VISIBLE);
            }
            // Without a media source, and for anything other than a GIF, the whole status area is
            // hidden, whatever label or icon was chosen above.
            if (cursor.hasMediaSource() || MimeTypes.isGif(cursor.getMimeType())) {
                itemHolder.statusLayout.setVisibility(View.VISIBLE);
            } else {
                itemHolder.statusLayout.setVisibility(View.GONE);
            }

            // The end time is read as epoch milliseconds and shown as a date in the device's
            // default locale. A new formatter is built on each bind.
            Date date = new Date(cursor.cursor.getLong(cursor.endTimeIndex));
            DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            String dateText = simpleDateFormat.format(date);
            itemHolder.dateText.setText(dateText);

            loadThumbnail(itemHolder.thumbnail, cursor);
            // In selection mode the menu button gives way to the select button. Its icon reflects
            // isSelected for this row's id.
            if (selectionMode) {
                itemHolder.menuButton.setVisibility(View.GONE);
                itemHolder.selectButton.setVisibility(View.VISIBLE);
                if (isSelected(cursor.getId())) {
                    itemHolder.selectButton.setImageResource(R.drawable.ic_check_circle_24dp);
                } else {
                    itemHolder.selectButton.setImageResource(R.drawable.ic_jelly_checkbox_unchecked);
                }
            } else {
                itemHolder.menuButton.setVisibility(View.VISIBLE);
                itemHolder.selectButton.setVisibility(View.GONE);
            }
        } else if (holder instanceof GridItemHolder) {
            GridItemHolder itemHolder = (GridItemHolder) holder;
            cursor.moveToPosition(dataPosition);
            DownloadTaskData taskData = cursor.toTaskData();
            itemHolder.thumbnail.setVisibility(taskData.isPaused ? View.GONE : View.VISIBLE);

            String nameText = !TextUtils.isEmpty(cursor.cursor.getString(cursor.nameIndex)) ? cursor.cursor.getString(cursor.nameIndex) : new File(cursor.cursor.getString(cursor.localPathIndex)).getName();
            itemHolder.nameText.setText(nameText);
            // Only the raw displayMode 2 gets a 14sp title. Every other mode uses 12sp.
            if (displayMode == 2) {
                itemHolder.nameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            } else {
                itemHolder.nameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            }

            String resolutionText;
            int quality = cursor.cursor.getInt(cursor.qualityIndex);
            String duration = cursor.cursor.getString(cursor.durationIndex);
            if (quality > 0) {
                itemHolder.resolutionText.setVisibility(View.VISIBLE);
                resolutionText = quality + "P";
                itemHolder.resolutionText.setText(resolutionText);
            } else {
                itemHolder.resolutionText.setVisibility(View.GONE);
            }
            // The icon is reset to hidden first, because holders are recycled. It is shown again
            // only when there is no duration, the file is not a GIF, and there is a media source.
            itemHolder.statusIcon.setVisibility(View.GONE);
            if (duration != null && !TextUtils.isEmpty(duration.trim())) {

                itemHolder.statusText.setText(duration.trim());
                itemHolder.statusText.setVisibility(View.VISIBLE);
            } else if (MimeTypes.isGif(cursor.getMimeType())) {

                itemHolder.statusText.setVisibility(View.VISIBLE);
                itemHolder.statusText.setText(R.string.status_gif);
            } else if (cursor.hasMediaSource()) {
                itemHolder.statusText.setVisibility(View.GONE);
                itemHolder.statusIcon.setVisibility(View.VISIBLE);
            } else {
                itemHolder.statusText.setVisibility(View.GONE);
            }

            loadThumbnail(itemHolder.typeIcon, cursor);
            if (selectionMode) {
                itemHolder.menuButton.setVisibility(View.GONE);
                itemHolder.selectButton.setVisibility(View.VISIBLE);

                if (isSelected(cursor.getId())) {
                    itemHolder.selectButton.setImageResource(R.drawable.ic_check_circle_24dp);
                } else {
                    itemHolder.selectButton.setImageResource(R.drawable.ic_jelly_checkbox_unchecked);
                }
            } else {
                itemHolder.selectButton.setVisibility(View.GONE);
                itemHolder.menuButton.setVisibility(View.VISIBLE);
            }

            // For images outside displayMode 2, the size stays hidden unless the tab type is 4 or
            // 5 or the image is a GIF. Example: displayMode 1, a PNG, tabType 0 hides the size and
            // returns. The same case with a GIF falls through and shows the size. The early return
            // skips the size lines below.
            if (displayMode != 2 && MimeTypes.isImage(cursor.getMimeType())) {
                boolean isImage = MimeTypes.isImage(cursor.getMimeType());
                if (isImage) {
                    if (tabType != 5 && tabType != 4
                            && !MimeTypes.isGif(cursor.getMimeType())) {
                        itemHolder.sizeText.setVisibility(View.GONE);
                        return;
                    }
                } else {
                    itemHolder.sizeText.setVisibility(View.GONE);
                    return;
                }
            }
            // Reached for every case not returned above. The view is made visible again
            // explicitly, because a recycled holder may have hidden it.
            itemHolder.sizeText.setVisibility(View.VISIBLE);
            String sizeText = UrlUtils.formatSize(1, cursor.cursor.getLong(cursor.totalSizeIndex));
            itemHolder.sizeText.setText(sizeText);
        } else if (holder instanceof ThumbItemHolder) {
            ThumbItemHolder itemHolder = (ThumbItemHolder) holder;
            cursor.moveToPosition(dataPosition);
            DownloadTaskData taskData = cursor.toTaskData();
            itemHolder.thumbnail.setVisibility(taskData.isPaused ? View.GONE : View.VISIBLE);

            String resolutionText;
            int quality = cursor.cursor.getInt(cursor.qualityIndex);
            String duration = cursor.cursor.getString(cursor.durationIndex);
            if (quality > 0) {
                itemHolder.resolutionText.setVisibility(View.VISIBLE);
                resolutionText = quality + "P";
                itemHolder.resolutionText.setText(resolutionText);
            } else {
                itemHolder.resolutionText.setVisibility(View.GONE);
            }
            // Same status order as the grid branch: the icon starts hidden and appears only for a
            // media source with no duration and no GIF label.
            itemHolder.statusIcon.setVisibility(View.GONE);
            if (duration != null && !TextUtils.isEmpty(duration.trim())) {

                itemHolder.statusText.setText(duration.trim());
                itemHolder.statusText.setVisibility(View.VISIBLE);
            } else if (MimeTypes.isGif(cursor.getMimeType())) {

                itemHolder.statusText.setVisibility(View.VISIBLE);
                itemHolder.statusText.setText(R.string.status_gif);
            } else if (cursor.hasMediaSource()) {
                itemHolder.statusText.setVisibility(View.GONE);
                itemHolder.statusIcon.setVisibility(View.VISIBLE);
            } else {
                itemHolder.statusText.setVisibility(View.GONE);
            }

            loadThumbnail(itemHolder.typeIcon, cursor);
            // Thumbnail cards have no menu button, so only the select button changes with
            // selection mode.
            if (selectionMode) {
                itemHolder.selectButton.setVisibility(View.VISIBLE);

                if (isSelected(cursor.getId())) {
                    itemHolder.selectButton.setImageResource(R.drawable.ic_check_circle_24dp);
                } else {
                    itemHolder.selectButton.setImageResource(R.drawable.ic_jelly_checkbox_unchecked);
                }
            } else {
                itemHolder.selectButton.setVisibility(View.GONE);
            }

            // Thumbnail cards show the size only on tab types 4 and 5 and hide it on all others.
            if (tabType == 5 || tabType == 4) {
                itemHolder.sizeText.setVisibility(View.VISIBLE);
                String sizeText = UrlUtils.formatSize(1, cursor.cursor.getLong(cursor.totalSizeIndex));
                itemHolder.sizeText.setText(sizeText);
            } else {
                itemHolder.sizeText.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void bindContentWithPayloads(@NonNull RecyclerView.ViewHolder holder, int dataPosition, List<Object> payloads) {

        if (payloads.isEmpty()) {
            bindContent(holder, dataPosition);
        } else {
            for (Object payload : payloads) {
                if (payload == selectionPayload) {
                    // Holders that are not content holders, such as ad cards, have no select
                    // button and are skipped.
                    if (!(holder instanceof ContentViewHolder)) {
                        continue;
                    }
                    ContentViewHolder viewHolder = (ContentViewHolder) holder;
                    // Moved so that isSelected below checks the id of this row, not of whichever
                    // row was read last.
                    cursor.moveToPosition(dataPosition);
                    ImageView selectButton;
                    if (viewHolder instanceof ListItemHolder) {
                        selectButton = ((ListItemHolder) viewHolder).selectButton;
                    } else if (viewHolder instanceof GridItemHolder) {
                        selectButton = ((GridItemHolder) viewHolder).selectButton;
                    } else if (viewHolder instanceof ThumbItemHolder) {
                        selectButton = ((ThumbItemHolder) viewHolder).selectButton;
                    } else {
                        selectButton = null;
                    }
                    if (selectButton != null) {
                        if (selectionMode) {
                            selectButton.setVisibility(View.VISIBLE);
                            if (isSelected(cursor.getId())) {
                                selectButton.setImageResource(R.drawable.ic_check_circle_24dp);
                            } else {
                                selectButton.setImageResource(R.drawable.ic_jelly_checkbox_unchecked);
                            }
                        } else {
                            selectButton.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
    }

    @Override
    public final NativeAdViewHolder createAdViewHolder(@NonNull ViewGroup parent) {
        View itemView = MediaCallbackAdapter.inflateView(parent, R.layout.item_ad, parent, false);
        int marginHorizontal = DensityUtils.dpToPx(4);
        int marginVertical = DensityUtils.dpToPx(4);
        AppUtils.setMargins2(itemView, marginHorizontal, marginVertical, marginHorizontal, marginVertical);
        return new FooterHolder(itemView);
    }

    @NonNull
    @Override
    public final ContentViewHolder createContentViewHolder(int viewType, @NonNull ViewGroup parent) {
        switch (viewType) {
            case TYPE_LIST: {
                View view = MediaCallbackAdapter.inflateView(parent, R.layout.item_download, parent, false);
                ListItemHolder listItemHolder = new ListItemHolder(view);
                listItemHolder.thumbnail = view.findViewById(R.id.iv_thumbnail);
                listItemHolder.statusLayout = view.findViewById(R.id.status_layout);
                listItemHolder.statusText = view.findViewById(R.id.status_text);
                listItemHolder.statusIcon = view.findViewById(R.id.iv_status);
                listItemHolder.dateText = view.findViewById(R.id.date_text);
                listItemHolder.resolutionText = view.findViewById(R.id.resolution_text);
                listItemHolder.nameText = view.findViewById(R.id.name_text);
                listItemHolder.sizeText = view.findViewById(R.id.size_text);
                listItemHolder.menuButton = view.findViewById(R.id.menu_button);
                listItemHolder.selectButton = view.findViewById(R.id.btn_select);
                listItemHolder.iconView = view.findViewById(R.id.thumb);

                // One listener object handles the card, the menu button and the select button.
                // onClick tells them apart by comparing view references.
                listItemHolder.itemView.setOnClickListener(listItemHolder);
                listItemHolder.menuButton.setOnClickListener(listItemHolder);
                listItemHolder.selectButton.setOnClickListener(listItemHolder);
                listItemHolder.itemView.setOnLongClickListener(listItemHolder);
                listItemHolder.listener = this.listener5;
                return listItemHolder;
            }
            case TYPE_GRID:
            // Both grid types build the same holder. The difference in title size is applied
            // later, in bindContent, from displayMode.
            case TYPE_GRID_LARGE: {
                View view = MediaCallbackAdapter.inflateView(parent, R.layout.item_download_grid, parent, false);
                GridItemHolder gridItemHolder = new GridItemHolder(view);
                gridItemHolder.thumbnail = view.findViewById(R.id.thumb);
                gridItemHolder.resolutionText = view.findViewById(R.id.resolution_text);
                gridItemHolder.typeIcon = view.findViewById(R.id.type_icon);
                gridItemHolder.statusText = view.findViewById(R.id.status_text);
                gridItemHolder.statusIcon = view.findViewById(R.id.status_icon);
                gridItemHolder.nameText = view.findViewById(R.id.title_text);
                gridItemHolder.sizeText = view.findViewById(R.id.size_text);
                gridItemHolder.menuButton = view.findViewById(R.id.more_button);
                gridItemHolder.selectButton = view.findViewById(R.id.btn_select);

                gridItemHolder.itemView.setOnClickListener(gridItemHolder);
                gridItemHolder.itemView.setOnLongClickListener(gridItemHolder);
                gridItemHolder.menuButton.setOnClickListener(gridItemHolder);
                gridItemHolder.selectButton.setOnClickListener(gridItemHolder);
                gridItemHolder.listener = this.listener5;
                return gridItemHolder;
            }
            // The thumbnail layout has no name, date or menu views, so this holder gets no menu
            // listener.
            case TYPE_THUMB: {
                View view = MediaCallbackAdapter.inflateView(parent, R.layout.item_download_grid_2, parent, false);
                ThumbItemHolder thumbItemHolder = new ThumbItemHolder(view);
                thumbItemHolder.itemView = view;
                thumbItemHolder.thumbnail = view.findViewById(R.id.thumb);
                thumbItemHolder.resolutionText = view.findViewById(R.id.resolution_text);
                thumbItemHolder.typeIcon = view.findViewById(R.id.type_icon);
                thumbItemHolder.statusText = view.findViewById(R.id.status_text);
                thumbItemHolder.sizeText = view.findViewById(R.id.size_text);
                thumbItemHolder.statusIcon = view.findViewById(R.id.status_icon);
                thumbItemHolder.selectButton = view.findViewById(R.id.btn_select);

                thumbItemHolder.itemView.setOnClickListener(thumbItemHolder);
                thumbItemHolder.itemView.setOnLongClickListener(thumbItemHolder);
                thumbItemHolder.selectButton.setOnClickListener(thumbItemHolder);
                thumbItemHolder.listener = this.listener5;
                return thumbItemHolder;
            }
            default:
                throw new IllegalArgumentException("Unknown view type: " + viewType);
        }
    }

    @NonNull
    @Override
    public final List<Long> getSelectableItems() {
        // Dereferences the cursor field, so it must be set before this is called. The position is
        // saved first; a null inner cursor saves 0.
        Cursor innerCursor = this.cursor.cursor;
        int oldPosition = innerCursor == null ? 0 : innerCursor.getPosition();
        List<Long> list = new ArrayList<>();
        if (this.cursor.moveToFirst()) {
            // Walks every row from the first and collects its id. An empty cursor makes
            // moveToFirst return false and gives an empty list.
            do {
                list.add(this.cursor.getId());
            } while (this.cursor.moveToNext());
        }
        // Restores the saved position, so a bind or handler in progress keeps reading the row it
        // expects.
        this.cursor.moveToPosition(oldPosition);
        return list;
    }

    @Override
    public final Object getIdentity(int dataPosition) {
        Cursor innerCursor = this.cursor.cursor;
        int oldPosition = innerCursor == null ? 0 : innerCursor.getPosition();
        this.cursor.moveToPosition(dataPosition);
        Object identity = this.cursor.getId();
        this.cursor.moveToPosition(oldPosition);
        return identity;
    }

    /**
     * Reads the row at the cursor's current position, so the caller must move the cursor first.
     * The path, mime type, id, thumbnail URL and end time are all passed to ThumbnailHelper.
     */
    public final void loadThumbnail(ImageView imageView, DownloadTaskCursor taskCursor5) {
        String localPath = taskCursor5.cursor.getString(taskCursor5.localPathIndex);
        String mimeType = taskCursor5.getMimeType();
        long taskId = taskCursor5.getId();
        String thumbnailUrl = taskCursor5.cursor.getString(taskCursor5.thumbnailUrlIndex);
        long modifiedTime = taskCursor5.cursor.getLong(taskCursor5.endTimeIndex);
        ThumbnailHelper.loadThumbnail(this.context, imageView, localPath, mimeType, taskId, thumbnailUrl, modifiedTime);
    }

    public static final class FooterHolder extends NativeAdViewHolder {
        public FooterHolder(View itemView) {
            super(itemView);
        }

        @Override
        public final NativeAdLayout createAdConfig() {
            // Screens wider than 500dp get the large-screen ad spec; all others get the default
            // one.
            if (AppUtils.getScreenWidthDp(context) > 500) {
                return AdFactory.createLargeScreenAdSpec();
            }
            return AdFactory.createAdSpec();
        }
    }

    /**
     * An inner class rather than a static one, so every holder reads the enclosing adapter's
     * cursor, selectionMode and selection state.
     */
    public abstract class BaseItemHolder extends ContentViewHolder implements View.OnClickListener, View.OnLongClickListener {
        public ItemActionListener listener;
        public View itemView;

        public BaseItemHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
        }

        /**
         * Does nothing without a listener. If the file is gone, it shows one of two dialogs chosen
         * by where the path points. If the file exists, it opens the bottom menu and registers a
         * result listener for the chosen entry.
         */
        public final void showItemMenu(int dataPosition) {
            if (this.listener == null) {
                return;
            }
            cursor.moveToPosition(dataPosition);
            // The listener must be an AdapterListener, or this cast throws.
            AdapterListener callbacks = (AdapterListener) this.listener;
            DownloadTaskData taskData = cursor.toTaskData();
            String localPath = taskData.fileName;
            boolean exists = FileUtils.exists(localPath);
            DownloadedListFragment fragment = callbacks.fragment;
            if (!exists) {
                // Paths outside "/storage/emulated/0" get the storage-missing dialog. Paths inside
                // it get the file-deleted dialog, which is built with the task id.
                if (!localPath.startsWith("/storage/emulated/0")) {
                    LocalFileStorageIsNotExistDialogFragment dialogFragment = new LocalFileStorageIsNotExistDialogFragment();
                    // Dialogs are shown only while the fragment is not in the background.
                    if (!fragment.isInBackground()) {
                        fragment.showDialogFragment(dialogFragment, "LocalFileStorageIsNotExistDialogFragment");
                    }
                } else {
                    LocalFileDeletedDialogFragment dialogFragment = LocalFileDeletedDialogFragment.newInstance(fragment.requireContext(), taskData.id);
                    if (!fragment.isInBackground()) {
                        FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                        childFragmentManager.beginTransaction().add(dialogFragment, "LocalFileDeletedDialogFragment").commit();
                    }
                }
            } else if (fragment.adapter != null) {
                // Menu entry codes go to BottomMenuDialogFragment in this order. The guide page
                // URL leaves out entry 9.
                ArrayList<Integer> menuItems = new ArrayList<>();
                menuItems.add(1);
                menuItems.add(11);
                menuItems.add(5);
                menuItems.add(6);
                // The built-in guide page has no entry 9
                if (!"file:///android_asset/guide/index.html".equals(taskData.url)) {
                    menuItems.add(9);
                }
                menuItems.add(4);
                menuItems.add(10);
                menuItems.add(7);
                BottomMenuDialogFragment.newInstance(menuItems, taskData.mimeType, taskData.fileName, taskData.description).showSafely(fragment, "MenuBottomSheetDialogFragment");
                // Results posted under the "click" key on the fragment's child manager go to a
                // DispatchListener, which holds this row's task data.
                fragment.getChildFragmentManager().setFragmentResultListener("click", fragment, new DispatchListener(4, fragment, taskData));
            }
        }

        public final void openItem(int dataPosition) {
            // In selection mode a tap only toggles the row's selection and opens nothing.
            if (selectionMode) {
                toggleSelection(dataPosition);
                return;
            }

            if (this.listener == null) {
                return;
            }
            cursor.moveToPosition(dataPosition);
            AdapterListener callbacks = (AdapterListener) this.listener;
            DownloadTaskData taskData = cursor.toTaskData();
            Analytics.getInstance().logEvent("click_open_downloaded_files", null);
            DownloadedListFragment fragment = callbacks.fragment;
            Context context = fragment.requireContext();
            // The notification id is the task id plus 2000, narrowed to int. For example, task 15
            // cancels notification 2015.
            DownloadNotifications.cancel((int) (taskData.id + 2000L), context);
            long taskId = taskData.id;
            DownloadManager2 downloadManager = DownloadManager2.getInstance(fragment.requireContext());
            DownloadTaskLoader task = new DownloadTaskLoader(fragment, downloadManager, taskId);
            // The task lookup and the opening of the file run on the background executor, not on
            // the UI thread.
            BackgroundExecutor.EXECUTOR.execute(task);
        }

        public final void toggleSelection(int adapterPosition) {
            // isSelected is checked by row id, while select and deselect take the data index.
            // Either change is rebound with selectionPayload, so only the select button is
            // redrawn. When select returns false, nothing is notified.
            cursor.moveToPosition(adapterPosition);
            if (isSelected(cursor.getId())) {
                deselect(adapterPosition);
                notifyItemChanged(getBindingAdapterPosition(), selectionPayload);
            } else if (select(adapterPosition)) {
                notifyItemChanged(getBindingAdapterPosition(), selectionPayload);
            }
        }

        @Override
        public final boolean onLongClick(View v) {
            int position = getDataIndex();
            if (position < 0) {
                LOG8.d("onClick, dataPosition is " + position + ", ignore");
                return true;
            }

            if (this.listener != null) {
                cursor.moveToPosition(position);
                cursor.toTaskData();
                AdapterListener callbacks = (AdapterListener) this.listener;
                DownloadedListFragment fragment = callbacks.fragment;
                if (DownloadListAdapter.this.selectionMode) {
                    DragSelectTouchListener selectionManager = fragment.touchHelper;
                    int adapterPosition = DownloadListAdapter.this.toAdapterPosition(position);
                    DownloadListAdapter adapter = DownloadListAdapter.this;
                    Cursor innerCursor = adapter.cursor.cursor;
                    // Saves and restores the cursor position around the id lookup, so the drag
                    // start leaves the shared cursor unmoved.
                    int oldPosition = innerCursor == null ? 0 : innerCursor.getPosition();
                    adapter.cursor.moveToPosition(position);
                    long id = adapter.cursor.getId();
                    adapter.cursor.moveToPosition(oldPosition);
                    selectionManager.startDrag(adapterPosition, adapter.isSelected(id));
                } else {
                    fragment.setSelectionMode(true);
                    Analytics.getInstance().logEvent("long_press_downloaded_item", null);
                    // Posted with a Handler on the current thread's looper, so it runs after the
                    // current long-click event is done.
                    new Handler().post(new DeferredTabRunnable(callbacks, position, 2));
                }
            }
            // Runs whether or not a listener is set, so a long press always tries to select the
            // row.
            if (select(position)) {
                notifyItemChanged(getBindingAdapterPosition(), selectionPayload);
            }
            return true;
        }
    }

    public final class ListItemHolder extends BaseItemHolder {
        public ImageView thumbnail;
        public RelativeLayout statusLayout;
        public TextView statusText;
        public ImageView statusIcon;
        public TextView dateText;
        public TextView resolutionText;
        public TextView nameText;
        public TextView sizeText;
        public ImageView menuButton;
        public ImageView selectButton;
        public ImageView iconView;

        public ListItemHolder(View itemView) {
            super(itemView);
        }

        @Override
        public final void onClick(View view) {
            // A negative data index, e.g. for a holder that no longer maps to a cursor row, makes
            // the tap a no-op.
            int position = getDataIndex();
            if (position < 0) {
                LOG8.d("onClick, dataPosition is " + position + ", ignore");
                return;
            }
            if (view == itemView) {
                openItem(position);
                return;
            }
            if (view == menuButton) {
                showItemMenu(position);
                return;
            }
            if (view == selectButton) {
                toggleSelection(position);
            }
        }
    }

    public final class GridItemHolder extends BaseItemHolder {
        public ImageView thumbnail;
        public TextView resolutionText;
        public ImageView typeIcon;
        public TextView statusText;
        public ImageView statusIcon;
        public TextView nameText;
        public TextView sizeText;
        public ImageView menuButton;
        public ImageView selectButton;

        public GridItemHolder(View itemView) {
            super(itemView);
        }

        @Override
        public final void onClick(View view) {
            // Same dispatch as the list holder: a card tap opens or toggles, the menu button opens
            // the menu, and the select button toggles.
            int position = getDataIndex();
            if (position < 0) {
                LOG8.d("onClick, dataPosition is " + position + ", ignore");
                return;
            }
            if (view == itemView) {
                openItem(position);
                return;
            }
            if (view == menuButton) {
                showItemMenu(position);
                return;
            }
            if (view == selectButton) {
                toggleSelection(position);
            }
        }
    }

    public final class ThumbItemHolder extends BaseItemHolder {
        public ImageView thumbnail;
        public ImageView typeIcon;
        public TextView resolutionText;
        public TextView statusText;
        public ImageView statusIcon;
        public ImageView selectButton;
        public TextView sizeText;

        public ThumbItemHolder(View itemView) {
            super(itemView);
        }

        @Override
        public final void onClick(View view) {
            // The thumbnail card has no menu button, so only the card and the select button are
            // handled.
            int position = getDataIndex();
            if (position < 0) {
                LOG8.d("onClick, dataPosition is " + position + ", ignore");
                return;
            }
            if (view == itemView) {
                openItem(position);
                return;
            }
            if (view == selectButton) {
                toggleSelection(position);
            }
        }
    }

    /**
     * Selects each data index from start to end inclusive, e.g. 2 and 4 visit 2, 3 and 4. A row is
     * notified only when select returns true. A negative bound makes the whole call a no-op, and
     * start greater than end does nothing.
     */
    public final void refreshRange(int start, int end) {
        if (start < 0 || end < 0) {
            return;
        }
        for (int i = start; i <= end; ++i) {
            if (select(i)) {
                notifyItemChanged(super.toAdapterPosition(i), selectionPayload);
            }
        }
    }

    /**
     * Deselects each data index from start to end inclusive and notifies every visited row. Only
     * -1 is rejected as a bound; other negative values still enter the loop.
     */
    public final void selectRange(int start, int end) {
        if (start == -1 || end == -1) {
            return;
        }
        for (int i = start; i <= end; ++i) {
            deselect(i);
            notifyItemChanged(super.toAdapterPosition(i), selectionPayload);
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void setSelectionMode(boolean enabled) {
        if (selectionMode == enabled) {
            return;
        }

        // listener5 must be an AdapterListener here, or this cast throws.
        DownloadedListFragment fragment = ((AdapterListener) this.listener5).fragment;
        if (fragment.getActivity() instanceof DownloadManagerActivity) {
            ((DownloadManagerActivity) fragment.getActivity()).onEditModeChanged(enabled);
        }
        if (!enabled) {
            fragment.bottomTabLayout.setVisibility(View.GONE);
        }
        selectionMode = enabled;
        clearSelection();
        notifyDataSetChanged();
    }
}
