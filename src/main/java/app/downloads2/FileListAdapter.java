/*
 * Shows files in a RecyclerView grouped under date headers: each entry of groups is an ItemSource
 * whose items are PendingFile entries, and the flat row list is one header per group followed by
 * that group's files. The pending flag on each PendingFile serves as the selection state.
 * clearSelection, selectAll and isAllSelected walk every group's items, and notifySelectionChanged
 * sends a "payload_check" change to each file row so that only the selection icon is redrawn. Full
 * binds fill in the name, size and date, set an icon or a Glide thumbnail, and attach click,
 * long-click and more-menu listeners that capture the row's positions, which removeItem keeps
 * current by rebinding the rows below a removal.
 */
package app.downloads2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import app.download.ui.DocumentsBrowserHolder;
import app.lifecycle2.MainThreadHandler;
import app.media2.DownloadFileUtils;
import app.file2.UrlUtils;
import app.file2.FileUtils;
import app.adapter3.GroupedAdapter;

import downloadmodel.ItemSource;
import downloadmodel.PendingFile;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import one.browser.video.downloader.web.navigation.R;

public final class FileListAdapter extends GroupedAdapter {

    public final int sourceType;
    public DocumentsBrowserHolder listener;
    /**
     * When true, file rows show the select icon in place of the more button; both full and payload
     * binds read it, so a change only shows after a rebind or notifySelectionChanged.
     */
    public boolean selectionMode;

    /**
     * The same list is passed to the base class constructor, and removeItem mutates it in place,
     * so group and row positions are worked out from its current contents on every call.
     */
    public ArrayList groups;

    public FileListAdapter(ArrayList groups, int sourceType) {
        super(groups);
        this.groups = groups;
        this.sourceType = sourceType;
        selectionMode = false;
    }

    @Override
    public final void bindChildViewHolder(RecyclerView.ViewHolder holder, int groupPosition, int itemPosition, int position) {
        bindFileViewHolder((FileViewHolder) holder, groupPosition, itemPosition, position);
    }

    /**
     * With no payloads this falls back to a full bind. Otherwise only a "payload_check" payload is
     * acted on: it redraws the select icon from the pending flag and swaps the select icon and
     * more button by selectionMode, leaving the title, thumbnail and listeners as they were.
     */
    @Override
    public final void bindChildViewHolderWithPayloads(RecyclerView.ViewHolder holder, int groupPosition, int itemPosition, int position, @NonNull List payloads) {
        FileViewHolder viewHolder = (FileViewHolder) holder;
        if (payloads.isEmpty()) {
            this.bindFileViewHolder(viewHolder, groupPosition, itemPosition, position);
            return;
        }
        Iterator payloadIterator = payloads.iterator();
        while(payloadIterator.hasNext()) {
            Object payload = payloadIterator.next();
            if (payload.equals("payload_check")) {
                if (((PendingFile) ((ItemSource) this.groups.get(groupPosition)).items.get(itemPosition)).pending) {
                    viewHolder.selectIcon.setImageResource(R.drawable.ic_vector_round_selected);
                } else {
                    viewHolder.selectIcon.setImageResource(R.drawable.ic_vector_round_unselect_grey_border);
                }

                if (selectionMode) {
                    viewHolder.selectIcon.setVisibility(View.VISIBLE);
                    viewHolder.moreButton.setVisibility(View.GONE);
                } else {
                    viewHolder.selectIcon.setVisibility(View.GONE);
                    viewHolder.moreButton.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public final void bindGroupViewHolder(RecyclerView.ViewHolder holder, int groupPosition, int position) {
        TextView date = ((DateViewHolder) holder).date;
        // The header takes its date from the group's first file only, so a group must never be
        // empty; removeItem drops a group as soon as its last file goes, which keeps index 0
        // valid.
        long lastModified = ((PendingFile) ((ItemSource) groups.get(groupPosition)).items.get(0)).file.lastModified();
        DateFormat dateFormat;
        // Dates within the last year use the medium format, older ones the long format
        if (System.currentTimeMillis() - lastModified < 31536000000L) {
            dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault());
        } else {
            dateFormat = DateFormat.getDateInstance(DateFormat.LONG, Locale.getDefault());
        }
        date.setText(dateFormat.format(new Date(lastModified)));
    }

    @Override
    public final int getItemCount() {
        // A null list means no rows; otherwise two groups of 3 and 1 files give (3+1)+(1+1) = 6
        // rows.
        ArrayList list = groups;
        if (list == null) {
            return 0;
        }
        int itemCount = 0;
        Iterator groupIterator = list.iterator();
        // Each group contributes its files plus one date header
        while(groupIterator.hasNext()) {
            itemCount += ((ItemSource) groupIterator.next()).items.size() + 1;
        }
        return itemCount;
    }

    @Override
    public final RecyclerView.ViewHolder createChildViewHolder(ViewGroup parent) {
        View inflated = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_documents, parent, false);
        return new FileViewHolder(inflated);
    }

    @Override
    public final RecyclerView.ViewHolder createGroupViewHolder(ViewGroup parent) {
        View inflated = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_file_browser_date, parent, false);
        return new DateViewHolder(inflated);
    }

    public final void clearSelection() {
        // Turning selectionMode off before notifying makes every refreshed row hide its select
        // icon and show the more button again.
        selectionMode = false;
        Iterator groupIterator = groups.iterator();

        while(groupIterator.hasNext()) {
            Iterator fileIterator = ((ItemSource) groupIterator.next()).items.iterator();
            while(fileIterator.hasNext()) {
                ((PendingFile) fileIterator.next()).pending = false;
            }
        }

        notifySelectionChanged();
    }

    /**
     * Marks every file of every group selected and refreshes the file rows.
     */
    public final void selectAll() {
        Iterator groupIterator = groups.iterator();
        while(groupIterator.hasNext()) {
            Iterator fileIterator = ((ItemSource) groupIterator.next()).items.iterator();
            while(fileIterator.hasNext()) {
                ((PendingFile) fileIterator.next()).pending = true;
            }
        }

        notifySelectionChanged();
    }

    /**
     * Returns false at the first unselected file, so with no groups, or only empty groups, it
     * returns true.
     */
    public final boolean isAllSelected() {
        Iterator groupIterator = this.groups.iterator();

        while(groupIterator.hasNext()) {
            Iterator fileIterator = ((ItemSource) groupIterator.next()).items.iterator();
            while(fileIterator.hasNext()) {
                if (!((PendingFile) fileIterator.next()).pending) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Walks the same header-plus-files layout as getItemCount: with groups of 2 and 3 files, index
     * becomes 1 and rows 1 and 2 are notified; index then becomes 3, the header at row 3 is
     * skipped, and rows 4, 5 and 6 are notified.
     */
    public final void notifySelectionChanged() {
        int index = 0;

        for(int i = 0; i < this.groups.size(); ++i) {
            // Skip the group's date header
            ++index;
            for(int j = 0; j < ((ItemSource) this.groups.get(i)).items.size(); ++j) {
                notifyItemChanged(index + j, "payload_check");
            }

            index += ((ItemSource) this.groups.get(i)).items.size();
        }

    }

    public final void bindFileViewHolder(FileViewHolder holder, final int groupPosition, final int itemPosition, int position) {
        // The file is looked up by group and item position, which must match the current groups
        // list at bind time.
        final File file = ((PendingFile) ((ItemSource) groups.get(groupPosition)).items.get(itemPosition)).file;
        if (selectionMode) {
            if (((PendingFile) ((ItemSource) groups.get(groupPosition)).items.get(itemPosition)).pending) {
                holder.selectIcon.setImageResource(R.drawable.ic_vector_round_selected);
            } else {
                holder.selectIcon.setImageResource(R.drawable.ic_vector_round_unselect_grey_border);
            }
            holder.selectIcon.setVisibility(View.VISIBLE);
            holder.moreButton.setVisibility(View.GONE);
        } else {
            holder.selectIcon.setVisibility(View.GONE);
            holder.moreButton.setVisibility(View.VISIBLE);
        }

        ImageView thumbnail = holder.thumbnail;
        TextView modifyDate = holder.modifyDate;
        long lastModified = file.lastModified();
        Date date = new Date();
        date.setTime(lastModified);
        // Each row shows its own file's last-modified time down to the second, while the header
        // shows only a locale date for the group.
        modifyDate.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(date));
        holder.title.setText(file.getName());
        holder.size.setText(UrlUtils.formatSize(1, file.length()));
        String absoluteFilePath = file.getAbsolutePath();
        // Files for which either DownloadFileUtils check holds get a Glide-loaded preview that
        // falls back to the default video thumbnail while loading or on error; all others get a
        // static icon from getFileIcon.
        if (!DownloadFileUtils.isImageFile(absoluteFilePath) && !DownloadFileUtils.isInGroupOfFiveExtensions(absoluteFilePath)) {
            thumbnail.setImageResource(getFileIcon(absoluteFilePath));
        } else {
            Glide.with(MainThreadHandler.appContext).load(file).centerCrop().dontAnimate().placeholder(R.drawable.ic_vector_video_thumbnail_default).error(R.drawable.ic_vector_video_thumbnail_default).into(thumbnail);
        }

        // Each listener receives this adapter and the positions captured now, so they go stale if
        // rows move without a rebind; removeItem's range change exists to rebind them.
        holder.moreButton.setOnClickListener(new MoreMenuClickListener(this, groupPosition, itemPosition, position));
        holder.itemView.setOnClickListener(new FileItemClickListener(this, groupPosition, itemPosition, position, file));
        holder.itemView.setOnLongClickListener(new FileItemLongClickListener(this, groupPosition, itemPosition));
    }

    /**
     * Checks run in order, so an extension that passes an earlier group check gets that check's
     * icon. Within the nine-extension group only the listed extensions get a specific icon; any
     * other extension, or a name with no extension, gets the unknown icon.
     */
    public static int getFileIcon(String fileName) {
        String fileExtension = FileUtils.getFileExtension(fileName);
        if (fileExtension != null) {
            if (DownloadFileUtils.isInGroupOfFourExtensions(fileName)) {
                return R.drawable.ic_vector_file_audio;
            }
            if ("apk".equals(FileUtils.getFileExtension(fileName))) {
                return R.drawable.ic_vector_file_apk;
            }
            if (DownloadFileUtils.isInGroupOfThreeExtensions(fileName)) {
                return R.drawable.ic_vector_file_zip;
            }
            if (DownloadFileUtils.isInGroupOfNineExtensions(fileName)) {
                switch (fileExtension) {
                    case "csv":
                    case "xls":
                    case "xlsx":
                        return R.drawable.ic_vector_file_excel;
                    case "doc":
                    case "docx":
                        return R.drawable.ic_vector_file_doc;
                    case "pdf":
                        return R.drawable.ic_vector_file_pdf;
                    case "ppt":
                    case "pptx":
                        return R.drawable.ic_vector_file_ppt;
                    case "txt":
                        return R.drawable.ic_vector_file_txt;
                    default:
                        break;
                }
            }
        }
        return R.drawable.ic_vector_file_unknown;
    }

    /**
     * position is the file's adapter row. When the removed file was the group's only item, the row
     * just above it, position - 1, is its date header, which is the case the emptied-group branch
     * handles.
     */
    public final void removeItem(int groupPosition, int itemPosition, int position) {
        ((ItemSource) this.groups.get(groupPosition)).items.remove(itemPosition);
        if (((ItemSource) groups.get(groupPosition)).items.isEmpty()) {
            groups.remove(groupPosition);
            // Remove the file row before its date header so the positions stay valid
            notifyItemRemoved(position);
            notifyItemRemoved(position - 1);
            // The rows below moved up: rebinding them gives their listeners the new positions.
            notifyItemRangeChanged(position - 1, getItemCount() - position + 1);
            return;
        }

        // getItemCount already counts the shorter list here, so the range covers every row from
        // the removed slot to the end. For example, with 7 rows, removing row 4 leaves 6, and rows
        // 4 and 5 are rebound.
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, getItemCount() - position);
    }

    /**
     * Holds the views of one file row. The layout must contain every id looked up here, since
     * findViewById returns null for a missing id and the binds would then fail on it.
     */
    public static final class FileViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView size;
        public final TextView modifyDate;
        public final ImageView thumbnail;
        public final ImageView selectIcon;
        public final ImageView moreButton;

        public FileViewHolder(@NonNull View view) {
            super(view);
            this.title = view.findViewById(R.id.tv_title);
            this.size = view.findViewById(R.id.tv_size);
            this.modifyDate = view.findViewById(R.id.tv_modify_date);
            this.thumbnail = view.findViewById(R.id.img_thumbnail);
            ImageView thumbnailView = view.findViewById(R.id.img_thumbnail);
            this.selectIcon = view.findViewById(R.id.img_select);
            ConstraintLayout container = view.findViewById(R.id.cl_container);
            this.moreButton = view.findViewById(R.id.img_more);
        }
    }

    /**
     * Holds the single date text of a group header row.
     */
    public static final class DateViewHolder extends RecyclerView.ViewHolder {
        public final TextView date;

        public DateViewHolder(@NonNull View view) {
            super(view);
            date = view.findViewById(R.id.tv_date);
        }
    }
}
