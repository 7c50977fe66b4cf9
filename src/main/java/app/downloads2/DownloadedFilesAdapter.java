/*
 * Turns a raw list of DownloadRecord objects into three kinds of RecyclerView cell: a list row, a
 * large grid cell and a small grid cell, each with its own holder class and layout. Each create
 * method inflates a layout, looks up the child views and registers the holder as the click
 * listener for its own views. bindDataItem then fills those views, choosing the branch by the
 * holder's runtime type. The selection flag, selection set and listener come from the base
 * DownloadListAdapter and are read while binding, so a change in selection shows only after the
 * affected rows are bound again.
 */
package app.downloads2;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import androidx.recyclerview.widget.RecyclerView;

import app.lifecycle2.Logger2;
import app.ui.downloads.DownloadListAdapter;
import app.util.DensityUtils;
import app.file2.UrlUtils;

import downloadmodel.DownloadRecord;

import app.util.EnumOrdinals;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import one.browser.video.downloader.web.navigation.R;

public final class DownloadedFilesAdapter extends DownloadListAdapter {
    public static final Logger2 LOG = Logger2.forClass(DownloadedFilesAdapter.class);
    /**
     * Holds DownloadRecord objects whose indexes are the data positions the holders report. It
     * must be assigned before the adapter is asked for its count, because getDataItemCount reads
     * its size directly.
     */
    public ArrayList items;
    /** Set by the local video list with each layout mode's own value. */
    public int adSpanSize;

    public DownloadedFilesAdapter(Context context, int layoutType) {
        super(context, layoutType);
    }

    /**
     * Holder for the list-row layout. Root clicks open the item, the more button sends a delete
     * request to the listener, and the select button toggles selection. The create methods also
     * register the holder as a long-click listener, so the inherited ItemHolder must implement
     * View.OnLongClickListener, and long clicks are handled there.
     */
    public final class ListItemHolder extends ItemHolder {
        public ImageView redDot;
        public TextView qualityText;
        public ImageView thumbnail;
        public RelativeLayout durationLayout;
        public TextView durationText;
        public ImageView playIcon;
        public TextView downloadDateText;
        public TextView titleText;
        public TextView sizeText;
        public ImageView moreButton;
        public ImageView selectButton;

        public ListItemHolder(DownloadListAdapter adapter, View view) {
            adapter.super(view);
        }

        @Override
        public final void onClick(View v) {
            int dataPosition = getDataPosition();
            // getDataPosition can report a negative value. Such clicks are logged and dropped, so
            // no negative index reaches handleClick, the listener or toggleSelection.
            if (dataPosition < 0) {
                LOG.debug("onClick, dataPosition is " + dataPosition + ", ignore");
                return;
            }
            // One holder listens to all three views, so the clicked view decides the action, and a
            // view that matches none of them is ignored.
            if (v == root) {
                handleClick(dataPosition);
            } else if (v == moreButton) {
                // The delete callback is optional; with no listener attached, a tap on the more
                // button does nothing.
                if (listener != null) {
                    listener.onItemDelete(dataPosition);
                }
            } else if (v == selectButton) {
                toggleSelection(dataPosition);
            }
        }
    }

    /**
     * Holder for the large grid cell. Clicks are routed exactly as in ListItemHolder, but binding
     * always hides this cell's duration icon and shows no date.
     */
    public final class GridItemHolder extends ItemHolder {
        public ImageView redDot;
        public TextView qualityText;
        public ImageView thumbnail;
        public TextView durationText;
        public ImageView durationIcon;
        public TextView fileNameText;
        public TextView sizeText;
        public ImageView moreButton;
        public ImageView selectButton;

        public GridItemHolder(DownloadListAdapter adapter, View root) {
            adapter.super(root);
        }

        @Override
        public final void onClick(View v) {
            int dataPosition = getDataPosition();
            if (dataPosition < 0) {
                LOG.debug("onClick, dataPosition is " + dataPosition + ", ignore");
                return;
            }
            if (v == root) {
                handleClick(dataPosition);
            } else if (v == moreButton) {
                if (listener != null) {
                    listener.onItemDelete(dataPosition);
                }
            } else if (v == selectButton) {
                toggleSelection(dataPosition);
            }
        }
    }

    /**
     * Holder for the small grid cell. It has no more button, so a click either opens the item or
     * toggles its selection. Its select button also forwards long clicks to this holder.
     */
    public final class SmallGridItemHolder extends ItemHolder {
        public ImageView redDot;
        public TextView qualityText;
        public ImageView thumbnail;
        public ImageView durationIcon;
        public TextView durationText;
        public ImageView selectButton;
        public TextView sizeText;

        public SmallGridItemHolder(DownloadListAdapter adapter, View view) {
            adapter.super(view);
        }

        @Override
        public final void onClick(View v) {
            int dataPosition = getDataPosition();
            if (dataPosition < 0) {
                LOG.debug("onClick, dataPosition is " + dataPosition + ", ignore");
                return;
            }
            if (v == root) {
                handleClick(dataPosition);
            } else if (v == selectButton) {
                toggleSelection(dataPosition);
            }
        }
    }

    @Override
    public final DataViewHolder createDefaultHolder(ViewGroup parent) {
        // Inflated with attachToRoot false because RecyclerView attaches item views itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_downloaded_grid, parent, false);
        GridItemHolder gridItemHolder = new GridItemHolder(this, view);
        gridItemHolder.redDot = (ImageView) view.findViewById(R.id.img_red_dot);
        gridItemHolder.qualityText = (TextView) view.findViewById(R.id.tv_quality);
        gridItemHolder.thumbnail = (ImageView) view.findViewById(R.id.iv_thumbnail);
        gridItemHolder.durationText = (TextView) view.findViewById(R.id.tv_duration);
        gridItemHolder.durationIcon = (ImageView) view.findViewById(R.id.iv_duration);
        gridItemHolder.fileNameText = (TextView) view.findViewById(R.id.tv_file_name);
        gridItemHolder.sizeText = (TextView) view.findViewById(R.id.tv_size);
        gridItemHolder.moreButton = (ImageView) view.findViewById(R.id.iv_more_btn);
        gridItemHolder.selectButton = (ImageView) view.findViewById(R.id.img_select);
        gridItemHolder.root.setOnClickListener(gridItemHolder);
        gridItemHolder.root.setOnLongClickListener(gridItemHolder);
        gridItemHolder.moreButton.setOnClickListener(gridItemHolder);
        gridItemHolder.selectButton.setOnClickListener(gridItemHolder);
        // Copies the reference listener2 holds at creation time, so if listener2 is later
        // reassigned, only holders created after that see the new value.
        gridItemHolder.listener = listener2;
        return gridItemHolder;
    }

    @Override
    public final DataViewHolder createAdHolder(ViewGroup parent) {
        // Builds a ListItemHolder from the list-row layout and wires its views the same way as the
        // grid holder.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_downloaded_list, parent, false);
        ListItemHolder listItemHolder = new ListItemHolder(this, view);
        listItemHolder.thumbnail = (ImageView) view.findViewById(R.id.img_thumbnail);
        listItemHolder.durationLayout = (RelativeLayout) view.findViewById(R.id.rl_duration);
        listItemHolder.durationText = (TextView) view.findViewById(R.id.tv_duration);
        listItemHolder.playIcon = (ImageView) view.findViewById(R.id.img_play);
        listItemHolder.downloadDateText = (TextView) view.findViewById(R.id.tv_download_date);
        listItemHolder.qualityText = (TextView) view.findViewById(R.id.tv_quality);
        listItemHolder.titleText = (TextView) view.findViewById(R.id.tv_title);
        listItemHolder.sizeText = (TextView) view.findViewById(R.id.tv_size);
        listItemHolder.moreButton = (ImageView) view.findViewById(R.id.img_more);
        listItemHolder.selectButton = (ImageView) view.findViewById(R.id.img_select);
        listItemHolder.redDot = (ImageView) view.findViewById(R.id.img_red_dot);
        listItemHolder.root.setOnClickListener(listItemHolder);
        listItemHolder.root.setOnLongClickListener(listItemHolder);
        listItemHolder.moreButton.setOnClickListener(listItemHolder);
        listItemHolder.selectButton.setOnClickListener(listItemHolder);
        listItemHolder.listener = listener2;
        return listItemHolder;
    }

    @Override
    public final DataViewHolder createBannerHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_downloaded_small_grid, parent, false);
        SmallGridItemHolder gridItemHolder = new SmallGridItemHolder(this, view);
        // Only this method sets root explicitly; the other two create methods use the value root
        // already has after construction.
        gridItemHolder.root = view;
        gridItemHolder.redDot = (ImageView) view.findViewById(R.id.img_red_dot);
        gridItemHolder.qualityText = (TextView) view.findViewById(R.id.tv_quality);
        gridItemHolder.thumbnail = (ImageView) view.findViewById(R.id.iv_thumbnail);
        gridItemHolder.durationText = (TextView) view.findViewById(R.id.tv_duration);
        gridItemHolder.sizeText = (TextView) view.findViewById(R.id.tv_size);
        gridItemHolder.durationIcon = (ImageView) view.findViewById(R.id.iv_duration);
        gridItemHolder.selectButton = (ImageView) view.findViewById(R.id.img_select);
        gridItemHolder.root.setOnClickListener(gridItemHolder);
        gridItemHolder.root.setOnLongClickListener(gridItemHolder);
        gridItemHolder.selectButton.setOnClickListener(gridItemHolder);
        // Unlike the other holders, a long press on the select button is also passed to the
        // holder.
        gridItemHolder.selectButton.setOnLongClickListener(gridItemHolder);
        gridItemHolder.listener = listener2;
        return gridItemHolder;
    }

    @Override
    public final int getPlaceholderRes() {
        return R.drawable.ic_vector_video_thumbnail_default;
    }

    /**
     * Returns 4 dp when pos maps to ordinal 0, 1 or 2, 2 dp for ordinal 3 and no padding for any
     * other value, converted to pixels for the current density.
     */
    @Override
    public final int getItemPadding(int pos) {
        // Padding depends on the ordinal of the layout type
        switch (EnumOrdinals.ordinal(pos)) {
            case 0:
            case 1:
            case 2:
                return DensityUtils.dpToPx(4.0F);
            case 3: {
                return DensityUtils.dpToPx(2.0F);
            }
            default:
                return 0;
        }
    }

    @Override
    public final int getDataItemCount() {
        return items.size();
    }

    @Override
    public final long getDataItemId(int position) {
        // The id is taken from the record's size field, so two records share an id whenever their
        // sizes are equal.
        return ((DownloadRecord)items.get(position)).size;
    }

    @Override
    public final void bindDataItem(@NonNull RecyclerView.ViewHolder holder, int dataPosition) {
        // Holders are recycled, so each branch first resets every optional view to a known
        // visibility and only then decides what to show for this record. Without the reset, a view
        // hidden for one record would stay hidden for the next. A position outside items leaves
        // the holder showing whatever it showed before.
        if (holder instanceof ListItemHolder) {
            ListItemHolder listItemHolder = (ListItemHolder) holder;
            if (dataPosition >= 0 && dataPosition < items.size()) {
                DownloadRecord record = (DownloadRecord) items.get(dataPosition);

                TextView durationText = listItemHolder.durationText;
                TextView titleText = listItemHolder.titleText;
                TextView sizeText = listItemHolder.sizeText;

                ImageView moreButton = listItemHolder.moreButton;
                ImageView selectButton = listItemHolder.selectButton;
                listItemHolder.redDot.setVisibility(View.GONE);
                listItemHolder.qualityText.setVisibility(View.GONE);
                listItemHolder.durationLayout.setVisibility(View.VISIBLE);
                durationText.setVisibility(View.VISIBLE);
                listItemHolder.playIcon.setVisibility(View.VISIBLE);
                selectButton.setVisibility(View.GONE);
                // The name shown is localPath when that is non-empty; otherwise it is the last
                // path segment of title. For example, a title of a/b/clip.mp4 with an empty
                // localPath shows clip.mp4.
                if (TextUtils.isEmpty(record.localPath)) {
                    titleText.setText(new File(record.title).getName());
                } else {
                    titleText.setText(record.localPath);
                }
                // Reapplied on every bind so that a recycled row never keeps a different text
                // color.
                titleText.setTextColor(this.context.getResources().getColor(R.color.text_common_color_first));

                // The timestamp field is treated as milliseconds, cut down to whole seconds and
                // then increased by one. So 65400 becomes 65 + 1 = 66, and exactly 60000 becomes
                // 61. A value of zero or less hides the duration text, which the reset above shows
                // again on the next bind.
                long duration = record.timestamp;
                if (duration > 0L) {
                    String formattedDuration = UrlUtils.formatDuration(duration / 1000 + 1);
                    durationText.setText(formattedDuration);
                } else {
                    durationText.setVisibility(View.GONE);
                }

                // date
                Date downloadDate = new Date(record.downloadedSize);
                // downloadedSize, read on the line above, is used as epoch milliseconds and shown
                // as year-month-day in the default time zone and locale.
                DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                listItemHolder.downloadDateText.setText(dateFormat.format(downloadDate));

                // File.length returns 0 for a path that does not exist instead of throwing, so a
                // missing file still gets a size formatted from zero. The catch hides the size
                // text only when the lookup or the formatting throws.
                try {
                    String size = UrlUtils.formatSize(1, new File(record.title).length());
                    sizeText.setText(size);
                } catch (Exception e) {
                    LOG.logException(e);
                    sizeText.setVisibility(View.GONE);
                }

                loadThumbnail(listItemHolder.thumbnail, record.title);

                // In selection mode the select button takes the more button's place, and its icon
                // shows whether this data position is selected. Outside selection mode the more
                // button comes back and the select button is hidden.
                if (inSelectionMode) {
                    selectButton.setVisibility(View.VISIBLE);
                    moreButton.setVisibility(View.GONE);
                    if (isSelected(dataPosition)) {
                        selectButton.setImageResource(R.drawable.ic_vector_round_selected);
                    } else {
                        selectButton.setImageResource(R.drawable.ic_vector_round_unselect_grey_border);
                    }
                } else {
                    moreButton.setVisibility(View.VISIBLE);
                    selectButton.setVisibility(View.GONE);
                }
            }
        } else if (holder instanceof GridItemHolder) {
            final GridItemHolder gridItemHolder = (GridItemHolder) holder;
            // Same steps as the list branch, but without the date line. The duration icon stays
            // hidden even when duration text is shown.
            if (dataPosition >= 0 && dataPosition < items.size()) {
                DownloadRecord record = (DownloadRecord) items.get(dataPosition);
                gridItemHolder.redDot.setVisibility(View.GONE);
                gridItemHolder.qualityText.setVisibility(View.GONE);
                gridItemHolder.selectButton.setVisibility(View.GONE);
                gridItemHolder.durationText.setVisibility(View.VISIBLE);
                gridItemHolder.durationIcon.setVisibility(View.GONE);
                if (TextUtils.isEmpty(record.localPath)) {
                    gridItemHolder.fileNameText.setText(new File(record.title).getName());
                } else {
                    gridItemHolder.fileNameText.setText(record.localPath);
                }
                gridItemHolder.fileNameText.setTextColor(context.getResources().getColor(R.color.text_common_color_first));

                long duration = record.timestamp;
                if (duration > 0L) {
                    String formattedDuration = UrlUtils.formatDuration(duration / 1000 + 1);
                    gridItemHolder.durationText.setText(formattedDuration);
                } else {
                    gridItemHolder.durationText.setVisibility(View.GONE);
                }

                try {
                    String size = UrlUtils.formatSize(1, new File(record.title).length());
                    gridItemHolder.sizeText.setText(size);
                } catch (Exception e) {
                    LOG.logException(e);
                    gridItemHolder.sizeText.setVisibility(View.GONE);
                }

                loadThumbnail(gridItemHolder.thumbnail, record.title);

                if (inSelectionMode) {
                    gridItemHolder.selectButton.setVisibility(View.VISIBLE);
                    gridItemHolder.moreButton.setVisibility(View.GONE);
                    if (isSelected(dataPosition)) {
                        gridItemHolder.selectButton.setImageResource(R.drawable.ic_vector_round_selected);
                    } else {
                        gridItemHolder.selectButton.setImageResource(R.drawable.ic_vector_round_unselect_grey_border);
                    }
                } else {
                    gridItemHolder.moreButton.setVisibility(View.VISIBLE);
                    gridItemHolder.selectButton.setVisibility(View.GONE);
                }
            }
        } else if (holder instanceof SmallGridItemHolder) {
            final SmallGridItemHolder smallGridItemHolder = (SmallGridItemHolder) holder;
            // The small cell shows no name and no date: only duration, size, thumbnail and the
            // selection mark.
            if (dataPosition >= 0 && dataPosition < items.size()) {
                DownloadRecord record = (DownloadRecord) items.get(dataPosition);
                smallGridItemHolder.redDot.setVisibility(View.GONE);
                smallGridItemHolder.qualityText.setVisibility(View.GONE);
                smallGridItemHolder.durationText.setVisibility(View.VISIBLE);
                smallGridItemHolder.durationIcon.setVisibility(View.GONE);
                smallGridItemHolder.selectButton.setVisibility(View.GONE);

                long duration = record.timestamp;
                if (duration > 0L) {
                    String formattedDuration = UrlUtils.formatDuration(duration / 1000 + 1);
                    smallGridItemHolder.durationText.setText(formattedDuration);
                } else {
                    smallGridItemHolder.durationText.setVisibility(View.GONE);
                }

                try {
                    String size = UrlUtils.formatSize(1, new File(record.title).length());
                    smallGridItemHolder.sizeText.setText(size);
                } catch (Exception e) {
                    LOG.logException(e);
                    smallGridItemHolder.sizeText.setVisibility(View.GONE);
                }

                loadThumbnail(smallGridItemHolder.thumbnail, record.title);

                // There is no more button to swap here, so selection mode changes only the select
                // button.
                if (inSelectionMode) {
                    smallGridItemHolder.selectButton.setVisibility(View.VISIBLE);
                    if (isSelected(dataPosition)) {
                        smallGridItemHolder.selectButton.setImageResource(R.drawable.ic_vector_round_selected);
                    } else {
                        smallGridItemHolder.selectButton.setImageResource(R.drawable.ic_vector_round_unselect_grey_border);
                    }
                } else {
                    smallGridItemHolder.selectButton.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public final void bindItemWithPayloads(@NonNull DataViewHolder holder, int dataPosition, List payloads) {
        // An empty payload list means a full bind. Otherwise only payloads identical to lock2
        // trigger a rebind; they are compared by reference, not by equals. The rebind happens once
        // for each matching entry, and any other payload leaves the holder untouched.
        if (payloads.isEmpty()) {
            bindDataItem(holder, dataPosition);
        } else {
            int size = payloads.size();
            for (int i = 0; i < size; i++) {
                Object payload = payloads.get(i);
                if (payload == lock2) {
                    bindDataItem(holder, dataPosition);
                }
            }
        }
    }

    @Override
    @NonNull
    public final List<String> getSelectableItems() {
        // Collects the title path of each record and skips null or empty titles. The result can
        // therefore be shorter than items, and its indexes need not match data positions.
        ArrayList<String> arrayList = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            DownloadRecord record = (DownloadRecord) items.get(i);
            String path = record.title;
            if (!TextUtils.isEmpty(path)) {
                arrayList.add(path);
            }
        }
        return arrayList;
    }

    @Override
    public final String getIdentityAt(int position) {
        // Unlike getSelectableItems, returns the title unfiltered, so the value can be null or
        // empty.
        return ((DownloadRecord)items.get(position)).title;
    }

    /** The record at a data position. */
    public final Object getItem(int position) {
        // ArrayList.get throws IndexOutOfBoundsException for a position outside items.
        return items.get(position);
    }
}
