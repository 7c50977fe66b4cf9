/*
 * Shows files as a date-grouped list in a RecyclerView: each DocumentListItem becomes one header
 * row followed by one row per FileEntry, so flat positions run header, its children, then the next
 * header. Selection lives in each FileEntry's selected flag plus the adapter-wide selectMode, and
 * notifySelectionChanged sends a "payload_check" payload so only the check and menu icons are
 * redrawn instead of a full bind. A full bind fills in date, name and size, loads a thumbnail or
 * picks an icon via getFileIcon, and attaches click listeners that capture the row's positions;
 * removeFile rebinds the shifted rows so those captured positions stay current.
 */
package app.documents;

import one.browser.video.downloader.web.navigation.R;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import app.adapter3.GroupedAdapter;
import app.browser.util.DownloadPathUtils;
import app.documents.model.DocumentListItem;
import model.FileEntry;
import app.file2.FileUtils;
import app.file2.UrlUtils;
import app.log2.MainThreadRunner;
import app.media.MediaCallbackAdapter;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class FileListAdapter extends GroupedAdapter<DocumentListItem, RecyclerView.ViewHolder, RecyclerView.ViewHolder> {
    public SelectionListener listener;
    public final int mode;
    /**
     * When true, rows show the check image instead of the menu button; clearSelection sets it back
     * to false.
     */
    public boolean selectMode;
    /**
     * Same list reference handed to the superclass constructor; removeFile and the binders read
     * and change it directly.
     */
    public List<DocumentListItem> items;

    public interface SelectionListener {}

    public FileListAdapter(ArrayList<DocumentListItem> files, int mode) {
        super(files);
        this.mode = mode;
        this.selectMode = false;
        items = files;
    }

    /**
     * 是否全选了
     */
    public final boolean isAllSelected(){
        // An empty list, or groups with no files, leave the loops without a miss, so the result is
        // then true.
        for (DocumentListItem item : items) {
            for (FileEntry entry : item.files) {
                if (!entry.selected) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 全部设为未选择
     */
    public final void clearSelection(){
        selectMode = false;
        for (DocumentListItem item : items) {
            for (FileEntry entry : item.files) {
                entry.selected = false;
            }
        }
        notifySelectionChanged();
    }

    public final void notifySelectionChanged() {
        // Walks the same flat layout getItemCount counts. Example with groups of 2 and 3 files:
        // header 0, files 1-2, header 3, files 4-6; headers are skipped and never notified.
        int currentPos = 0;
        for (int i = 0; i < items.size(); i++) {
            // Steps over this group's header so currentPos points at its first child.
            currentPos++;
            for (int j = 0; j < items.get(i).files.size(); j++) {
                notifyItemChanged(currentPos + j, "payload_check");
            }
            // Moves past this group's children, landing on the next header's position.
            currentPos += items.get(i).files.size();
        }
    }

    @Override
    public final void bindChildViewHolderWithPayloads(RecyclerView.ViewHolder holder, int groupPosition, int childPosition, int flatPosition, @NonNull List payloads) {
        FileViewHolder fileHolder = (FileViewHolder) holder;
        // No payload means RecyclerView wants a full bind; several payloads may arrive merged, so
        // each one is checked and anything other than "payload_check" is ignored.
        if (payloads.isEmpty()) {
            bindFileViewHolder(fileHolder, groupPosition, childPosition, flatPosition);
        } else {
            for (Object payload : payloads) {
                if (payload.equals("payload_check")) {
                    // Unlike the full bind, this path sets the check image even outside select
                    // mode, where it is then hidden.
                    if (items.get(groupPosition).files.get(childPosition).selected) {
                        fileHolder.checkView.setImageResource(R.drawable.ic_select_checked);
                    } else {
                        fileHolder.checkView.setImageResource(R.drawable.ic_select_uncheck);
                    }
                    if (selectMode) {
                        fileHolder.checkView.setVisibility(View.VISIBLE);
                        fileHolder.actionView.setVisibility(View.GONE);
                    } else{
                        fileHolder.checkView.setVisibility(View.GONE);
                        fileHolder.actionView.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * 显示时间分组标题
     */
    @Override
    public final void bindGroupViewHolder(RecyclerView.ViewHolder holder, int groupPosition, int flatPosition) {
        // The header date comes from the group's first file, so a group must not be empty;
        // removeFile drops a group as soon as its last file goes.
        long time = items.get(groupPosition).files.get(0).file.lastModified();
        DateFormat format;
        // 31536000000 ms is 365 days (365 × 86,400,000); newer files, including timestamps in the
        // future, get the MEDIUM style and older ones LONG.
        if (System.currentTimeMillis() - time < 31536000000L){
            //一年之内的
            format = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault());
        } else{
            //一年以前的
            format = DateFormat.getDateInstance(DateFormat.LONG, Locale.getDefault());
        }
        String formatTime = format.format(new Date(time));
        GroupHeaderViewHolder headerHolder = (GroupHeaderViewHolder) holder;
        headerHolder.headerText.setText(formatTime);
    }

    @Override
    public final void bindChildViewHolder(RecyclerView.ViewHolder holder, int groupPosition, int childPosition, int flatPosition) {
        // 绑定子项数据到ViewHolder
        FileViewHolder fileHolder = (FileViewHolder) holder;
        bindFileViewHolder(fileHolder, groupPosition, childPosition, flatPosition);
    }

    @Override
    public final int getItemCount() {
        List<DocumentListItem> items = this.items;
        int count = 0;
        if (items == null) {
            return 0;
        }
        // 每个分组占一个标题位置加上其文件数
        for (DocumentListItem item : items) {
            // One header row per group plus its files, e.g. groups of 2 and 3 files give 3 + 4 = 7
            // rows.
            count += item.files.size() + 1;
        }
        return count;
    }

    @Override
    public final RecyclerView.ViewHolder createGroupViewHolder(ViewGroup parent) {
        // 创建分组头部的ViewHolder
        View view = MediaCallbackAdapter.inflateView(parent, R.layout.listitem_file_group_header, parent, false);
        return new GroupHeaderViewHolder(view);
    }

    @Override
    public final RecyclerView.ViewHolder createChildViewHolder(ViewGroup parent) {
        // 创建子项的ViewHolder
        View view = MediaCallbackAdapter.inflateView(parent, R.layout.listitem_file, parent, false);
        return new FileViewHolder(view);
    }

    public static final class GroupHeaderViewHolder extends RecyclerView.ViewHolder {
        public final TextView headerText;
        public GroupHeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            //分组的时间标题
            headerText = (TextView) itemView.findViewById(R.id.tv_header_text);
        }
    }

    public static final class FileViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameText;
        public final TextView sizeText;
        public final TextView dateText;
        public final ImageView iconView;
        public final ImageView checkView;
        public final ImageView actionView;
        public FileViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            sizeText = (TextView) itemView.findViewById(R.id.tv_size);
            dateText = (TextView) itemView.findViewById(R.id.tv_date);
            iconView = (ImageView) itemView.findViewById(R.id.iv_thumbnail);
            ImageView thumbnailView = (ImageView) itemView.findViewById(R.id.iv_thumbnail);
            checkView = (ImageView) itemView.findViewById(R.id.iv_check);
            ConstraintLayout root = (ConstraintLayout) itemView.findViewById(R.id.listitem_file_root);
            actionView = (ImageView) itemView.findViewById(R.id.iv_menu);
        }
    }

    /**
     * 绑定文件视图
     */
    public final void bindFileViewHolder(FileViewHolder fileHolder, int groupPosition, int childPosition, int flatPosition) {
        File item = items.get(groupPosition).files.get(childPosition).file;
        // In select mode the check image reflects the entry's selected flag; otherwise only the
        // visibilities are swapped and the image is left as it was.
        if (selectMode) {
            if (items.get(groupPosition).files.get(childPosition).selected) {
                fileHolder.checkView.setImageResource(R.drawable.ic_select_checked);
            } else {
                fileHolder.checkView.setImageResource(R.drawable.ic_select_uncheck);
            }
            fileHolder.checkView.setVisibility(View.VISIBLE);
            fileHolder.actionView.setVisibility(View.GONE);
        } else {
            fileHolder.checkView.setVisibility(View.GONE);
            fileHolder.actionView.setVisibility(View.VISIBLE);
        }
        //设置修改日期
        long time = item.lastModified();
        Date date = new Date();
        date.setTime(time);
        // Pattern is fixed, so only digits may vary with the default locale; a new formatter is
        // built on every bind.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        String timeFormat = sdf.format(date);
        fileHolder.dateText.setText(timeFormat);
        //设置文件名
        fileHolder.nameText.setText(item.getName());
        //设置文件大小
        String size = UrlUtils.formatFileSize(1, item.length());
        fileHolder.sizeText.setText(size);
        String pathToCheck = item.getAbsolutePath();
        boolean imageType = DownloadPathUtils.isImageExtension(pathToCheck);
        // Images and files whose extension is in that second list get a Glide thumbnail with
        // bg_loading both while loading and on error; everything else gets a static icon.
        if (imageType || DownloadPathUtils.isInFourExtensionList(pathToCheck)) {
            //设置缩略图
            Glide.with(MainThreadRunner.application)
                    .load(item)
                    .centerCrop()
                    .dontAnimate()
                    .placeholder(R.drawable.bg_loading)
                    .error(R.drawable.bg_loading)
                    .into(fileHolder.iconView);
        } else {
            fileHolder.iconView.setImageResource(getFileIcon(pathToCheck));
        }
        //菜单按钮点击事件
        MenuClickListener listener = new MenuClickListener(this, groupPosition, childPosition, flatPosition);
        fileHolder.actionView.setOnClickListener(listener);
        //整个条目点击事件
        fileHolder.itemView.setOnClickListener(new ItemClickListener(this, groupPosition, childPosition, flatPosition, item));
        //条目长按事件
        fileHolder.itemView.setOnLongClickListener(new ItemLongClickListener(this, groupPosition, childPosition));
    }

    /**
     * Callers must pass matching group, child and flat positions for the same row.
     */
    public final void removeFile(int groupPosition, int childPosition, int flatPosition){
        //更新页面
        items.get(groupPosition).files.remove(childPosition);
        if (items.get(groupPosition).files.isEmpty()) {
            // The removed file was the group's only child, so it sat at flatPosition and its
            // header directly above at flatPosition - 1.
            items.remove(groupPosition);
            // The child is removed before the header: removing the header first would shift the
            // child to flatPosition - 1.
            notifyItemRemoved(flatPosition);
            notifyItemRemoved(flatPosition - 1);
            // The rows below moved up: rebinding them gives their listeners the new positions.
            notifyItemRangeChanged(flatPosition - 1, getItemCount() - flatPosition + 1);
            return;
        }
        notifyItemRemoved(flatPosition);
        // Example with groups of 2 and 3 files (7 rows): removing flat 1 leaves 6 rows, so rows 1
        // through 5 are rebound.
        notifyItemRangeChanged(flatPosition, getItemCount() - flatPosition);
    }

    public static int getFileIcon(String fileName) {
        // A null extension falls back to the generic icon before any list is consulted.
        String extension = FileUtils.getFileExtension(fileName);
        if(extension == null)
            return R.drawable.ic_file;
        //video icon
        if(DownloadPathUtils.isInFiveExtensionList(fileName))
            return R.drawable.ic_file_video;
        //apk icon
        if("apk".equals(FileUtils.getFileExtension(fileName)))
            return R.drawable.ic_file_apk;
        //archive icon
        if(DownloadPathUtils.isInThreeExtensionList(fileName))
            return R.drawable.ic_file_archive;
        //text icon
        if(DownloadPathUtils.isInNineExtensionList(fileName))
            switch (extension) {
                // The switch matches exact lowercase strings; extensions in that list but not
                // named here fall through to the generic icon below.
                case "doc":
                case "docx":
                    return R.drawable.ic_file_word;
                case "xls":
                case "xlsx":
                case "csv":
                    return R.drawable.ic_file_excel;
                case "ppt":
                case "pptx":
                    return R.drawable.ic_file_ppt;
                case "pdf":
                    return R.drawable.ic_file_pdf;
                case "txt":
                    return R.drawable.ic_file_txt;
            }

        return R.drawable.ic_file;
    }

}
