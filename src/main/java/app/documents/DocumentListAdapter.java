/*
 * Adapter that shows downloaded documents from `files` in three layouts: a detail row, a grid cell
 * and a linear row. Each create method inflates one layout, caches its child views in a matching
 * holder and registers that holder as the click handler for its views. `bindContent` picks the
 * branch by holder type and fills name, duration, size, date and thumbnail from the `DownloadItem`
 * at the data position. Depending on `selectionMode` it shows either a check icon or the menu
 * button. Holder clicks are resolved to a data index and routed to base-class handling or to the
 * shared `SelectionListener`.
 */
package app.documents;

import one.browser.video.downloader.web.navigation.R;
import common.EnumUtils;

import app.download.model.DownloadItem;

import adapter.BaseDownloadListAdapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.adapter.AdRecyclerAdapter;
import app.callback3.SelectionListener;
import app.util.DensityUtils;
import app.file2.UrlUtils;
import app.lifecycle2.Logger2;
import app.media.MediaCallbackAdapter;
import app.logging.LogUtils;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class DocumentListAdapter extends BaseDownloadListAdapter {

    /**
     * Shared by all three holders' `onClick` methods to log clicks that arrive with no valid data
     * index.
     */
    public static final Logger2 LOG = Logger2.create(DocumentListAdapter.class);
    /**
     * The only data source: count, ids, identities and binding all index into this list, so it
     * must be assigned before the adapter is asked for a count or bound.
     */
    public List<DownloadItem> files;


    /**
     * `mode` is handed to the base class unchanged; this class never reads it.
     */
    public DocumentListAdapter(Context context, int mode) {
        super(context, mode);
    }

    /**
     * Builds the detail-row holder. Clicks on the row root, the menu button and the check icon all
     * go to the holder, and long clicks on the root do too. `itemListener` is copied by reference
     * here, so reassigning the field later does not reach holders that already exist.
     */
    @Override
    public final AdRecyclerAdapter.ContentViewHolder createPrimaryViewHolder(ViewGroup parent) {
        View view = MediaCallbackAdapter.inflateView(parent, R.layout.list_document_item_detail, parent, false);
        DetailViewHolder holder = new DetailViewHolder(this, view);
        holder.thumbnailView = view.findViewById(R.id.file_detail_item_image);
        holder.contentLayout = view.findViewById(R.id.file_detail_item_content);
        holder.timeText = view.findViewById(R.id.file_item_list_time_text_view);
        holder.badgeIcon = view.findViewById(R.id.file_detail_item_badge_image);
        holder.dateText = view.findViewById(R.id.file_detail_item_list_date_text_view);
        holder.durationText = view.findViewById(R.id.file_item_list_text);
        holder.nameText = view.findViewById(R.id.file_detail_item_list_name_text_view);
        holder.sizeText = view.findViewById(R.id.file_item_list_size_text_view);
        holder.moreButton = view.findViewById(R.id.fileDetailListMenu);
        holder.selectIcon = view.findViewById(R.id.select_file_icon);
        holder.playIcon = view.findViewById(R.id.file_item_list_badge_image);
        holder.itemRoot.setOnClickListener(holder);
        holder.itemRoot.setOnLongClickListener(holder);
        holder.moreButton.setOnClickListener(holder);
        holder.selectIcon.setOnClickListener(holder);

        holder.listener = itemListener;

        return holder;
    }

    /**
     * Builds the grid-cell holder. It has no menu button, and unlike the other holders the check
     * icon also takes long clicks.
     */
    @Override
    public final AdRecyclerAdapter.ContentViewHolder createSecondaryViewHolder(ViewGroup parent) {
        View view = MediaCallbackAdapter.inflateView(parent, R.layout.list_document_item_grid, parent, false);
        GridViewHolder holder = new GridViewHolder(this, view);
        // `itemRoot` is set explicitly to the inflated view before listeners are attached to it.
        holder.itemRoot = view;
        holder.badgeIcon = view.findViewById(R.id.file_item_list_badge_image);
        holder.nameText = view.findViewById(R.id.file_item_list_text);
        holder.thumbnailView = view.findViewById(R.id.file_item_list_image);
        holder.timeText = view.findViewById(R.id.file_item_list_time_text_view);
        holder.sizeText = view.findViewById(R.id.file_item_list_size_text_view);
        holder.folderIcon = view.findViewById(R.id.file_item_list_folder_image);
        holder.selectIcon = view.findViewById(R.id.select_file_icon);

        holder.itemRoot.setOnClickListener(holder);
        holder.itemRoot.setOnLongClickListener(holder);
        holder.selectIcon.setOnClickListener(holder);
        holder.selectIcon.setOnLongClickListener(holder);

        holder.listener = itemListener;

        return holder;
    }

    /**
     * Builds the linear-row holder from the linear layout. Its `titleText` is looked up here, but
     * `bindContent` always hides it.
     */
    @Override
    public final AdRecyclerAdapter.ContentViewHolder createFooterViewHolder(ViewGroup parent) {
        View view = MediaCallbackAdapter.inflateView(parent, R.layout.list_document_item_linear, parent, false);
        DocumentListAdapter.ListViewHolder holder = new ListViewHolder(this, view);
        holder.badgeIcon = view.findViewById(R.id.file_item_list_badge_image);
        holder.titleText = view.findViewById(R.id.file_item_list_text);
        holder.thumbnailView = view.findViewById(R.id.file_item_list_image);
        holder.timeText = view.findViewById(R.id.file_item_list_time_text_view);
        holder.folderIcon = view.findViewById(R.id.file_item_list_folder_image);
        holder.nameText = view.findViewById(R.id.file_item_list_name_text_view);
        holder.sizeText = view.findViewById(R.id.file_item_list_size_text_view);
        holder.moreButton = view.findViewById(R.id.fileListMenu);
        holder.selectIcon = view.findViewById(R.id.select_file_icon);

        holder.itemRoot.setOnClickListener(holder);
        holder.itemRoot.setOnLongClickListener(holder);
        holder.moreButton.setOnClickListener(holder);
        holder.selectIcon.setOnClickListener(holder);

        holder.listener = itemListener;

        return holder;
    }

    @Override
    public final int getDefaultThumbnailRes() {
        // drawable resource id
        return 2131232794;
    }

    /**
     * Maps the ordinal from `EnumUtils` to spacing in pixels: ordinals 0, 1 and 2 give 4 dp, 3
     * gives 2 dp, and anything else gives 0.
     */
    @Override
    public final int getSpacing(int groupItemType) {
        switch (EnumUtils.ordinal(groupItemType)) {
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
    public final int getDataCount() {
        return this.files.size();
    }

    /**
     * Uses the item's own `id`, so the id follows the item rather than its position in `files`.
     */
    @Override
    public final long getContentItemId(int dataPosition) {
        DownloadItem file = this.files.get(dataPosition);
        return file.id;
    }

    /**
     * Each branch first rejects positions outside `files` and returns without touching the views,
     * so an out-of-range bind leaves whatever the recycled holder showed before.
     */
    @Override
    public final void bindContent(@NonNull RecyclerView.ViewHolder holder, int dataPosition) {
        if (holder instanceof DetailViewHolder) {
            DetailViewHolder detailViewHolder = (DetailViewHolder) holder;
            if (dataPosition < 0 || dataPosition >= this.files.size()) {
                return;
            }
            DownloadItem file = this.files.get(dataPosition);

            ImageView playerIndicatorView = detailViewHolder.playIcon;
            TextView sizeTxtView = detailViewHolder.sizeText;

            // Every view's visibility is reset on each bind because holders are recycled; without
            // this, a row last shown in selection mode or without a duration would keep its stale
            // state.
            playerIndicatorView.setVisibility(View.GONE);
            detailViewHolder.durationText.setVisibility(View.GONE);
            detailViewHolder.contentLayout.setVisibility(View.VISIBLE);
            detailViewHolder.timeText.setVisibility(View.VISIBLE);
            detailViewHolder.badgeIcon.setVisibility(View.VISIBLE);
            detailViewHolder.selectIcon.setVisibility(View.GONE);
            sizeTxtView.setVisibility(View.VISIBLE);
            String title;
            // An empty or null title falls back to the last path segment, so a path of
            // "/sdcard/Download/report.pdf" shows "report.pdf".
            if (!TextUtils.isEmpty(file.title)) {
                title = file.title;
            } else {
                title = new File(file.path).getName();
            }
            detailViewHolder.nameText.setText(title);
            detailViewHolder.nameText.setTextColor(this.context.getResources().getColor(R.color.primary_text));
            long durationMillis = file.duration;
            // Zero or negative durations hide the time text rather than showing zero.
            if (durationMillis > 0) {
                // Milliseconds are truncated to whole seconds and then increased by one: 2500 ms
                // becomes 3, and exactly 3000 ms becomes 4.
                String time = UrlUtils.formatDuration(durationMillis / 1000 + 1);
                detailViewHolder.timeText.setText(time);
            } else {
                detailViewHolder.timeText.setVisibility(View.GONE);
            }
            // `createTime` is read as epoch milliseconds and printed as year-month-day in the
            // device's default locale; a new formatter is built on every bind.
            Date date = new Date(file.createTime);
            DateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            String dataFormat = format.format(date);
            detailViewHolder.dateText.setText(dataFormat);

            try {
                // `File.length()` returns 0 for a missing file, so a missing file shows a
                // formatted zero; only a thrown exception hides the size view.
                String sizeTxt = UrlUtils.formatFileSize(1, new File(file.path).length());
                sizeTxtView.setText(sizeTxt);
            } catch (Exception e) {
                Logger2.logError(e);
                sizeTxtView.setVisibility(View.GONE);
            }

            loadImage(detailViewHolder.thumbnailView, file.path);

            // In selection mode the check icon replaces the menu button, and its drawable reflects
            // `isItemSelected` for this position.
            if (this.selectionMode) {
                detailViewHolder.selectIcon.setVisibility(View.VISIBLE);
                detailViewHolder.moreButton.setVisibility(View.GONE);
                if (isItemSelected(dataPosition)) {
                    detailViewHolder.selectIcon.setImageResource(R.drawable.player_list_checked_icon);
                } else {
                    detailViewHolder.selectIcon.setImageResource(R.drawable.player_list_check_icon);
                }
            } else {
                detailViewHolder.moreButton.setVisibility(View.VISIBLE);
                detailViewHolder.selectIcon.setVisibility(View.GONE);
            }
        } else if (holder instanceof ListViewHolder) {
            // Same steps as the detail branch, but without the date and play indicator, and with
            // the title and folder views kept hidden.
            ListViewHolder listViewHolder = (ListViewHolder) holder;
            if (dataPosition < 0 || dataPosition >= this.files.size()) {
                return;
            }
            DownloadItem file = this.files.get(dataPosition);

            listViewHolder.badgeIcon.setVisibility(View.GONE);
            listViewHolder.titleText.setVisibility(View.GONE);
            listViewHolder.selectIcon.setVisibility(View.GONE);
            listViewHolder.timeText.setVisibility(View.VISIBLE);
            listViewHolder.sizeText.setVisibility(View.VISIBLE);
            listViewHolder.folderIcon.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(file.title)) {
                listViewHolder.nameText.setText(file.title);
            } else {
                listViewHolder.nameText.setText(new File(file.path).getName());
            }
            listViewHolder.nameText.setTextColor(this.context.getResources().getColor(R.color.primary_text));

            long durationMillis = file.duration;
            if (durationMillis > 0) {
                String time = UrlUtils.formatDuration(durationMillis / 1000 + 1);
                listViewHolder.timeText.setText(time);
            } else {
                listViewHolder.timeText.setVisibility(View.GONE);
            }

            try {
                String sizeTxt = UrlUtils.formatFileSize(1, new File(file.path).length());
                listViewHolder.sizeText.setText(sizeTxt);
            } catch (Exception e) {
                Logger2.logError(e);
                listViewHolder.sizeText.setVisibility(View.GONE);
            }

            loadImage(listViewHolder.thumbnailView, file.path);

            if (this.selectionMode) {
                listViewHolder.selectIcon.setVisibility(View.VISIBLE);
                listViewHolder.moreButton.setVisibility(View.GONE);
                if (isItemSelected(dataPosition)) {
                    listViewHolder.selectIcon.setImageResource(R.drawable.player_list_checked_icon);
                } else {
                    listViewHolder.selectIcon.setImageResource(R.drawable.player_list_check_icon);
                }
            } else {
                listViewHolder.moreButton.setVisibility(View.VISIBLE);
                listViewHolder.selectIcon.setVisibility(View.GONE);
            }
        } else if (holder instanceof GridViewHolder) {
            // Grid cells show no name and have no menu button, so selection mode only toggles the
            // check icon.
            GridViewHolder gridItemViewHolder = (GridViewHolder) holder;
            if (dataPosition < 0 || dataPosition >= this.files.size()) {
                return;
            }
            DownloadItem file = this.files.get(dataPosition);

            gridItemViewHolder.badgeIcon.setVisibility(View.GONE);
            gridItemViewHolder.nameText.setVisibility(View.GONE);
            gridItemViewHolder.timeText.setVisibility(View.VISIBLE);
            gridItemViewHolder.sizeText.setVisibility(View.VISIBLE);
            gridItemViewHolder.folderIcon.setVisibility(View.GONE);
            gridItemViewHolder.selectIcon.setVisibility(View.GONE);

            long durationMillis = file.duration;
            if (durationMillis > 0) {
                String time = UrlUtils.formatDuration(durationMillis / 1000 + 1);
                gridItemViewHolder.timeText.setText(time);
            } else {
                gridItemViewHolder.timeText.setVisibility(View.GONE);
            }

            try {
                String sizeTxt = UrlUtils.formatFileSize(1, new File(file.path).length());
                gridItemViewHolder.sizeText.setText(sizeTxt);
            } catch (Exception e) {
                Logger2.logError(e);
                gridItemViewHolder.sizeText.setVisibility(View.GONE);
            }

            loadImage(gridItemViewHolder.thumbnailView, file.path);

            if (this.selectionMode) {
                gridItemViewHolder.selectIcon.setVisibility(View.VISIBLE);
                if (isItemSelected(dataPosition)) {
                    gridItemViewHolder.selectIcon.setImageResource(R.drawable.player_list_checked_icon);
                } else {
                    gridItemViewHolder.selectIcon.setImageResource(R.drawable.player_list_check_icon);
                }
            } else {
                gridItemViewHolder.selectIcon.setVisibility(View.GONE);
            }
        }
    }

    /**
     * With no payloads the row is fully rebound. For each payload that is `selectionPayload` it is
     * also fully rebound. Any other payload is ignored and the row keeps its current content.
     */
    @Override
    public final void bindContentWithPayloads(@NonNull RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        if (payloads.isEmpty()) {
            bindContent(holder, position);
        } else {
            // Handle partial updates for selection
            for (Object payload : payloads) {
                if (payload == selectionPayload) {
                    // Only content holders are rebound; holders of any other type receive nothing
                    // for the selection payload.
                    if (holder instanceof AdRecyclerAdapter.ContentViewHolder) {
                        bindContent(holder, position);
                    }
                }
            }
        }
    }

    /**
     * Collects paths in list order and skips null or empty ones, so the result can be shorter than
     * `getDataCount()` and its indexes need not match data positions.
     */
    @Override
    @NonNull
    public final List<String> getSelectableItems() {
        List<String> selectableItems = new ArrayList<>();

        for (int i = 0; i < this.files.size(); i++) {
            String path = this.files.get(i).path;
            if (!TextUtils.isEmpty(path)) {
                selectableItems.add(path);
            }
        }

        return selectableItems;
    }

    /**
     * Returns the path as stored, without the emptiness filter `getSelectableItems` applies.
     */
    @Override
    public final String getIdentity(int dataPosition) {
        return this.files.get(dataPosition).path;
    }

    /**
     * Linear-row holder. It is an inner class of `BaseDownloadListAdapter`, so it needs an adapter
     * instance to be built.
     */
    public final class ListViewHolder extends ItemViewHolder {

        public ListViewHolder(BaseDownloadListAdapter adapter, View view) {
            // Qualified superclass constructor call: `ItemViewHolder` is an inner class, so the
            // enclosing adapter must be supplied explicitly.
            adapter.super(view);
        }

        public ImageView badgeIcon;
        public TextView titleText;
        public ImageView thumbnailView;
        public TextView timeText;
        public ImageView folderIcon;
        public TextView nameText;
        public TextView sizeText;
        public ImageView moreButton;
        public ImageView selectIcon;

        @Override
        public final void onClick(View view) {
            int dataPosition = getDataIndex();
            // A negative index means the holder no longer maps to a data item; the click is logged
            // and dropped.
            if (dataPosition < 0) {
                LogUtils.logJoined("onClick, dataPosition is ", dataPosition, ", ignore", DocumentListAdapter.LOG);
                return;
            }

            if (view == this.itemRoot) {
                handleClick(dataPosition);
            } else if (view == this.moreButton) {
                // The menu button goes to the listener captured at creation, and it is skipped
                // when that listener is null.
                app.callback3.SelectionListener listener = this.listener;
                if (listener != null) {
                    listener.toggleItem(dataPosition);
                }
            } else if (view == this.selectIcon) {
                handleSelection(dataPosition);
            }
        }
    }

    /**
     * Detail-row holder; its click routing matches `ListViewHolder`: root to `handleClick`, menu
     * to the listener, check icon to `handleSelection`.
     */
    public final class DetailViewHolder extends ItemViewHolder {

        public DetailViewHolder(BaseDownloadListAdapter adapter, View view) {
            adapter.super(view);
        }

        public ImageView thumbnailView;
        public RelativeLayout contentLayout;
        public TextView timeText;
        public ImageView badgeIcon;
        public TextView dateText;
        public TextView durationText;
        public TextView nameText;
        public TextView sizeText;
        public ImageView moreButton;
        public ImageView selectIcon;
        public ImageView playIcon;

        @Override
        public final void onClick(View view) {
            int dataPosition = getDataIndex();
            if (dataPosition < 0) {
                LogUtils.logJoined("onClick, dataPosition is ", dataPosition, ", ignore", DocumentListAdapter.LOG);
                return;
            }

            if (view == this.itemRoot) {
                handleClick(dataPosition);
            } else if (view == this.moreButton) {
                app.callback3.SelectionListener listener = this.listener;
                if (listener != null) {
                    listener.toggleItem(dataPosition);
                }
            } else if (view == this.selectIcon) {
                handleSelection(dataPosition);
            }
        }
    }

    /**
     * Grid-cell holder; with no menu button, only the root and the check icon are routed.
     */
    public final class GridViewHolder extends BaseDownloadListAdapter.ItemViewHolder {

        public GridViewHolder(BaseDownloadListAdapter adapter, View view) {
            adapter.super(view);
        }

        public ImageView badgeIcon;
        public ImageView thumbnailView;
        public TextView nameText;
        public TextView timeText;
        public ImageView folderIcon;
        public ImageView selectIcon;
        public TextView sizeText;

        @Override
        public final void onClick(View view) {
            int dataPosition = getDataIndex();
            if (dataPosition < 0) {
                LogUtils.logJoined("onClick, dataPosition is ", dataPosition, ", ignore", DocumentListAdapter.LOG);
                return;
            }

            if (view == this.itemRoot) {
                handleClick(dataPosition);
            } else if (view == this.selectIcon) {
                handleSelection(dataPosition);
            }
        }
    }
}
