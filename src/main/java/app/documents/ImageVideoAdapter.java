/*
 * Shows image or video files as a grid split into groups, each drawn as a date header row followed
 * by one cell per file. The adapter keeps the groups in groups3 and a flat list of every file
 * entry in allItems; both hold the same FileEntry objects, so a selected flag set through one is
 * seen through the other. Binding fills each cell with a Glide thumbnail, a duration label in mode
 * 2 and a check icon while editMode is on. Selection changes are sent as the "payload_check"
 * payload so only check icons redraw, and the click listeners built here read and update editMode
 * and the selection.
 */
package app.documents;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter3.GroupedAdapter;
import app.file2.FileUtils;
import app.file2.UrlUtils;
import app.lifecycle2.Logger2;
import app.media.MediaCallbackAdapter;
import app.documents.model.DocumentListItem;
import model.FileEntry;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import one.browser.video.downloader.web.navigation.R;

public final class ImageVideoAdapter extends GroupedAdapter {
    public static final Logger2 LOGGER = new Logger2("ImageOrVideoBrowserAdapter");
    /**
     * True while cells show check icons and taps toggle selection; a long click sets it and
     * clearSelection turns it off.
     */
    public boolean editMode;
    public final Context context;
    /**
     * Flattened in group order, so the file at flat index k is the k-th file counting through
     * groups3; the click listener's index arithmetic depends on this order.
     */
    public ArrayList<FileEntry> allItems;
    /**
     * Stays null until the owner sets it; while null the click listeners report nothing, and
     * otherwise they cast it to ImageOrVideoItemListener.
     */
    public EditModeListener listener;
    /**
     * The same list handed to the superclass; every row position in the grid is derived from its
     * group sizes.
     */
    public List<DocumentListItem> groups3;
    /**
     * Picks per-cell content and the tap action: 2 adds a duration label here, and the click
     * listener treats 1 as opening an external viewer.
     */
    public final int mode;

    public ImageVideoAdapter(Context paramContext, int paramInt, ArrayList<DocumentListItem> paramArrayList) {
        super(paramArrayList);
        this.context = paramContext;
        this.mode = paramInt;
        this.editMode = false;
        this.groups3 = paramArrayList;
        // addAll copies references, not the FileEntry objects, so selection flags stay shared
        // between allItems and groups3.
        ArrayList localArrayList = new ArrayList();

        for (DocumentListItem localDocumentListItem : paramArrayList)
            localArrayList.addAll(localDocumentListItem.items);
        this.allItems = localArrayList;
    }

    @Override
    public final int getItemCount() {
        // Two groups of 3 and 2 files give (3+1)+(2+1) = 7 rows; a null group list gives an empty
        // grid.
        int result = 0;
        if (this.groups3 == null)
            return 0;
        Iterator iterator = this.groups3.iterator();
        while (true) {
            int n;
            if (iterator.hasNext()) {
                n = ((DocumentListItem) iterator.next()).items.size();
                // Each group takes one header row plus its items
                result += (n + 1);
                continue;
            }
            return result;
        }
    }

    @Override
    public final RecyclerView.ViewHolder createGroupViewHolder(ViewGroup paramViewGroup) {
        return new DateViewHolder(MediaCallbackAdapter.inflateView(paramViewGroup, R.layout.item_media_group_date, paramViewGroup, false));
    }

    @Override
    public final RecyclerView.ViewHolder createChildViewHolder(ViewGroup paramViewGroup) {
        return new ImageViewHolder(MediaCallbackAdapter.inflateView(paramViewGroup, R.layout.item_media_grid, paramViewGroup, false));
    }

    @Override
    public final void bindGroupViewHolder(RecyclerView.ViewHolder paramViewHolder, int paramInt1, int paramInt2) {
        bindDateHeader((DateViewHolder) paramViewHolder, paramInt1);
    }

    @Override
    public final void bindChildViewHolder(RecyclerView.ViewHolder paramViewHolder, int paramInt1, int paramInt2, int paramInt3) {
        bindImageItem((ImageViewHolder) paramViewHolder, paramInt1, paramInt2, paramInt3);
    }

    @Override
    public final void bindGroupViewHolderWithPayloads(RecyclerView.ViewHolder paramViewHolder, int paramInt1, int paramInt2, @NonNull List paramList) {
        DateViewHolder localDateViewHolder = (DateViewHolder) paramViewHolder;
        // A non-empty payload means only selection changed, which a header does not show, so the
        // header is left untouched.
        if (paramList.isEmpty())
            bindDateHeader(localDateViewHolder, paramInt1);
    }

    @Override
    public final void bindChildViewHolderWithPayloads(RecyclerView.ViewHolder paramViewHolder, int group, int child, int item, @NonNull List payloads) {
        ImageViewHolder localImageViewHolder = (ImageViewHolder) paramViewHolder;
        // An empty payload list means a full rebind; otherwise only the check icon is refreshed,
        // so the thumbnail and the duration metadata are not loaded again.
        if (payloads.isEmpty()) {
            bindImageItem(localImageViewHolder, group, child, item);
        } else {
            for (Object payload : payloads) {
                // Compared by value with the same string that notifySelectionChanged and the click
                // listener send.
                if (payload.equals("payload_check")) {
                    if (groups3.get(group).items.get(child).selected)
                        localImageViewHolder.checkIcon.setImageResource(R.drawable.ic_select_all_checked);
                    else
                        localImageViewHolder.checkIcon.setImageResource(R.drawable.ic_select_all_unchecked);
                    if (editMode)
                        localImageViewHolder.checkIcon.setVisibility(View.VISIBLE);
                    else
                        localImageViewHolder.checkIcon.setVisibility(View.GONE);
                }
            }
        }
    }

    public final void clearSelection() {
        // Edit mode is turned off before the refresh so the payload binds hide every check icon.
        this.editMode = false;
        Object localObject1 = this.groups3.iterator();
        Object groupItem;
        Object item;
        while (((Iterator) localObject1).hasNext()) {
            groupItem = ((Iterator) localObject1).next();
            Iterator iterator = ((DocumentListItem) groupItem).items.iterator();
            while (iterator.hasNext()) {
                item = iterator.next();
                ((FileEntry) item).selected = false;
            }
        }
        notifySelectionChanged();
    }

    /**
     * Selects every file of every group, as FileListAdapter.selectAll does for documents.
     */
    public final void selectAll() {
        // Leaves editMode unchanged, so the checked icons only show if edit mode is already on.
        for (DocumentListItem group : this.groups3) {
            for (FileEntry item : group.items) {
                item.selected = true;
            }
        }
        notifySelectionChanged();
    }

    public final void notifySelectionChanged() {
        // Walks rows in the same layout getItemCount counts: for groups of 3 and 2 files, cells 1
        // to 3 and 5 to 6 are notified and headers 0 and 4 are skipped.
        int n = 0;
        for (int i = 0; i < this.groups3.size(); i++) {
            // Skip the group header row
            n++;
            for (int j = 0; j < this.groups3.get(i).items.size(); j++) {
                notifyItemChanged(n + j, "payload_check");
            }
            n += this.groups3.get(i).items.size();
        }
    }

    public final void bindImageItem(ImageViewHolder paramImageViewHolder,
                                    final int paramGroupPosition,
                                    final int paramChildPosition,
                                    final int paramItemPosition) {
        int i;
        int j;
        int k;

        // The file is looked up by group and child index, not by the flat row position.
        File localFile = this.groups3.get(paramGroupPosition).items.get(paramChildPosition).file;

        i = this.mode;
        j = 2;

        // Only mode 2 reads a duration; other modes hide the label, which matters because the
        // holder may be recycled from a cell that showed one.
        if (i == j) {
            paramImageViewHolder.durationText.setVisibility(View.VISIBLE);

            Uri localUri = Uri.fromFile(localFile);

            long l1 = 0L;

            // MediaMetadataRetriever.METADATA_KEY_DURATION
            k = 9;

            // Declared outside the try so finally can release it even when setDataSource or
            // extraction throws.
            MediaMetadataRetriever localMediaMetadataRetriever = null;
            try {
                localMediaMetadataRetriever = new MediaMetadataRetriever();

                localMediaMetadataRetriever.setDataSource(this.context, localUri);

                // The value is a millisecond count as text, or null when the file carries none.
                String video_duration = localMediaMetadataRetriever.extractMetadata(k);

                if (video_duration != null) {
                    try {
                        l1 = Long.parseLong(video_duration);
                    } catch (NumberFormatException localNumberFormatException) {
                        FileUtils.LOG.d("duration format error", localNumberFormatException);
                    }
                }
            } catch (Exception localException) {
                // Any failure leaves l1 at 0, so the label shows a zero duration instead of
                // keeping text from a recycled holder.
                FileUtils.LOG.d("retrieve duration error", localException);

            } finally {
                if (localMediaMetadataRetriever != null) {
                    try {
                        localMediaMetadataRetriever.release();
                    } catch (IOException localIOException2) {
                        FileUtils.LOG.d("close retrieve error", localIOException2);
                    }
                }
            }

            // Milliseconds are cut to whole seconds: "125400" parses to 125400, giving 125
            // seconds.
            String dur = UrlUtils.formatDuration(l1 / 1000L);
            paramImageViewHolder.durationText.setText(dur);
        } else {
            paramImageViewHolder.durationText.setVisibility(View.GONE);
        }

        // Outside edit mode the icon is hidden whatever the selected flag says.
        if (this.editMode) {
            if (this.groups3.get(paramGroupPosition).items.get(paramChildPosition).selected)
                paramImageViewHolder.checkIcon.setImageResource(R.drawable.ic_select_all_checked);
            else
                paramImageViewHolder.checkIcon.setImageResource(R.drawable.ic_select_all_unchecked);
            paramImageViewHolder.checkIcon.setVisibility(View.VISIBLE);
        } else {
            paramImageViewHolder.checkIcon.setVisibility(View.GONE);
        }

        // Loads at low priority with the same placeholder while loading and on failure; centerCrop
        // fills the view and crops the overflow.
        Glide.with(this.context)
                .load(localFile).priority(Priority.LOW).centerCrop()
                .dontAnimate().placeholder(R.drawable.ic_media_placeholder).error(R.drawable.ic_media_placeholder)
                .into(paramImageViewHolder.thumbnail);

        // Listeners are rebuilt on every bind so they carry this bind's positions; a recycled view
        // never keeps the indices of an older file.
        paramImageViewHolder.itemView.setOnClickListener(new ItemClickListener2(this, paramGroupPosition, paramChildPosition, paramItemPosition));
        paramImageViewHolder.itemView.setOnLongClickListener(new ItemLongClickListener2(this, paramGroupPosition, paramChildPosition, paramItemPosition));
    }

    public final void bindDateHeader(DateViewHolder paramDateViewHolder, int paramInt) {
        // The date comes from the group's first file, so every group must hold at least one entry
        // or get(0) throws.
        long l = this.groups3.get(paramInt).items.get(0).file.lastModified();
        DateFormat localDateFormat;
        // Files older than a year get the long date format
        if (System.currentTimeMillis() - l < 31536000000L)
            localDateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault());
        else
            localDateFormat = DateFormat.getDateInstance(DateFormat.LONG, Locale.getDefault());
        paramDateViewHolder.dateText.setText(localDateFormat.format(new Date(l)));
    }

    /**
     * Declares no methods; the click listeners cast it to ImageOrVideoItemListener to reach its
     * fragment.
     */
    public interface EditModeListener {
    }

    public static final class DateViewHolder extends RecyclerView.ViewHolder {
        /**
         * Field initializers run after super(paramView), so itemView is already set when this
         * lookup runs, and binds reuse the found view.
         */
        public final TextView dateText = itemView.findViewById(R.id.tv_media_date);

        public DateViewHolder(@NonNull View paramView) {
            super(paramView);
        }
    }

    public static final class ImageViewHolder extends RecyclerView.ViewHolder {
        public final ImageView thumbnail = itemView.findViewById(R.id.iv_media_thumbnail);
        public final ImageView checkIcon = itemView.findViewById(R.id.iv_media_check);
        public final TextView durationText = itemView.findViewById(R.id.tv_media_duration);

        public ImageViewHolder(@NonNull View paramView) {
            super(paramView);
            @SuppressLint("ResourceType") final ImageView imageView = paramView.findViewById(R.id.iv_media_play);

        }
    }
}
