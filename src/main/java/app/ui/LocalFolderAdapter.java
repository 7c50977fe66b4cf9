/*
 * Shows the folder summaries held in the folders field on top of DownloadListAdapter, in one of
 * three item layouts: a list row, a grid card with a more button, and a small grid tile. Each
 * create method inflates a layout, looks up its views, registers the holder as click and
 * long-click listener, and copies in the adapter's listener2. bindDataItem then picks how to fill
 * a holder by its class, reading the DownloadSummary at that position. Each holder's onClick first
 * resolves its data position and drops clicks whose position is negative.
 */
package app.ui;

import android.view.LayoutInflater;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;

import app.ads.adapter.NativeAdAdapter;
import app.browser.callback.BrowserMenuListener;
import app.lifecycle2.Logger2;
import app.util.EnumOrdinals;
import app.ui.downloads.DownloadListAdapter;
import app.util.DensityUtils;

import downloadmodel.DownloadSummary;

import java.util.List;

import one.browser.video.downloader.web.navigation.R;

public final class LocalFolderAdapter extends DownloadListAdapter {
    /**
     * Used by all three holders to log clicks that arrive with a negative data position.
     */
    public static final Logger2 LOG = Logger2.forClass(LocalFolderAdapter.class);
    /**
     * Must be set before the list is shown, because getDataItemCount, getDataItemId and
     * bindDataItem all read it without a null check.
     */
    public List<DownloadSummary> folders;

    /**
     * Small grid tile, built by createBannerHolder and used here to show a folder as a thumbnail
     * with an item count.
     */
    public final class DownloadedGridHolder extends DownloadListAdapter.ItemHolder {
        public ImageView duration_icon;
        public TextView duration_tv;
        public ImageView img_select;
        public ImageView iv_thumbnail;
        public TextView quality_tv;
        public ImageView red_dot;
        public TextView size_tv;

        public DownloadedGridHolder(DownloadListAdapter adapter, View view) {
            adapter.super(view);
        }

        @Override
        public final void onClick(View view) {
            int dataPosition = getDataPosition();
            // All three holders use this guard: a position such as -1 is logged and ignored before
            // any view is compared.
            if (dataPosition < 0) {
                app.callback2.FileNameBuilder.logMessage("onClick, dataPosition is ", dataPosition, ", ignore", LocalFolderAdapter.LOG);
                return;
            }
            // Root clicks go to handleClick and select-icon clicks go to toggleSelection. Any
            // other view is ignored.
            if (view == this.root) {
                handleClick(dataPosition);
                return;
            }
            if (view == this.img_select) {
                toggleSelection(dataPosition);
            }
        }
    }

    /**
     * Grid card for a folder; besides the root it also listens to the more button.
     */
    public final class GridFolderHolder extends DownloadListAdapter.ItemHolder {
        public TextView file_count_tv;
        public ImageView more;
        public RoundedImageView thumb;
        public TextView title;

        public GridFolderHolder(DownloadListAdapter adapter, View view) {
            adapter.super(view);
        }

        @Override
        public final void onClick(View view) {
            int dataPosition = getDataPosition();
            if (dataPosition < 0) {
                app.callback2.FileNameBuilder.logMessage("onClick, dataPosition is ", dataPosition, ", ignore", LocalFolderAdapter.LOG);
                return;
            }
            if (view == this.root) {
                handleClick(dataPosition);
            } else if (view == this.more) {
                BrowserMenuListener browserMenuListener = this.listener;
                if (browserMenuListener != null) {
                    browserMenuListener.onItemDelete(dataPosition);
                }
            }
        }
    }

    /**
     * List row for a folder; only its root view reacts to clicks.
     */
    public final class ListFolderHolder extends DownloadListAdapter.ItemHolder {
        public TextView file_count_tv;
        public ImageView thumb;
        public TextView title;

        public ListFolderHolder(DownloadListAdapter adapter, View view) {
            adapter.super(view);
        }

        @Override
        public final void onClick(View view) {
            int dataPosition = getDataPosition();
            if (dataPosition < 0) {
                app.callback2.FileNameBuilder.logMessage("onClick, dataPosition is ", dataPosition, ", ignore", LocalFolderAdapter.LOG);
            } else if (view == this.root) {
                handleClick(dataPosition);
            }
        }
    }

    @Override
    public final NativeAdAdapter.DataViewHolder createAdHolder(ViewGroup viewGroup) {
        // Builds the list row from item_local_video_folder_list. Root is not assigned here, so it
        // must already be non-null after construction for the listener calls below.
        View viewA = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_local_video_folder_list, viewGroup, false);
        ListFolderHolder listFolderHolder = new ListFolderHolder(this, viewA);
        listFolderHolder.thumb = (ImageView) viewA.findViewById(R.id.img_thumbnail);
        listFolderHolder.file_count_tv = (TextView) viewA.findViewById(R.id.tv_file_count);
        listFolderHolder.title = (TextView) viewA.findViewById(R.id.tv_title);
        listFolderHolder.root.setOnClickListener(listFolderHolder);
        listFolderHolder.root.setOnLongClickListener(listFolderHolder);
        // listener2 is copied into each holder when it is created, so a later change to listener2
        // does not reach holders that already exist.
        listFolderHolder.listener = this.listener2;
        return listFolderHolder;
    }

    @Override
    public final NativeAdAdapter.DataViewHolder createBannerHolder(ViewGroup viewGroup) {
        View viewA = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_downloaded_small_grid, viewGroup, false);
        DownloadedGridHolder downloadedGridHolder = new DownloadedGridHolder(this, viewA);
        // Unlike the other two create methods, this one assigns root to the inflated view itself
        // before attaching listeners.
        downloadedGridHolder.root = viewA;
        downloadedGridHolder.red_dot = (ImageView) viewA.findViewById(R.id.img_red_dot);
        downloadedGridHolder.quality_tv = (TextView) viewA.findViewById(R.id.tv_quality);
        downloadedGridHolder.iv_thumbnail = (ImageView) viewA.findViewById(R.id.iv_thumbnail);
        downloadedGridHolder.duration_tv = (TextView) viewA.findViewById(R.id.tv_duration);
        downloadedGridHolder.size_tv = (TextView) viewA.findViewById(R.id.tv_size);
        downloadedGridHolder.duration_icon = (ImageView) viewA.findViewById(R.id.iv_duration);
        downloadedGridHolder.img_select = (ImageView) viewA.findViewById(R.id.img_select);
        downloadedGridHolder.root.setOnClickListener(downloadedGridHolder);
        downloadedGridHolder.root.setOnLongClickListener(downloadedGridHolder);
        // The root and the select icon both send clicks to the same holder, whose onClick tells
        // them apart by view identity.
        downloadedGridHolder.img_select.setOnClickListener(downloadedGridHolder);
        downloadedGridHolder.img_select.setOnLongClickListener(downloadedGridHolder);
        downloadedGridHolder.listener = this.listener2;
        return downloadedGridHolder;
    }

    @Override
    public final NativeAdAdapter.DataViewHolder createDefaultHolder(ViewGroup viewGroup) {
        // Builds the grid card from item_local_video_folder_gird. The more button gets a click
        // listener but no long-click listener.
        View viewA = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_local_video_folder_gird, viewGroup, false);
        GridFolderHolder gridFolderHolder = new GridFolderHolder(this, viewA);
        gridFolderHolder.thumb = (RoundedImageView) viewA.findViewById(R.id.img_thumbnail);
        gridFolderHolder.title = (TextView) viewA.findViewById(R.id.tv_title);
        gridFolderHolder.file_count_tv = (TextView) viewA.findViewById(R.id.tv_file_count);
        gridFolderHolder.more = (ImageView) viewA.findViewById(R.id.img_more);
        gridFolderHolder.root.setOnClickListener(gridFolderHolder);
        gridFolderHolder.root.setOnLongClickListener(gridFolderHolder);
        gridFolderHolder.more.setOnClickListener(gridFolderHolder);
        gridFolderHolder.listener = this.listener2;
        return gridFolderHolder;
    }

    @Override
    public final int getDataItemCount() {
        // The item count is the number of folders; a null folders list throws here.
        return this.folders.size();
    }

    @Override
    public final long getDataItemId(int i2) {
        // A folder's totalBytes serves as its item id, so two folders with equal totals report the
        // same id.
        return this.folders.get(i2).totalBytes;
    }

    @Override
    @NonNull
    public final List<String> getSelectableItems() {
        // Returns the base class's selectedItems list itself, which holds String identities rather
        // than folders.
        return this.selectedItems;
    }

    @Override
    public final String getIdentityAt(int i2) {
        // Indexes selectedItems, not folders, so i2 must be below the size of the selection list.
        return this.selectedItems.get(i2);
    }

    @Override
    public final int getItemPadding(int i2) {
        // Maps the view type to an ordinal and picks the padding from it: ordinal 0 or 1 gives 8
        // dp, 2 gives 16 dp and 3 gives 2 dp, each converted to pixels; any other ordinal gives 0.
        int typeOf = EnumOrdinals.ordinal(i2);
        if (typeOf == 0 || typeOf == 1) {
            return DensityUtils.dpToPx(8.0f);
        }
        if (typeOf != 2) {
            if (typeOf != 3) {
                return 0;
            }
            return DensityUtils.dpToPx(2.0f);
        }
        return DensityUtils.dpToPx(16.0f);
    }

    @Override
    public final int getPlaceholderRes() {
        return R.drawable.ic_vector_folder_default_thumbnail;
    }

    @Override
    public final void bindDataItem(@NonNull RecyclerView.ViewHolder viewHolder, int i2) {
        if (viewHolder instanceof ListFolderHolder) {
            ListFolderHolder listFolderHolder = (ListFolderHolder) viewHolder;
            // Each branch checks the holder class, then returns early for a position outside 0 to
            // folders.size() minus 1, leaving the holder's views as they were.
            if (i2 < 0 || i2 >= this.folders.size()) {
                return;
            }
            DownloadSummary downloadSummary = this.folders.get(i2);
            TextView textView = listFolderHolder.title;
            String str = downloadSummary.name;
            // A null or empty folder name is shown as an empty string, so text left by a recycled
            // holder is cleared.
            if (TextUtils.isEmpty(str)) {
                str = "";
            }
            textView.setText(str);
            // The count is shown as a plain decimal, so 12 becomes "12". The folder's label goes
            // to loadThumbnail along with the thumbnail view.
            listFolderHolder.file_count_tv.setText(String.valueOf(downloadSummary.count));
            loadThumbnail(listFolderHolder.thumb, downloadSummary.label);
            return;
        }
        if (viewHolder instanceof GridFolderHolder) {
            GridFolderHolder gridFolderHolder = (GridFolderHolder) viewHolder;
            if (i2 < 0 || i2 >= this.folders.size()) {
                return;
            }
            DownloadSummary downloadSummary2 = this.folders.get(i2);
            gridFolderHolder.more.setVisibility(View.GONE);
            TextView textView2 = gridFolderHolder.title;
            String str2 = downloadSummary2.name;
            if (TextUtils.isEmpty(str2)) {
                str2 = "";
            }
            textView2.setText(str2);
            gridFolderHolder.file_count_tv.setText(String.valueOf(downloadSummary2.count));
            loadThumbnail(gridFolderHolder.thumb, downloadSummary2.label);
            return;
        }
        if (viewHolder instanceof DownloadedGridHolder) {
            DownloadedGridHolder downloadedGridHolder = (DownloadedGridHolder) viewHolder;
            if (i2 < 0 || i2 >= this.folders.size()) {
                return;
            }
            DownloadSummary downloadSummary3 = this.folders.get(i2);
            // In this layout only duration_tv stays visible, and it shows the
            // folder's item count. Every other overlay is set to GONE.
            downloadedGridHolder.red_dot.setVisibility(View.GONE);
            downloadedGridHolder.quality_tv.setVisibility(View.GONE);
            downloadedGridHolder.duration_tv.setVisibility(View.VISIBLE);
            downloadedGridHolder.duration_icon.setVisibility(View.GONE);
            downloadedGridHolder.img_select.setVisibility(View.GONE);
            downloadedGridHolder.size_tv.setVisibility(View.GONE);
            downloadedGridHolder.duration_tv.setText(String.valueOf(downloadSummary3.count));
            loadThumbnail(downloadedGridHolder.iv_thumbnail, downloadSummary3.label);
        }
    }

    /**
     * i2 is passed unchanged to DownloadListAdapter's constructor.
     */
    public LocalFolderAdapter(Context context, int i2) {
        super(context, i2);
    }
}
