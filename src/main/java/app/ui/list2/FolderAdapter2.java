/*
 * Supplies a folder list to the shared file adapter base in three layouts: list, grid and small
 * grid, each with its own holder. The base calls a create method to inflate a layout, wire its
 * views into a holder and give it the current fileListener. It then calls bindDataItem to fill
 * that holder from folders by data position. Each holder's onClick turns clicks into handleClick,
 * onMoreClick or toggleSelection for the same position. The count, id, bind and lookup methods all
 * read folders, so it has to be assigned before the list is drawn.
 */
package app.ui.list2;

import android.view.LayoutInflater;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;

import app.lifecycle2.Logger2;
import app.util.DensityUtils;
import app.util.EnumOrdinals;
import app.vault.model.FolderItem;

import java.util.List;

import one.browser.video.downloader.web.navigation.R;

public final class FolderAdapter2 extends BaseFileAdapter {
    public static final Logger2 LOG = Logger2.forClass(FolderAdapter2.class);
    /**
     * The list is not copied, so every call reads whatever list is here at that moment.
     * bindDataItem skips positions outside it and getFolder returns null for them.
     */
    public List<FolderItem> folders;

    public FolderAdapter2(Context context, int gridColumnCount) {
        super(context, gridColumnCount);
    }

    @Override
    public final int getDataItemCount() {
        // The row count comes straight from folders, which must not be null when the base asks for
        // it.
        return folders.size();
    }

    @Override
    public final long getDataItemId(int i) {
        // Positions at or past the end of folders get the fixed id 231 instead of a folder's id.
        if (i < folders.size()) {
            return folders.get(i).id;
        }
        return 231L;
    }

    @Override
    public final String getIdentityAt(int i) {
        return this.selectedItems.get(i);
    }

    @NonNull
    @Override
    public final List<String> getSelectableItems() {
        return this.selectedItems;
    }

    /**
     * fileListener is copied into the holder here, so a later change to fileListener does not reach
     * holders already created.
     */
    @Override
    public final DataViewHolder createListViewHolder(ViewGroup viewGroup) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.vt_item_folder_list, viewGroup, false);
        ListFolderHolder listFolderHolder = new ListFolderHolder(this, inflate);
        listFolderHolder.thumbnail = (ImageView) inflate.findViewById(R.id.img_thumbnail);
        listFolderHolder.fileCount = (TextView) inflate.findViewById(R.id.tv_file_count);
        listFolderHolder.title = (TextView) inflate.findViewById(R.id.tv_title);
        ImageView iv_new = (ImageView) inflate.findViewById(R.id.iv_new);
        ImageView moreButton = listFolderHolder.moreButton = (ImageView) inflate.findViewById(R.id.img_more);
        // The new-item badge is always hidden in folder rows.
        iv_new.setVisibility(View.GONE);
        // The row and the more button share the holder as their listener, and its onClick tells
        // them apart by comparing the clicked view.
        inflate.setOnClickListener(listFolderHolder);
        inflate.setOnLongClickListener(listFolderHolder);
        moreButton.setOnClickListener(listFolderHolder);
        listFolderHolder.listener = this.fileListener;
        return listFolderHolder;
    }

    @Override
    public final DataViewHolder createGridViewHolder(ViewGroup viewGroup) {
        // Wired the same way as the list holder, but the thumbnail is a RoundedImageView from the
        // grid layout.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.vt_item_folder_grid, viewGroup, false);
        GridFolderHolder gridFolderHolder = new GridFolderHolder(this, inflate);
        gridFolderHolder.thumbnail = (RoundedImageView) inflate.findViewById(R.id.img_thumbnail);
        gridFolderHolder.title = (TextView) inflate.findViewById(R.id.tv_title);
        gridFolderHolder.fileCount = (TextView) inflate.findViewById(R.id.tv_file_count);
        gridFolderHolder.moreButton = (ImageView) inflate.findViewById(R.id.img_more);
        ((ImageView) inflate.findViewById(R.id.iv_new)).setVisibility(View.GONE);
        inflate.setOnClickListener(gridFolderHolder);
        inflate.setOnLongClickListener(gridFolderHolder);
        gridFolderHolder.moreButton.setOnClickListener(gridFolderHolder);
        gridFolderHolder.listener = this.fileListener;
        return gridFolderHolder;
    }

    @Override
    public final DataViewHolder createSmallGridViewHolder(ViewGroup viewGroup) {
        // The small grid layout carries media-tile views; bindDataItem hides most of them and uses
        // the duration text to show the file count.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.vt_item_folder_small_grid, viewGroup, false);
        SmallGridFolderHolder smallGridFolderHolder = new SmallGridFolderHolder(this, inflate);
        smallGridFolderHolder.redDot = (ImageView) inflate.findViewById(R.id.img_red_dot);
        smallGridFolderHolder.qualityText = (TextView) inflate.findViewById(R.id.tv_quality);
        smallGridFolderHolder.thumbnail = (ImageView) inflate.findViewById(R.id.iv_thumbnail);
        smallGridFolderHolder.durationText = (TextView) inflate.findViewById(R.id.tv_duration);
        smallGridFolderHolder.sizeText = (TextView) inflate.findViewById(R.id.tv_size);
        smallGridFolderHolder.durationIcon = (ImageView) inflate.findViewById(R.id.iv_duration);
        smallGridFolderHolder.selectButton = (ImageView) inflate.findViewById(R.id.img_select);
        inflate.setOnClickListener(smallGridFolderHolder);
        inflate.setOnLongClickListener(smallGridFolderHolder);
        // The select button gets both a click and a long-click listener, so presses on it reach
        // the holder rather than the row.
        smallGridFolderHolder.selectButton.setOnClickListener(smallGridFolderHolder);
        smallGridFolderHolder.selectButton.setOnLongClickListener(smallGridFolderHolder);
        smallGridFolderHolder.listener = this.fileListener;
        return smallGridFolderHolder;
    }

    @Override
    public final void bindDataItem(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        Context context = this.context;
        // The holder's type picks the layout branch, and a holder of any other type is left
        // untouched.
        if ((viewHolder instanceof ListFolderHolder)) {
            ListFolderHolder listFolderHolder = (ListFolderHolder) viewHolder;
            // An out-of-range position returns without touching the holder, so it keeps what it
            // showed before.
            if (i >= 0 && i < this.folders.size()) {
                FolderItem folderItem = this.folders.get(i);
                // A null or empty name shows as blank text.
                listFolderHolder.title.setText(!TextUtils.isEmpty(folderItem.name) ? folderItem.name : "");
                listFolderHolder.fileCount.setText(String.valueOf(folderItem.fileCount));
                loadThumbnail(listFolderHolder.thumbnail, folderItem.thumbnailPath, folderItem.thumbnailType, true);
                // The folder named "One Player Download" and the folder with the localized
                // newly-added name get no more button.
                if ("One Player Download".equals(folderItem.name) || context.getString(R.string.newly_added_folder_name).equals(folderItem.name)) {
                    listFolderHolder.moreButton.setVisibility(View.GONE);
                } else {
                    // Visibility is set in both branches because holders are recycled; without
                    // this case, a holder reused from one of those two folders would keep its
                    // button hidden.
                    listFolderHolder.moreButton.setVisibility(View.VISIBLE);
                }
            }
        } else if ((viewHolder instanceof GridFolderHolder)) {
            GridFolderHolder gridFolderHolder = (GridFolderHolder) viewHolder;
            if (i >= 0 && i < this.folders.size()) {
                FolderItem folderItem2 = this.folders.get(i);
                gridFolderHolder.title.setText(!TextUtils.isEmpty(folderItem2.name) ? folderItem2.name : "");
                gridFolderHolder.fileCount.setText(String.valueOf(folderItem2.fileCount));
                loadThumbnail(gridFolderHolder.thumbnail, folderItem2.thumbnailPath, folderItem2.thumbnailType, true);
                if ("One Player Download".equals(folderItem2.name) || context.getString(R.string.newly_added_folder_name).equals(folderItem2.name)) {
                    gridFolderHolder.moreButton.setVisibility(View.GONE);
                } else {
                    gridFolderHolder.moreButton.setVisibility(View.VISIBLE);
                }
            }
        } else if ((viewHolder instanceof SmallGridFolderHolder)) {
            SmallGridFolderHolder smallGridFolderHolder = (SmallGridFolderHolder) viewHolder;
            if (i >= 0 && i < this.folders.size()) {
                FolderItem folderItem3 = this.folders.get(i);
                // Every badge is reset on each bind and only the duration text stays visible,
                // showing the file count; for example, a folder holding 12 files shows "12".
                smallGridFolderHolder.redDot.setVisibility(View.GONE);
                smallGridFolderHolder.qualityText.setVisibility(View.GONE);
                smallGridFolderHolder.durationText.setVisibility(View.VISIBLE);
                smallGridFolderHolder.durationIcon.setVisibility(View.GONE);
                smallGridFolderHolder.selectButton.setVisibility(View.GONE);
                smallGridFolderHolder.sizeText.setVisibility(View.GONE);
                smallGridFolderHolder.durationText.setText(String.valueOf(folderItem3.fileCount));
                loadThumbnail(smallGridFolderHolder.thumbnail, folderItem3.thumbnailPath, folderItem3.thumbnailType, true);
            }
        }
    }

    @Override
    public final int getDefaultThumbnailRes() {
        return R.drawable.vt_folder_default_thumbnail;
    }

    @Override
    public final int getItemSpacing(int i) {
        // Returns spacing in pixels chosen by the ordinal of i: 0 or 1 gives 8dp, 2 gives 16dp, 3
        // gives 2dp and any other value 0. For example, ordinal 2 returns dpToPx(16).
        int b = EnumOrdinals.ordinal(i);
        if (b == 0 || b == 1) {
            return DensityUtils.dpToPx((float) 8);
        }
        if (b != 2) {
            return b != 3 ? 0 : DensityUtils.dpToPx(2.0f);
        }
        return DensityUtils.dpToPx((float) 16);
    }

    @Nullable
    public final FolderItem getFolder(int i) {
        // Returns null instead of throwing for a negative or too-large position, such as i of 5
        // when there are 5 folders.
        if (i < 0 || this.folders.size() <= i) {
            return null;
        }
        return this.folders.get(i);
    }

    /**
     * Holder for one folder row in the list layout. Its view fields are filled by
     * createListViewHolder after construction, not by the constructor.
     */
    public final class ListFolderHolder extends BaseViewHolder2 {
        public ImageView moreButton;
        public TextView fileCount;
        public TextView title;
        public ImageView thumbnail;

        public ListFolderHolder(BaseFileAdapter adapter, View view) {
            // This qualified superclass constructor call makes the given adapter the enclosing
            // instance of the inner BaseViewHolder2.
            adapter.super(view);
        }

        @Override
        public final void onClick(View view) {
            int dataPosition = getDataPosition();
            // A negative data position has no folder behind it, so the click is logged and
            // dropped.
            if (dataPosition < 0) {
                app.callback2.FileNameBuilder.logMessage("onClick, dataPosition is ", dataPosition, ", ignore", FolderAdapter2.LOG);
            } else if (view == this.itemView) {
                handleClick(dataPosition);
            } else if (view == this.moreButton) {
                // A more-button click without a listener is ignored.
                FileSelectionListener fileSelectionListener = this.listener;
                if (fileSelectionListener != null) {
                    fileSelectionListener.onMoreClick(dataPosition);
                }
            }
        }
    }

    /**
     * Dispatches clicks the same way as the list holder, using the grid layout's views.
     */
    public final class GridFolderHolder extends BaseViewHolder2 {
        public ImageView moreButton;
        public TextView fileCount;
        public TextView title;
        public RoundedImageView thumbnail;

        public GridFolderHolder(BaseFileAdapter adapter, View view) {
            adapter.super(view);
        }

        @Override
        public final void onClick(View view) {
            int dataPosition = getDataPosition();
            if (dataPosition < 0) {
                app.callback2.FileNameBuilder.logMessage("onClick, dataPosition is ", dataPosition, ", ignore", FolderAdapter2.LOG);
            } else if (view == this.itemView) {
                handleClick(dataPosition);
            } else if (view == this.moreButton) {
                FileSelectionListener fileSelectionListener = this.listener;
                if (fileSelectionListener != null) {
                    fileSelectionListener.onMoreClick(dataPosition);
                }
            }
        }
    }

    /**
     * Has no more button; apart from the row click, only the select button acts, and it toggles
     * selection of its position.
     */
    public final class SmallGridFolderHolder extends BaseViewHolder2 {
        public ImageView redDot;
        public TextView qualityText;
        public ImageView thumbnail;
        public TextView durationText;
        public TextView sizeText;
        public ImageView durationIcon;
        public ImageView selectButton;

        public SmallGridFolderHolder(BaseFileAdapter adapter, View view) {
            adapter.super(view);
        }

        @Override
        public final void onClick(View view) {
            int dataPosition = getDataPosition();
            if (dataPosition < 0) {
                app.callback2.FileNameBuilder.logMessage("onClick, dataPosition is ", dataPosition, ", ignore", FolderAdapter2.LOG);
            } else if (view == this.itemView) {
                handleClick(dataPosition);
            } else if (view == this.selectButton) {
                toggleSelection(dataPosition);
            }
        }
    }
}
